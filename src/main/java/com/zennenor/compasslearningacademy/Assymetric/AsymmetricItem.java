/*
 * Marker type for items that RowInfo parcels; implementations must be Parcelable.
 */
package com.zennenor.compasslearningacademy.Assymetric;

import android.os.Parcelable;

public abstract interface AsymmetricItem
  extends Parcelable
{}
