/*
 * Connects QRCodeDialog's three view fields to views found by id under a source view. It also
 * clears those fields again. Clearing can be done only once, because a second unbind finds no
 * target and throws.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class QRCodeDialog_ViewBinding implements Unbinder {
  private QRCodeDialog target;

  /**
   * Each lookup requires the id to be present and of the stated type. The quoted field name is
   * used only to describe a failed lookup.
   */
  public QRCodeDialog_ViewBinding(QRCodeDialog target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    target.QRProgress = Utils.findRequiredViewAsType(source, R.id.QRProgress, "field 'QRProgress'", ProgressBar.class);
    target.qrCodeImage = Utils.findRequiredViewAsType(source, R.id.qrCodeImage, "field 'qrCodeImage'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    QRCodeDialog target = this.target;
    // The target is cleared before the fields are, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.QRProgress = null;
    target.qrCodeImage = null;
  }
}
