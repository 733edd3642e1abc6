/*
 * Lets a user set a new password after an OTP step, sends it to the server and then returns to
 * login. onCreate reads the user id, organization code and OTP from the launching intent's extras
 * and creates the Retrofit service. submit, a click handler, checks connectivity and both fields,
 * encrypts every value with AesCipher into a ModelNewPassword and passes it to sendNewPassword.
 * sendNewPassword shows a blocking progress dialog and posts the model. A status of 200 with a
 * true body opens LoginActivity and finishes this screen; every other outcome shows an error
 * dialog or toast here.
 */
package com.zennenor.compasslearningacademy.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelNewPassword;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AesCipher;
import app.util.AppConfig;

public class NewPasswordActivity extends AppCompatActivity {
    @BindView(R.id.newPassword)
    TextInputEditText newPassword;
    @BindView(R.id.reTypePassword)
    TextInputEditText reTypePassword;

    /**
     * Read from the intent in onCreate and sent, encrypted, with the new password; the same holds
     * for userId and organizationCode below.
     */
    private String otpCode;

    private String userId;

    private String organizationCode;

    /**
     * Created fresh for each request; both callbacks dismiss it before doing anything else.
     */
    private ProgressDialog progressDialog;

    // API Service instance
    private APIInterface apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);
        /* ButterKnife Instance */
        ButterKnife.bind(this);
        if(AppConfig.screenCaptureBlocked){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        /* Get the userId, organization code and OTP Code */
        userId = getIntent().getExtras().getString("UserID");
        // The launching intent must carry the UserID, OrgCode and OTP extras. If it has no extras
        // at all, getExtras returns null and onCreate throws.
        organizationCode = getIntent().getExtras().getString("OrgCode");
        otpCode = getIntent().getExtras().getString("OTP");

        // API Client Instance
        apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
    }

    /**
     * Used to Submit the New Password
     * @param v - View instance
     */
    public void submit(View v) {
        // Both entries are trimmed, so leading and trailing spaces are not part of the password
        // and an entry of only spaces counts as empty.
        String techPassword = newPassword.getText().toString().trim();
        String techConfirmPassword = reTypePassword.getText().toString().trim();
        // The fields are validated only when online; offline, the dialog shows and nothing is
        // checked.
        if (NetworkUtils.isOnline(NewPasswordActivity.this)) {
            // The checks stop at the first failure, which gets the error. Example: new password
            // "abc" and retype "abd" set the mismatch error on the retype field, and nothing is
            // sent.
            if (TextUtils.isEmpty(techPassword)) {
                newPassword.setError(getResources().getString(R.string.enter_newPassword));
            } else if (TextUtils.isEmpty(techConfirmPassword)) {
                reTypePassword.setError(getResources().getString(R.string.enter_confirmPassword));
            } else if (!techConfirmPassword.equals(techPassword)) {
                reTypePassword.setError(getResources().getString(R.string.enter_confirmPassword_sameError));
            } else {
                ModelNewPassword modelNewPassword = new ModelNewPassword();
                try {
                    // Each value is encrypted and the result trimmed. If any step throws, the
                    // fields set before it are kept and the model is still sent as it is.
                    modelNewPassword.setUserID(AesCipher.encrypt(userId.trim()).trim());
                    modelNewPassword.setOrganizationCode(AesCipher.encrypt(organizationCode.trim()).trim());
                    modelNewPassword.setOtp(AesCipher.encrypt(otpCode.trim()).trim());
                    modelNewPassword.setNewPassword(AesCipher.encrypt(techPassword.trim()).trim());
                    // The date of birth is not collected on this screen and is sent as an empty
                    // string.
                    modelNewPassword.setDob("");
                    modelNewPassword.setConfirmPassword(AesCipher.encrypt(techConfirmPassword.trim()).trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendNewPassword(modelNewPassword);
            }
        } else {
            // Offline: only the no-connection dialog is shown, and the entered passwords stay in
            // the fields.
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(NewPasswordActivity.this, modelAlertDialog);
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
     * Used to send the New Password to server
     * @param modelNewPassword - ModelNewPassword object
     */
    private void sendNewPassword(ModelNewPassword modelNewPassword) {
        // Not cancelable by back or by an outside touch, so the user waits until one of the
        // callbacks dismisses it.
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.show();
        Call call = apiService.createNewPassword(modelNewPassword);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressDialog.dismiss();
                try {
                    // Success needs status 200 and a body of true. A non-200 status skips the
                    // cast; a 200 with a null body makes the unboxing throw, which lands in the
                    // catch and shows a server-error toast.
                    if(response.code()==200 && (Boolean)response.body()){
                        Intent intent = new Intent(NewPasswordActivity.this, LoginActivity.class);
                        // Finishing removes this screen, so going back from login does not return
                        // here.
                        NewPasswordActivity.this.startActivity(intent);
                        NewPasswordActivity.this.finish();
                    } else {
                        // A false body or any other status shows the changePassFailedLast5
                        // message. The user stays on this screen and can submit again.
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.changePassFailedLast5));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                        final CustomAlertDialog alertDialog = new CustomAlertDialog(NewPasswordActivity.this, modelAlertDialog);
                        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                            @Override
                            public void onPositiveClick() {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                } catch (Exception e) {
                    Toast.makeText(NewPasswordActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure shows the same error dialog as a rejected response; only if
                // building the dialog throws does the toast appear instead.
                progressDialog.dismiss();
                try {
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.changePassFailedLast5));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                    final CustomAlertDialog alertDialog = new CustomAlertDialog(NewPasswordActivity.this, modelAlertDialog);
                    alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(NewPasswordActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
