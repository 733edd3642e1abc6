/*
 * Assigns QRCodeScanDialog's cameraView field from the view with that id under the source view.
 * unbind then nulls the field once, and throws on any repeated call.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class QRCodeScanDialog_ViewBinding implements Unbinder {

  private QRCodeScanDialog target;

  public QRCodeScanDialog_ViewBinding(QRCodeScanDialog target, View source) {
    this.target = target;

    target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", SurfaceView.class);
  }

  @Override
  public void unbind() {
    QRCodeScanDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
  }
}
