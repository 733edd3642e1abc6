/*
 * Runs a two-step password reset: a user ID and organization code are submitted to request an OTP,
 * then the OTP is submitted for verification, and a true answer opens NewPasswordActivity. submit
 * reads and trims the three inputs and dispatches on otpSent, calling requestOtp first and
 * verifyOtp once the flag is set. Both request methods AES-encrypt their values, post them through
 * the Retrofit APIInterface built in onCreate, and show the shared progressDialog until their
 * callback dismisses it. Rejections appear as CustomAlertDialog alerts, and errors as a
 * server-error toast.
 */
package com.zennenor.compasslearningacademy.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelForgotPassword;
import com.zennenor.compasslearningacademy.model.ModelForgotPasswordRequest;
import com.zennenor.compasslearningacademy.model.ModelVerifyOTP;
import com.zennenor.compasslearningacademy.service.APIInterface;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AesCipher;
import app.util.AppConfig;
import app.util.AppLogger;

import security.EnvironmentChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {

    @BindView(R.id.userID)
    AppCompatEditText userID;

    @BindView(R.id.orgCode)
    AppCompatEditText orgCode;

    @BindView(R.id.otp)
    AppCompatEditText otp;

    @BindView(R.id.msg)
    AppCompatTextView msg;

    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;

    @BindView(R.id.inputnewPasswordLayout)
    LinearLayout inputnewPasswordLayout;

    /**
     * Recreated by each requestOtp and verifyOtp call and dismissed in that call's Retrofit
     * callback. It is held in a field so the callbacks can reach it.
     */
    private ProgressDialog progressDialog;
    /**
     * Created once in onCreate from ApiClient's custom Gson Retrofit instance and used by both
     * request methods.
     */
    private APIInterface apiInterface;
    /**
     * Selects the phase in submit: false means the OTP is still to be requested, and true means
     * the entered OTP should be verified. This class only ever sets it to true, on a 200 reply to
     * the OTP request or on a timeout failure. Once it is set, every later submit goes to
     * verification.
     */
    private boolean otpSent=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set. The orgCode and btnSubmit calls further down depend on it.
        ButterKnife.bind(this);

        // With the check enabled, each failing test calls finish(). Any exception from the checker
        // is logged, and onCreate carries on.
        if (AppConfig.checkEnvironment) {
            try {
                EnvironmentChecker checker = new EnvironmentChecker();
                if (!checker.isTrusted(this)){
                    finish();
                }
                if (checker.isCompromised(this)) {
                    finish();
                }
                if (!AppConfig.environmentAllowed){
                    finish();
                }}
            catch (Exception e){
                AppLogger.logException(e);
            }
        }

        //code to prevent app from screen Recording/Capturing start

        if (AppConfig.screenCaptureBlocked) {
            // Set in onCreate, before the window is first shown, so screenshots and recordings of
            // this window are blocked from its first frame.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        //code to prevent app from screen Recording/Capturing end

        orgCode.setText("compass");btnSubmit.setBackgroundResource(R.drawable.button_ujjivan);

        //instance of retrofit api
        apiInterface = ApiClient.customGsonRetrofit().create(APIInterface.class);

    }

    /**
     * Validates the fields for the current phase and starts the matching request. All three inputs
     * are trimmed first, so input made only of spaces counts as empty. Example in the second
     * phase: with user ID and org code filled, an OTP of "12345" has length 5, which is not 6, so
     * the valid-OTP error is set and nothing is sent. An OTP of "123456" goes to verifyOtp.
     */
    public void submit(View view)
    {
        String userID1=userID.getText().toString().trim();
        String orgCode1=orgCode.getText().toString().trim();
        String otp1=otp.getText().toString().trim();

        // Connectivity is checked before any validation. Offline, the user sees only the
        // no-connection dialog, whatever the fields hold.
        if (NetworkUtils.isOnline(ForgotPasswordActivity.this)) {
            if (!otpSent) {
                if (userID1.length() >= 1) {
                      if (orgCode1.length() >= 1) {
                        requestOtp(userID1,orgCode1);
                       } else {
                          // Makes the org-code field visible before setting the error, so the
                          // error can be seen even if the field was hidden.
                          orgCode.setVisibility(View.VISIBLE);
                          orgCode.setError(getResources().getString(R.string.enter_orgCode));
                        }} else {
                    userID.setError(getResources().getString(R.string.enter_userID));
                }
            } else {
                // The ID fields are disabled in this phase but are still checked, because their
                // text is sent again with the OTP.
                if (userID1.length() >= 1) {
                     if (orgCode1.length() < 1) {
                        orgCode.setError(getResources().getString(R.string.enter_orgCode));
                    } else {
                        if (otp1.length() < 1) {
                            otp.setError(getResources().getString(R.string.enter_otp));
                        } else if (otp1.length() != 6) {
                            otp.setError(getResources().getString(R.string.enter_valid_otp));
                        } else {
                            verifyOtp(userID1, orgCode1, otp1);
                        }}
                } else {
                    userID.setError(getResources().getString(R.string.enter_userID));
                }}
        } else {
            // The no-connection dialog has a single OK button that only dismisses it, and it can
            // also be closed with back or an outside tap. It uses a wrap-content size on a
            // transparent window background.
            final CustomAlertDialog alertDialog;
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(this.getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(this.getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(this.getResources().getString(R.string.ok));
            alertDialog = new CustomAlertDialog(ForgotPasswordActivity.this, modelAlertDialog);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Shows a blocking progress dialog, encrypts the user ID and org code with AesCipher and posts
     * them through APIInterface.forgotPassword. The callback decides whether the screen moves to
     * the OTP phase.
     */
    private void requestOtp(String userID1, String orgCode1) {
        progressDialog = new ProgressDialog(ForgotPasswordActivity.this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.show();

        ModelForgotPasswordRequest forgotPasswordRequest=new ModelForgotPasswordRequest();

        // If encryption throws, only the stack trace is printed, and the request is still sent
        // without the fields not yet set.
        try {
            forgotPasswordRequest.setUserId(AesCipher.encrypt(userID1));
            forgotPasswordRequest.setOrgCode(AesCipher.encrypt(orgCode1));
        } catch (Exception e) {
            e.printStackTrace();
        }

                Call<ModelForgotPassword> forgotPas = apiInterface.forgotPassword(forgotPasswordRequest);
                forgotPas.enqueue(new Callback<ModelForgotPassword>() {
                    @Override
                    public void onResponse(Call<ModelForgotPassword> call, Response<ModelForgotPassword> response) {
                        // Dismissed first, so the dialog closes whatever the reply holds.
                        progressDialog.dismiss();
                        try {
                            // Only status 200 counts as success. Any other code, including other
                            // 2xx codes, shows the incorrect-credentials dialog.
                            if (response.code() == 200) {
                                ModelForgotPassword mfp=response.body();
                                // Enters the OTP phase. The flag switches submit to verification,
                                // the OTP section and the masked-mobile message appear, and the ID
                                // fields are disabled so the values sent with the OTP stay the
                                // ones that requested it.
                                otpSent=true;
                               inputnewPasswordLayout.setVisibility(View.VISIBLE);
                                // A null body makes getMaskMobile throw. The catch turns that into
                                // the server-error toast, with otpSent already set and the OTP
                                // section already shown.
                                msg.setText(getResources().getString(R.string.otpMsg)+" "+mfp.getMaskMobile());
                               msg.setVisibility(View.VISIBLE);
                               userID.setBackgroundDrawable(ContextCompat.getDrawable(ForgotPasswordActivity.this, R.drawable.password_back_disabled));
                                orgCode.setBackgroundDrawable(ContextCompat.getDrawable(ForgotPasswordActivity.this, R.drawable.password_back_disabled));
                                userID.setEnabled(false);
                                orgCode.setEnabled(false);
                                userID.setTextColor(Color.BLACK);
                                orgCode.setTextColor(Color.BLACK);
                            } else {
                                final CustomAlertDialog alertDialog;
                                ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                                modelAlertDialog.setSuccess(false);
                                modelAlertDialog.setInfo(false);
                                modelAlertDialog.setAlertTitle("");
                                modelAlertDialog.setAlertMsg(getResources().getString(R.string.incorrect_credential));
                                modelAlertDialog.setPositiveEnabled(true);
                                modelAlertDialog.setNegativeEnabled(false);
                                modelAlertDialog.setNeutralEnabled(false);
                                modelAlertDialog.setTextPositiveBtn(ForgotPasswordActivity.this.getResources().getString(R.string.ok));
                                alertDialog = new CustomAlertDialog(ForgotPasswordActivity.this, modelAlertDialog);
                                alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                alertDialog.setCancelable(true);
                                alertDialog.setCanceledOnTouchOutside(true);
                                alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }
                        } catch (Exception e) {
                            // Any exception while handling the reply ends here as a short
                            // server-error toast.
                            Toast.makeText(ForgotPasswordActivity.this, ForgotPasswordActivity.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ModelForgotPassword> call, Throwable t) {
                        progressDialog.dismiss();
                        try {
                            // A failure whose message contains "timeout" is handled like a sent
                            // OTP: the screen enters the OTP phase, but the masked-number text is
                            // not set. Any other failure, or a null message (which throws inside
                            // the try), shows the server-error toast.
                            if (t.getLocalizedMessage().contains("timeout")) {
                                otpSent=true;
                inputnewPasswordLayout.setVisibility(View.VISIBLE);
                                msg.setVisibility(View.VISIBLE);
                                userID.setBackgroundDrawable(ContextCompat.getDrawable(ForgotPasswordActivity.this, R.drawable.password_back_disabled));
                                orgCode.setBackgroundDrawable(ContextCompat.getDrawable(ForgotPasswordActivity.this, R.drawable.password_back_disabled));
                                userID.setEnabled(false);
                                orgCode.setEnabled(false);
                                userID.setTextColor(Color.WHITE);
                                orgCode.setTextColor(Color.WHITE);
                            } else {
                                Toast.makeText(ForgotPasswordActivity.this, ForgotPasswordActivity.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(ForgotPasswordActivity.this, ForgotPasswordActivity.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Encrypts the user ID, org code and OTP and posts them through APIInterface.verifyOTP. On a
     * true reply, it passes the trimmed, unencrypted values to NewPasswordActivity and closes this
     * screen.
     */
    private void verifyOtp(String userID1, String orgCode1, String otp1) {

        progressDialog = new ProgressDialog(ForgotPasswordActivity.this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.show();

        ModelVerifyOTP modelVerifyOTP = new ModelVerifyOTP();

        try {
            // Each value is trimmed before encryption, and the cipher text is trimmed again. If
            // encryption throws, the stack trace is printed and the request still goes out with
            // only the fields set so far.
            modelVerifyOTP.setUserID(AesCipher.encrypt(userID1.trim()).trim());
            modelVerifyOTP.setOrganizationCode(AesCipher.encrypt(orgCode1.trim()).trim());
            modelVerifyOTP.setOtp(AesCipher.encrypt(otp1.trim()).trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This local is named orgCode and hides the orgCode field for the rest of the method. The
        // callbacks use only the parameters.
        Call<Boolean> orgCode = apiInterface.verifyOTP(modelVerifyOTP);
        orgCode.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                progressDialog.dismiss();
                try {
                    if (response.code() == 200) {
                        // Comparing the Boolean body with true unboxes it, so a null body throws
                        // and ends in the catch as the server-error toast. A false body shows the
                        // OTP-incorrect dialog, whose OK only dismisses it, so the user can retry.
                        if (response.body()==true){
                            Intent newPassIntent = new Intent(ForgotPasswordActivity.this, NewPasswordActivity.class);
                            // The extras carry the method's parameters, not the encrypted copies,
                            // under the keys UserID, OrgCode and OTP. finish() then closes this
                            // screen behind the new one.
                            newPassIntent.putExtra("UserID", userID1);
                            newPassIntent.putExtra("OrgCode",orgCode1);
                            newPassIntent.putExtra("OTP",otp1);
                            startActivity(newPassIntent);
                            finish();
                        }  else {
                            final CustomAlertDialog alertDialog;
                            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                            modelAlertDialog.setSuccess(false);
                            modelAlertDialog.setInfo(false);
                            modelAlertDialog.setAlertTitle("");
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.otp_not_correct));
                            modelAlertDialog.setPositiveEnabled(true);
                            modelAlertDialog.setNegativeEnabled(false);
                            modelAlertDialog.setNeutralEnabled(false);
                            modelAlertDialog.setTextPositiveBtn(ForgotPasswordActivity.this.getResources().getString(R.string.ok));
                            alertDialog = new CustomAlertDialog(ForgotPasswordActivity.this, modelAlertDialog);
                            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alertDialog.setCancelable(true);
                            alertDialog.setCanceledOnTouchOutside(true);
                            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }}
                    else {
                        // A non-200 status shows the same OTP-incorrect message, but its OK button
                        // also finishes the activity, which ends this reset attempt.
                        final CustomAlertDialog alertDialog;
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle("");
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.otp_not_correct));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(ForgotPasswordActivity.this.getResources().getString(R.string.ok));
                        alertDialog = new CustomAlertDialog(ForgotPasswordActivity.this, modelAlertDialog);
                        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.setCancelable(true);
                        alertDialog.setCanceledOnTouchOutside(true);
                        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                            @Override
                            public void onPositiveClick() {
                                alertDialog.dismiss();
                                ForgotPasswordActivity.this.finish();
                            }
                        });
                        alertDialog.show();
                    }
                } catch (Exception e) {
                    Toast.makeText(ForgotPasswordActivity.this, ForgotPasswordActivity.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                // Every transport failure ends in the server-error toast. Unlike the OTP request,
                // a timeout here gets no special handling, and otpSent is left unchanged.
                progressDialog.dismiss();
                try {
                    Toast.makeText(ForgotPasswordActivity.this, ForgotPasswordActivity.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(ForgotPasswordActivity.this, ForgotPasswordActivity.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
