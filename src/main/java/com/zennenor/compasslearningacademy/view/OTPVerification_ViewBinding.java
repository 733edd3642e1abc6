/*
 * Connects the four OTPVerification view fields for the OTP input, validate button, timer and
 * resend text to views found by id under source. unbind sets them back to null. Each lookup fails
 * when its view is missing or of another type.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class OTPVerification_ViewBinding implements Unbinder {
  private OTPVerification target;

  public OTPVerification_ViewBinding(OTPVerification target, View source) {
    this.target = target;

    target.edtEnterOTP = Utils.findRequiredViewAsType(source, R.id.edt_enter_otp, "field 'edtEnterOTP'", AppCompatEditText.class);
    target.btnValidateOTP = Utils.findRequiredViewAsType(source, R.id.btn_validate_otp, "field 'btnValidateOTP'", AppCompatButton.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", AppCompatTextView.class);
    target.resendOtp = Utils.findRequiredViewAsType(source, R.id.resendOtp, "field 'resendOtp'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, because the first call has already cleared the target.
    OTPVerification target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEnterOTP = null;
    target.btnValidateOTP = null;
    target.timer = null;
    target.resendOtp = null;
  }
}
