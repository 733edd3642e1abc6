package com.zennenor.compasslearningacademy.dialog;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class QRCodeScanDialog_ViewBinding implements Unbinder {

  /**
   * Construction never completes. The view lookup runs, then throw null raises a
   * NullPointerException.
   */
  public QRCodeScanDialog_ViewBinding(QRCodeScanDialog target, View source) {
    SurfaceView cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", SurfaceView.class);
    // The dialog has no cameraView field to receive the view.
    throw null;
  }

  @Override
  public void unbind() {
    // Never reached: the constructor always throws.
  }
}
