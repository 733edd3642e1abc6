package com.zennenor.compasslearningacademy.dialog;

import android.app.Dialog;

/**
 * Abstract base whose only constructor passes a null Context to Dialog.
 */
public abstract class SubCategoryDialog extends Dialog {

  protected SubCategoryDialog() {
    super(null);
  }
}
