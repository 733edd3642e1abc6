/*
 * Runs the password-change screen, which has three password fields, a save button and a skip link.
 * Text watchers on each field re-check the whole form after every edit. They enable save only when
 * the old password is filled and the new password matches the pattern and equals its confirmation.
 * Saving calls validateAndSubmit, which checks the form again, encrypts the three values and hands
 * them to submitPasswordChange. A "true" reply then leads to the language screen or, when a
 * language is already stored, to fetchUserConfigAndNavigate, which loads the user configuration
 * and opens either the dashboard or the to-do list. The preference editors, the auth header and
 * both API clients are set up in onCreate, and every later step uses them.
 */
package com.zennenor.compasslearningacademy.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelChangePassword;
import com.zennenor.compasslearningacademy.model.ModelUserDetails;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.google.android.material.textfield.TextInputEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AesCipher;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.AppConfig;
import app.util.UserSession;

/**
 * The fields marked with BindView are filled by ButterKnife.bind in onCreate, so they are null
 * until that call has run.
 */
public class ChangePasswordActivity extends AppCompatActivity {

    @BindView(R.id.newPassword)
    TextInputEditText mNewPassword;
    @BindView(R.id.oldPassword)
    TextInputEditText mOldPassword;
    @BindView(R.id.retypePassword)
    TextInputEditText mRetypePassword;
    @BindView(R.id.saveButton)
    AppCompatButton mSaveButton;
    /**
     * These are two clients for the same interface: userConfigApi comes from the basic Retrofit
     * builder and serves the configuration call, and passwordApi comes from the custom Gson
     * builder and serves the change-password call.
     */
    APIInterface userConfigApi, passwordApi;
    /**
     * Holds the token type and the access token joined by one space, and it is sent with both
     * calls. It stays null if the login response could not be read in onCreate.
     */
    String authHeader;
    @BindView(R.id.skip)
    AppCompatTextView skip;
    /**
     * Backed by the offlinePreference file. This screen only writes its isOnlineLogin flag,
     * setting it to true on every path that moves on into the app.
     */
    SharedPreferences offlinePreferences;
    /**
     * Password_Update records that the password step is done, userrole holds the decrypted role
     * from the configuration reply, and APP_LANGUAGE holds the chosen language, which is read once
     * in onCreate.
     */
    private SharedPreferences passwordUpdatePrefs, userRolePrefs, languagePrefs;
    SharedPreferences.Editor offlinePreferencesEditor;
    private SharedPreferences.Editor passwordUpdateEditor, userRoleEditor;
    ModelUserDetails userDetails;
    private ProgressDialog progressDialog;
    /**
     * Copied from the configuration reply. When true, the next screen is the to-do list instead of
     * the dashboard.
     */
    private boolean showTodoDashboard = false;
    /**
     * Sent to the to-do list as an extra, and set to true just before that launch.
     */
    private boolean isLaunchFromLogin = false;
    /**
     * Empty when no language has been saved. In that case a successful change goes to the language
     * screen instead of loading the configuration.
     */
    String selectedLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorTermsStatusBar));
        setContentView(R.layout.activity_change_password);
        // Must run after setContentView so the bound fields find their views, because every
        // listener registered below uses them.
        ButterKnife.bind(this);

        // When the config flag is set, FLAG_SECURE keeps the window's content out of screenshots
        // and screen recordings.
        if (AppConfig.screenCaptureBlocked){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        offlinePreferences=getSharedPreferences("offlinePreference", Context.MODE_PRIVATE);
        offlinePreferencesEditor=offlinePreferences.edit();
        userRolePrefs = getSharedPreferences("userrole", MODE_PRIVATE);
        userRoleEditor = userRolePrefs.edit();
        languagePrefs=getSharedPreferences("APP_LANGUAGE",MODE_PRIVATE);
        passwordUpdatePrefs = getSharedPreferences("Password_Update", MODE_PRIVATE);
        passwordUpdateEditor = passwordUpdatePrefs.edit();
        // Defaults to an empty string when no language has ever been stored.
        selectedLanguage = languagePrefs.getString("APP_LANGUAGE", "");

        if (!selectedLanguage.isEmpty() && !selectedLanguage.matches("")) {
        }
        // If anything here throws, for example when no login response is held in UserSession, the
        // error is only printed and the fields assigned after the failing step keep their null
        // values.
        try {
            userConfigApi = ApiClient.basicRetrofit().create(APIInterface.class);
            passwordApi= ApiClient.customGsonRetrofit().create(APIInterface.class);
            // For example, token type "T" and access token "X" give the header "T X".
            authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Save starts disabled, and only a text watcher or a later state change enables it.
        mSaveButton.setClickable(false);
        mSaveButton.setEnabled(false);
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });

        // Skipping counts the password step as done and takes the same path as a successful change
        // with no saved language. It clears offline mode, sets isOnlineLogin in both the intent
        // extra and the preferences, and then opens the language screen in place of this one.
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the flag is stored before the next activity
                // starts.
                passwordUpdateEditor.putBoolean("Password_Update", true);
                passwordUpdateEditor.commit();
                Intent i = new Intent(ChangePasswordActivity.this, ActivityLanguage.class);
                AppConfig.offlineMode = false;
                i.putExtra("isOnlineLogin", true);
                offlinePreferencesEditor.putBoolean("isOnlineLogin", true);
                offlinePreferencesEditor.commit();
                startActivity(i);
                finish();
            }
        });

        // Each watcher reads all three fields again, because an edit to any one field can complete
        // or break the whole form.
        mOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //enable the save button once the old password is filled and the new password is valid and confirmed
                String old = mOldPassword.getText().toString();
                String confirm = mRetypePassword.getText().toString();
                String news = mNewPassword.getText().toString();
                // An empty old password disables save. Otherwise the button is enabled only if the
                // new password passes isValidPassword and equals the retype. On any other outcome
                // the button is left as it was.
                if (s.length() > 0 && old.length() > 0) {
                    boolean ret = isValidPassword(news);
                    if (!ret)
                        return;
                    boolean confirmPwdValid = confirm.equals(news);
                    if (!confirmPwdValid) {
                        return;
                    }
                    mSaveButton.setEnabled(true);
                    mSaveButton.setClickable(true);
                    mSaveButton.setAlpha(1.0f);
                } else {
                    mSaveButton.setEnabled(false);
                    mSaveButton.setClickable(false);
                    mSaveButton.setAlpha(0.5f);
                }
            }
        });

        // An invalid new password shows the rule message and disables save at once. A valid one
        // enables save only when the retype matches and the old password is filled; otherwise the
        // button is left alone. Clearing this field to empty changes nothing here.
        mNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String news = mNewPassword.getText().toString();
                String confirm = mRetypePassword.getText().toString();
                String old = mOldPassword.getText().toString();

                //enable the save button once the new password is valid, confirmed and the old password is filled
                if (s.length() > 0 && news.length() > 0) {
                    boolean ret = isValidPassword(news);
                    if (!ret) {
                        mNewPassword.setError(getResources().getString(R.string.passwordValidation));
                        mSaveButton.setEnabled(false);
                        mSaveButton.setClickable(false);
                        mSaveButton.setAlpha(0.5f);
                        return;
                    }
                    boolean confirmPwdValid = confirm.equals(news);
                    if (!confirmPwdValid || old.isEmpty()) {
                        return;
                    }
                    mSaveButton.setEnabled(true);
                    mSaveButton.setClickable(true);
                    mSaveButton.setAlpha(1.0f);
                }
            }
        });
        // The match is checked first. For example, while typing "Abc" against a new password of
        // "Abcdef1!", every keystroke shows the mismatch error and disables save until the two
        // strings are equal.
        mRetypePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String confirm = mRetypePassword.getText().toString();
                String news = mNewPassword.getText().toString();
                String old = mOldPassword.getText().toString();
                //enable the save button once the confirmation matches a valid new password and the old password is filled
                if (s.length() > 0 && confirm.length() > 0) {
                    boolean confirmPwdValid = news.equals(confirm);
                    if (!confirmPwdValid) {
                        mRetypePassword.setError(getResources().getString(R.string.passwordDontMatch));
                        mSaveButton.setEnabled(false);
                        mSaveButton.setClickable(false);
                        mSaveButton.setAlpha(0.5f);
                        return;
                    }
                    // The retype matches at this point, so the button is enabled only when the new
                    // password also passes the pattern and the old field is filled.
                    boolean ret = isValidPassword(news);
                    if (!ret || old.isEmpty()) {
                        return;
                    }
                    mSaveButton.setEnabled(true);
                    mSaveButton.setClickable(true);
                    mSaveButton.setAlpha(1.0f);
                }
            }
        });
    }

    /**
     * Back goes to the login screen and closes this one, instead of returning to whatever screen
     * was below it.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Setting the old field to empty fires its watcher's else branch, so clearing the fields also
     * disables save. The other two watchers ignore empty text.
     */
    private void clearFields() {
        mOldPassword.setText("");
        mNewPassword.setText("");
        mRetypePassword.setText("");
    }

    /**
     * Re-checks the form in a fixed order: old, new and retype are filled, the retype equals the
     * new password, the new password differs from the old one, and the new password matches the
     * pattern. On the first failure it sets that field's error, clears all three fields and stops.
     * After that, connectivity is checked.
     */
    public void validateAndSubmit() {
        String oldPwd = mOldPassword.getText().toString();
        String newPwd = mNewPassword.getText().toString();
        String confirmPwd = mRetypePassword.getText().toString();

        if (oldPwd.isEmpty()) {
            mOldPassword.setError(getResources().getString(R.string.fillOld));
            clearFields();
            return;
        }
        if (newPwd.isEmpty()) {
            mNewPassword.setError(getResources().getString(R.string.fillNew));
            clearFields();
            return;
        }
        if (confirmPwd.isEmpty()) {
            mRetypePassword.setError(getResources().getString(R.string.fillRetype));
            clearFields();
            return;
        }
        if(!newPwd.equals(confirmPwd))
        {
            mRetypePassword.setError(getResources().getString(R.string.passwordDontMatch));
            clearFields();
            return;
        }
        // For example, old "Abcdef1!" with new "Abcdef1!" stops here, even though that value would
        // pass the pattern.
        if(oldPwd.equals(newPwd))
        {
            mNewPassword.setError(getResources().getString(R.string.oldPasswordSame));
            clearFields();
            return;
        }
        boolean ret = isValidPassword(newPwd);
        if (!ret) {
            mNewPassword.setError(getResources().getString(R.string.passwordValidation));
            clearFields();
            return;
        }

        // When offline, only a dialog is shown and nothing is sent or retried; OK simply dismisses
        // the dialog.
        if (!NetworkUtils.isOnline(this)) {
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);

            modelAlertDialog.setAlertTitle(this.getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(this.getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(this.getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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

            return;
        }

        // Each password, including the retype, is passed through AesCipher.encrypt and trimmed
        // before it goes into the request model. If encryption throws, the error is logged and no
        // request is made.
        try {
            ModelChangePassword mcp = new ModelChangePassword<>();
            mcp.setCurrentPassword(AesCipher.encrypt(oldPwd).trim());
            mcp.setNewPassword(AesCipher.encrypt(newPwd).trim());
            mcp.setRepeatPassword(AesCipher.encrypt(confirmPwd).trim());
            submitPasswordChange(mcp);
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    /**
     * Shows a modal progress dialog that back presses and outside taps cannot close, then sends
     * the model with authHeader asynchronously. Every outcome dismisses the dialog before acting.
     */
    private void submitPasswordChange(ModelChangePassword model) {
        progressDialog = new ProgressDialog(ChangePasswordActivity.this,R.style.AppTheme_Dark_Dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.show();

        Call<ResponseBody> call = passwordApi.changePassword(authHeader, model);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    progressDialog.dismiss();
                    // Success needs HTTP 200 and a body that is exactly "true", because matches
                    // requires the whole string to fit the pattern. A body of "TRUE" or "true"
                    // followed by a newline goes to the failure dialog.
                    if (response.raw().code() == 200) {
                        String result = response.body().string();
                        if (result.matches("true")) {
                            // A stored language means the language step is already done, so the
                            // configuration is loaded next. Without one, the user goes to the
                            // language screen with the same flags the skip link sets.
                            if (!selectedLanguage.isEmpty() && !selectedLanguage.matches("")) {
                                fetchUserConfigAndNavigate(authHeader);
                            } else {
                                passwordUpdateEditor.putBoolean("Password_Update", true);
                                passwordUpdateEditor.commit();
                                Intent i = new Intent(ChangePasswordActivity.this, ActivityLanguage.class);
                                AppConfig.offlineMode = false;
                                i.putExtra("isOnlineLogin", true);
                                offlinePreferencesEditor.putBoolean("isOnlineLogin", true);
                                offlinePreferencesEditor.commit();
                                startActivity(i);
                                finish();

                            }
                        } else
                        {
                            showErrorDialog(getResources().getString(R.string.changePassFailed));
                        }
                    } else if (response.raw().code() == 400) {
                        showErrorDialog(response.errorBody().string());
                    } else {
                        showErrorDialog(getResources().getString(R.string.changePassFailed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    showErrorDialog(getResources().getString(R.string.changePassFailed));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                showErrorDialog(getResources().getString(R.string.changePassFailed));
            }
        });
    }

    // 8 to 20 characters with a lower-case letter, an upper-case letter, a digit and a special character
    private boolean isValidPassword(String pwd) {
        // Only the listed special characters are allowed. For example, "Abcdef1!" matches,
        // "abcdef1!" fails for lacking an upper-case letter, "Abcdef1#" fails because '#' is
        // outside the set, and a 21-character value fails on length.
        String PASSWORD_PATTERN =
                "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[@$!%*?&])[A-Za-z\\d@$!%*?&]{8,20}$";
        Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
        Matcher matcher = pattern.matcher(pwd);
        return matcher.matches();
    }

    /**
     * Builds an alert titled with the failure string and one OK button. Closing it by OK, by back
     * or by an outside tap runs the dismiss listener. That listener empties all three fields, and
     * the old-password watcher then disables save.
     */
    private void showErrorDialog(String message) {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);

        modelAlertDialog.setAlertTitle(this.getResources().getString(R.string.failure));
        modelAlertDialog.setAlertMsg(message);
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(this.getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mOldPassword.setText("");
                mNewPassword.setText("");
                mRetypePassword.setText("");
            }
        });
        alertDialog.show();
    }

    /**
     * Loads the user configuration with the given header and chooses the next screen from its
     * to-do flag. The call runs asynchronously behind a new non-cancellable progress dialog, which
     * replaces the one used for the password call.
     */
    private void fetchUserConfigAndNavigate(String token) {
        progressDialog = new ProgressDialog(ChangePasswordActivity.this,R.style.AppTheme_Dark_Dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.show();

        Call<ModelUserDetails> call = userConfigApi.getUserConfiguration(token);
        call.enqueue(new Callback<ModelUserDetails>() {
            @Override
            public void onResponse(Call<ModelUserDetails> call, Response<ModelUserDetails> response) {
                try {
                    AppUtils appUtils = new AppUtils();
                    // The response is passed to AppUtils.handleUnauthorized before its status code
                    // is examined.
                    appUtils.handleUnauthorized(response, ChangePasswordActivity.this);

                    // On 200 the reply becomes both this screen's userDetails and the shared
                    // UserSession.userDetails. The role is decrypted with AesCipher and saved
                    // under userrole before the dialog is dismissed.
                    if (response.raw().code() == 200) {
                        userDetails = response.body();
                        UserSession.userDetails = userDetails;
                        String encr = userDetails.getUserRole();
                        encr=AesCipher.decrypt(encr);
                        userRoleEditor.putString("userrole", encr);
                        userRoleEditor.commit();
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }
                    // When the flag is false, the dashboard opens and only this activity finishes.
                    // When it is true, the to-do list opens with isLaunchFromLogin, and
                    // finishAffinity also closes the activities below this one in the task, so
                    // back cannot return to them.
                    showTodoDashboard = userDetails.isShowTODODashboard();
                    AppLogger.logDebug("LoginActivity", "--> " + showTodoDashboard);
                    if (!showTodoDashboard) {
                        Intent i = new Intent(ChangePasswordActivity.this, UjjivanDashboardActivity.class);
                        AppConfig.offlineMode = false;
                        i.putExtra("isOnlineLogin", true);
                        offlinePreferencesEditor.putBoolean("isOnlineLogin", true);
                        offlinePreferencesEditor.commit();
                        startActivity(i);
                        finish();
                    } else {
                        isLaunchFromLogin = true;
                        Intent i = new Intent(ChangePasswordActivity.this, TODOListActivity.class);
                        i.putExtra("isLaunchFromLogin", isLaunchFromLogin);
                        i.putExtra("isOnlineLogin", true);
                        offlinePreferencesEditor.putBoolean("isOnlineLogin", true);
                        offlinePreferencesEditor.commit();
                        startActivity(i);
                        finishAffinity();
                    }

                } catch (Exception e) {
                    // Any exception while handling the reply ends here, on a server-error dialog
                    // whose OK returns to login. The isFinishing check avoids showing the dialog
                    // on an activity that is already closing.
                    if (progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }

                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);

                    modelAlertDialog.setAlertTitle("");
                    modelAlertDialog.setAlertMsg(ChangePasswordActivity.this.getResources().getString(R.string.server_error));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(ChangePasswordActivity.this.getResources().getString(R.string.ok));

                    final CustomAlertDialog alertDialog = new CustomAlertDialog(ChangePasswordActivity.this, modelAlertDialog);
                    alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            alertDialog.dismiss();
                            Intent i = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                            startActivity(i);
                            finish();
                        }
                    });
                    if (!isFinishing()) {
                        alertDialog.show();
                    }
                    AppLogger.logError(e);
                }
            }

            @Override
            public void onFailure(Call<ModelUserDetails> call, Throwable t) {
                // A network failure shows the same server-error dialog, and its OK also leads back
                // to the login screen.
                try {
                    progressDialog.dismiss();
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);

                    modelAlertDialog.setAlertTitle("");
                    modelAlertDialog.setAlertMsg(ChangePasswordActivity.this.getResources().getString(R.string.server_error));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(ChangePasswordActivity.this.getResources().getString(R.string.ok));

                    final CustomAlertDialog alertDialog = new CustomAlertDialog(ChangePasswordActivity.this, modelAlertDialog);
                    alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            alertDialog.dismiss();
                            Intent i = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                            startActivity(i);
                            finish();
                        }
                    });
                    if (!isFinishing()) {
                        alertDialog.show();
                    }
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
            }
        });
    }

}
