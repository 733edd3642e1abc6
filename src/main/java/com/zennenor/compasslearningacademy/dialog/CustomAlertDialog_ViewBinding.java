/*
 * Fills the six view fields of a CustomAlertDialog from its inflated layout and clears them again
 * later. The constructor looks each view up by id in the source view and casts it to the field's
 * type. unbind can run once: after it the dialog's fields are null, and a second call throws.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class CustomAlertDialog_ViewBinding implements Unbinder {
  private CustomAlertDialog target;

  public CustomAlertDialog_ViewBinding(CustomAlertDialog target, View source) {
    this.target = target;

    // The titleLayout field is taken from the view with id iconLayout, so that id must exist in
    // the dialog layout.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.iconLayout, "field 'titleLayout'", LinearLayout.class);
    target.statusImage = Utils.findRequiredViewAsType(source, R.id.statusImage, "field 'statusImage'", AppCompatImageView.class);
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'dialogTitle'", AppCompatTextView.class);
    target.dialogMsg = Utils.findRequiredViewAsType(source, R.id.dialogMsg, "field 'dialogMsg'", AppCompatTextView.class);
    target.btnNegative = Utils.findRequiredViewAsType(source, R.id.btnNegative, "field 'btnNegative'", AppCompatButton.class);
    target.btnPositive = Utils.findRequiredViewAsType(source, R.id.btnPositive, "field 'btnPositive'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAlertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this instance can't unbind
    // twice.
    this.target = null;

    target.titleLayout = null;
    target.statusImage = null;
    target.dialogTitle = null;
    target.dialogMsg = null;
    target.btnNegative = null;
    target.btnPositive = null;
  }
}
