/*
 * ButterKnife binding for QRCodeScanActivity: the constructor looks up each view by resource id
 * inside the given root view and stores it in the matching package-visible field of the activity,
 * and unbind sets those same fields back to null. The views cover a camera surface with a scanner
 * line, a block of user data with OK and Cancel buttons, wrong-QR, success and fail panels, and an
 * OTP entry area with resend and mobile-number controls. The constructor must run after the
 * activity's layout is inflated. unbind may be called once per binding.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;
import com.google.android.material.appbar.AppBarLayout;

import butterknife.internal.Utils;

/**
 * Holds the activity whose fields were filled, so unbind can clear them; it is null once unbind
 * has run.
 */
public class QRCodeScanActivity_ViewBinding implements Unbinder {
  private QRCodeScanActivity target;

  /**
   * Every lookup except the scanner line goes through findOptionalViewAsType, so an id missing
   * from the layout leaves that field null instead of failing. A view that exists but has a
   * different class throws an exception naming the field in quotes. Callers must therefore
   * null-check any field whose view may be absent from some layout variant.
   */
  public QRCodeScanActivity_ViewBinding(QRCodeScanActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.cameraView = Utils.findOptionalViewAsType(source, R.id.cameraView, "field 'cameraView'", SurfaceView.class);
    target.submitOptImg = Utils.findOptionalViewAsType(source, R.id.submitOptImg, "field 'submitOptImg'", AppCompatImageView.class);
    // The scanner line is looked up with a plain findViewById, with no class check, so the field
    // takes whatever view has that id, or null when the id is absent.
    target.scanner = source.findViewById(R.id.line);
    target.textOr = Utils.findOptionalViewAsType(source, R.id.textOr, "field 'textOr'", AppCompatTextView.class);
    target.orLayout = Utils.findOptionalViewAsType(source, R.id.orLayout, "field 'orLayout'", RelativeLayout.class);
    target.userNameValue = Utils.findOptionalViewAsType(source, R.id.userNameValue, "field 'userNameValue'", AppCompatTextView.class);
    target.userEmailValue = Utils.findOptionalViewAsType(source, R.id.userEmailValue, "field 'userEmailValue'", AppCompatTextView.class);
    target.btnCancel = Utils.findOptionalViewAsType(source, R.id.btnCancel, "field 'btnCancel'", AppCompatButton.class);
    target.btnOK = Utils.findOptionalViewAsType(source, R.id.btnOK, "field 'btnOK'", AppCompatButton.class);
    target.dataLayout = Utils.findOptionalViewAsType(source, R.id.dataLayout, "field 'dataLayout'", LinearLayout.class);
    target.wrongQRLayout = Utils.findOptionalViewAsType(source, R.id.wrongQRLayout, "field 'wrongQRLayout'", LinearLayout.class);
    target.successLayout = Utils.findOptionalViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.failLayout = Utils.findOptionalViewAsType(source, R.id.failLayout, "field 'failLayout'", LinearLayout.class);
    target.scanLayout = Utils.findOptionalViewAsType(source, R.id.scanLayout, "field 'scanLayout'", RelativeLayout.class);
    target.btnScanAgain = Utils.findOptionalViewAsType(source, R.id.btnScanAgain, "field 'btnScanAgain'", AppCompatButton.class);
    target.editEnterOTP = Utils.findOptionalViewAsType(source, R.id.editEnterOTP, "field 'editEnterOTP'", AppCompatEditText.class);
    // The field name and the layout id differ here, so a search for the layout id finds this line
    // and not the field.
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressAttendance, "field 'progressBar'", ProgressBar.class);
    // The OTP container is bound from the layout_top id, so renaming that id in the layout breaks
    // this binding, not the field name.
    target.relativeLayoutOTP = Utils.findOptionalViewAsType(source, R.id.layout_top, "field 'relativeLayoutOTP'", RelativeLayout.class);
    target.buttonResendOTP = Utils.findOptionalViewAsType(source, R.id.button_send_otp, "field 'buttonResendOTP'", AppCompatButton.class);
    target.linearLayoutResendOtp = Utils.findOptionalViewAsType(source, R.id.layout_resend_otp, "field 'linearLayoutResendOtp'", LinearLayout.class);
    target.editEnterMobileNum = Utils.findOptionalViewAsType(source, R.id.edit_mobile_number, "field 'editEnterMobileNum'", AppCompatEditText.class);
    target.buttonSendMobNumToGetOTP = Utils.findOptionalViewAsType(source, R.id.button_resend_otp_mobilenum, "field 'buttonSendMobNumToGetOTP'", AppCompatButton.class);
    target.buttonCancelResendOTP = Utils.findOptionalViewAsType(source, R.id.button_cancel_resend_otp, "field 'buttonCancelResendOTP'", AppCompatButton.class);
  }

  /**
   * Clearing the fields lets the activity drop its view references after teardown. The list must
   * mirror the constructor so no bound view is left behind.
   */
  @Override
  public void unbind() {
    QRCodeScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields are, so a second unbind call hits the check
    // above and throws instead of clearing twice.
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.cameraView = null;
    target.submitOptImg = null;
    target.scanner = null;
    target.textOr = null;
    target.orLayout = null;
    target.userNameValue = null;
    target.userEmailValue = null;
    target.btnCancel = null;
    target.btnOK = null;
    target.dataLayout = null;
    target.wrongQRLayout = null;
    target.successLayout = null;
    target.failLayout = null;
    target.scanLayout = null;
    target.btnScanAgain = null;
    target.editEnterOTP = null;
    target.progressBar = null;
    target.relativeLayoutOTP = null;
    target.buttonResendOTP = null;
    target.linearLayoutResendOtp = null;
    target.editEnterMobileNum = null;
    target.buttonSendMobNumToGetOTP = null;
    target.buttonCancelResendOTP = null;
  }
}
