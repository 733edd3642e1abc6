package com.zennenor.compasslearningacademy.view;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class NewPasswordActivity_ViewBinding implements Unbinder {

  private NewPasswordActivity target;

  public NewPasswordActivity_ViewBinding(NewPasswordActivity target, View source) {
    this.target = target;

    target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPassword'", TextInputEditText.class);
    target.reTypePassword = Utils.findRequiredViewAsType(source, R.id.reTypePassword, "field 'reTypePassword'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    NewPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPassword = null;
    target.reTypePassword = null;
  }
}
