/*
 * Runs the second step of a password-plus-OTP login. It takes the user id, password, organisation
 * code and push token from the launching screen and lets the user type the one-time code. Pressing
 * validate starts a chain of asynchronous Retrofit calls: on-premise flag, login, organisation
 * details, token check, terms-and-password flags, then user configuration. Each step starts only
 * from the previous step's callback. The steps share the progressDialog field and pass results
 * through the static UserSession fields. A five-minute countdown controls the resend link, which
 * requests a fresh code and restarts the countdown.
 */
package com.zennenor.compasslearningacademy.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.EmployeeLogin;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAuthenticateOTP;
import com.zennenor.compasslearningacademy.model.ModelBlobStorageStatus;
import com.zennenor.compasslearningacademy.model.ModelIsTermsAndPassword;
import com.zennenor.compasslearningacademy.model.ModelLoginResponse;
import com.zennenor.compasslearningacademy.model.ModelOnPremiseFlag;
import com.zennenor.compasslearningacademy.model.ModelOrganizationDetails;
import com.zennenor.compasslearningacademy.model.ModelUserDetails;
import com.zennenor.compasslearningacademy.service.APIInterface;

import app.db.ProgressDao;
import database.DownloadHelper;
import records.ModelUserCredentials;
import app.network.ApiClient;
import app.util.AesCipher;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields are filled in onCreate and then read by Retrofit callbacks, which Android delivers on the
 * main thread, so the activity's state is not touched concurrently.
 */
public class OTPVerification extends AppCompatActivity {
    @BindView(R.id.edt_enter_otp)
    AppCompatEditText edtEnterOTP;
    @BindView(R.id.btn_validate_otp)
    AppCompatButton btnValidateOTP;
    @BindView(R.id.resend_otp)
    AppCompatTextView resendOtp;
    @BindView(R.id.timer)
    AppCompatTextView timer;

    /**
     * Holds the same value as otpPassword, read from the same "pwd" extra. This copy is the one
     * written into the remembered-login record after a successful OTP login.
     */
    String loginPassword;
    /**
     * Login inputs taken from the launching intent. They do not change after onCreate and are
     * reused on every validate press and every resend.
     */
    String otpUserId, otpPassword, orgCode, fcmToken;
    /**
     * onlineApi serves the on-premise, login, OTP, organisation, blob and configuration calls.
     * tokenApi serves the token check and the terms-and-password flag.
     */
    private APIInterface onlineApi, tokenApi;

    /**
     * Local store for the remembered login; it is written only when isLoginRemembered is true.
     */
    private DownloadHelper employeeLoginDb;
    /**
     * Editors for the "userrole" file, which gets the decrypted role, and the "isSAML" file, which
     * gets 0 after a remembered OTP login.
     */
    private SharedPreferences.Editor userRoleEditor, samlEditor;
    private SharedPreferences userRolePrefs, samlPrefs;
    /**
     * Holds the "isOnlineLogin" flag, which loadUserConfiguration sets to true just before
     * starting any post-login screen.
     */
    SharedPreferences offlinePrefs;
    SharedPreferences.Editor offlineEditor;
    /**
     * Read from the "isLoginRemembered" extra and false when absent. It decides whether a
     * successful login replaces the stored login record.
     */
    private boolean isLoginRemembered = false;



    /**
     * Filled from the user-configuration reply and read immediately afterwards to choose the next
     * screen.
     */
    ModelUserDetails userDetails;
    private boolean showTodoDashboard = false;
    private boolean launchFromLogin = false;

    /**
     * Read once in onCreate from the "Password_Update" preference. When false, the change-password
     * screen opens after configuration loads, unless the to-do dashboard takes precedence.
     */
    boolean passwordUpdated;
    private SharedPreferences languagePrefs, passwordUpdatePrefs;
    /**
     * Stored language code, or empty when none was saved. Empty together with passwordUpdated true
     * opens the language picker.
     */
    String appLanguage;


    /**
     * Created by startOtpLogin and shared by every later step of the login chain, which dismisses
     * it on failure or before leaving. It is null until validate is first pressed. sendOtp uses
     * its own local dialog instead.
     */
    ProgressDialog progressDialog;
    /**
     * Credential table written by checkTermsAndPassword once the server reports that the password
     * was modified.
     */
    ProgressDao userCredentialStore;
    /**
     * The countdown that currently drives the label. sendOtp replaces it after each successful
     * resend, and onDestroy cancels it.
     */
    CountDownTimer otpTimer;


    /**
     * Sets up views, API clients and preference handles, reads the login inputs, wires the two
     * buttons and starts the first countdown. The resend link is turned on only by a countdown's
     * onFinish or by sendOtp's failure paths.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpverification);
        // Must follow setContentView so the bound fields find their views. Every later view access
        // depends on this call.
        ButterKnife.bind(this);

        // FLAG_SECURE keeps this window out of screenshots and screen recordings while the
        // app-wide switch is on.
        if (AppConfig.screenCaptureBlocked){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        }


        try {

            // If creating either client throws, the exception is only printed and that field stays
            // null.
            onlineApi = ApiClient.basicRetrofit().create(APIInterface.class);
            tokenApi = ApiClient.customGsonRetrofit().create(APIInterface.class);
        } catch (Exception ex) {
            ex.printStackTrace();

        }

        employeeLoginDb = new DownloadHelper(OTPVerification.this);
        // Preference files are opened once here, and their editors are kept for the callbacks to
        // write through.
        userRolePrefs = getSharedPreferences("userrole", Context.MODE_PRIVATE);
        samlPrefs =getSharedPreferences("isSAML", Context.MODE_PRIVATE);
        offlinePrefs=getSharedPreferences("offlinePreference",MODE_PRIVATE);
        userRoleEditor = userRolePrefs.edit();
        offlineEditor=offlinePrefs.edit();
        samlEditor = samlPrefs.edit();
        userCredentialStore = new ProgressDao(OTPVerification.this);



        Intent intent = getIntent();
        // Missing extras leave the string fields null and isLoginRemembered false.
        if(intent != null) {
            otpUserId = intent.getStringExtra("userId");
            otpPassword = intent.getStringExtra("pwd");
            loginPassword = intent.getStringExtra("pwd");
            orgCode = intent.getStringExtra("orgCode");
            fcmToken = intent.getStringExtra("fcmToken");
            isLoginRemembered = intent.getBooleanExtra("isLoginRemembered",false);

            AppLogger.debug("OTP creds--> ","UserName--> "+otpUserId+
                    "\n org--> "+orgCode+fcmToken+"\n isRemebred--> "+isLoginRemembered);
        }
        /*
        * Stored app language and whether the password has been updated;
        * both decide the screen opened after login.*/
        languagePrefs = getSharedPreferences("APP_LANGUAGE", MODE_PRIVATE);
        passwordUpdatePrefs = getSharedPreferences("Password_Update", MODE_PRIVATE);
        appLanguage = languagePrefs.getString("APP_LANGUAGE", "");
        // With both defaults (empty language, false), a login routes to the change-password screen
        // unless the to-do dashboard is shown.
        passwordUpdated = passwordUpdatePrefs.getBoolean("Password_Update", false);

        btnValidateOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            try{
                // Only a non-empty field starts the chain; whitespace counts as non-empty. The OTP
                // text is not passed along because loginWithOtp reads it again from the field.
                if(!edtEnterOTP.getText().toString().isEmpty()) {

                    // Each press creates a new non-cancelable progress dialog. The dialog stays
                    // over the screen until a later step dismisses it.
                    startOtpLogin(otpUserId, otpPassword, orgCode);
                }
                else{
                    Toast.makeText(OTPVerification.this, "Please enter Otp", Toast.LENGTH_LONG).show();

                }
            }catch (Exception e){
                e.printStackTrace();
            }
            }
        });



        // 300000 ms is five minutes, with one tick per second.
        otpTimer = new CountDownTimer(300000,1000){

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: with 185000 ms left, seconds = 185 % 60 = 5 and minute = 3 % 60 = 3, so
                // the label reads "Resend OTP in 3:5". Seconds are not zero-padded.
                long seconds = (millisUntilFinished/ 1000) % 60;
                long minute = (millisUntilFinished/ 60000) % 60;
                timer.setText("Resend OTP in "+minute+":"+seconds);
            }

            @Override
            public void onFinish() {
                // "Timer End" is replaced by an empty string a few lines later, so the label ends
                // blank and the toast carries the message.
                timer.setText("Timer End");
                // Full alpha plus enabled is the resend link's active state; 0.5 alpha with
                // enabled false is its inactive state.
                resendOtp.setAlpha(1);
                resendOtp.setEnabled(true);
                timer.setText("");
                Toast.makeText(OTPVerification.this, "Timer End", Toast.LENGTH_LONG).show();
            }
        }.start();

        resendOtp.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                // The link is disabled right after the request is queued. sendOtp's failure paths
                // turn it back on. A successful resend leaves it off until the new countdown
                // finishes.
                sendOtp(otpUserId,otpPassword,orgCode,isLoginRemembered,fcmToken);
                resendOtp.setAlpha(0.5f);
                resendOtp.setEnabled(false);
                // Clears the label, but the old countdown keeps ticking until a successful resend
                // cancels it, so the label can refill in the meantime.
                timer.setText("");
            }
        });



    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick and onFinish calls that would update views and show toasts
        // after the activity is destroyed.
        if (otpTimer != null) otpTimer.cancel();
        super.onDestroy();
    }

    /**
     * Sends the login request with the password form prepared by startOtpLogin plus the
     * AES-encrypted OTP text. A 200 reply fills UserSession and starts two parallel lookups. A 410
     * reply lets the user retype the code. Any other status, or an exception while handling the
     * reply, ends the chain. The checked exceptions come from encrypting the OTP before the call
     * is queued.
     */
    private void loginWithOtp(final String user, String pwd, final String orgCode) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String otpEncrypted=AesCipher.encrypt(edtEnterOTP.getText().toString());
        // The arguments after the org code are the grant type "implicit", the device id from
        // getDeviceImei, two zeros, the push token and the encrypted OTP.
        final Call<ModelLoginResponse> call = onlineApi.getLoginToken(user, pwd, orgCode, "implicit", getDeviceImei(), 0, 0, fcmToken,otpEncrypted);
        AppLogger.debug("Login", "FCMToken--> " + fcmToken);
        call.enqueue(new Callback<ModelLoginResponse>() {
            @Override
            public void onResponse(final Call<ModelLoginResponse> call, Response<ModelLoginResponse> response) {
                try {

                    // Cleared first so that no earlier token remains in the session when this
                    // reply is not a success.
                    UserSession.loginResponse = null;
                    ModelAlertDialog alertDialogue = new ModelAlertDialog();
                    alertDialogue.setSuccess(false);
                    alertDialogue.setInfo(false);
                    alertDialogue.setAlertTitle(getResources().getString((R.string.errorTitle)));
                    alertDialogue.setPositiveEnabled(true);
                    alertDialogue.setNegativeEnabled(false);
                    alertDialogue.setNeutralEnabled(false);
                    alertDialogue.setTextPositiveBtn(getResources().getString(R.string.ok));
                    // The status comes from the raw OkHttp response; the body is read only in the
                    // 200 branch.
                    int statuscode = response.raw().code();

                    switch (statuscode) {

                        case 200:
                            //Success
                            ModelLoginResponse loginResponse = response.body();
                            // Sets the body's status code from the HTTP status, so later readers
                            // of UserSession.loginResponse see 200.
                            loginResponse.setStatusCode(response.raw().code());
                            UserSession.loginResponse = loginResponse;
                            // The session starts from the entered values. fetchOrganizationDetails
                            // later overwrites orgCode and subOrgValue with the server's values.
                            UserSession.orgCode = orgCode;
                            UserSession.subOrgValue = "";
                            UserSession.userId = user;
                            AppLogger.debug("Login", "FCMToken Sent " + fcmToken);


                            // The remembered record keeps the password as the user entered it, not
                            // the encrypted or hashed form sent to the server.
                            if (isLoginRemembered) {
                                EmployeeLogin employeeLogin = new EmployeeLogin();
                                employeeLogin.setUser_id(user);
                                employeeLogin.setPassword(loginPassword);
                                employeeLogin.setIsDeleted(0);
                                employeeLogin.setGrant_type("implicit");
                                employeeLogin.setOrg_code(orgCode);
                                employeeLogin.setImei_no(getDeviceImei());
                                employeeLogin.setIsLoggedin_web(0);
                                employeeLogin.setSAML(0);
                                // The SAML flag is set to 0 both in the record and in the "isSAML"
                                // preference. commit writes synchronously.
                                samlEditor.putInt("isSAML", 0);
                                samlEditor.commit();
                                AppLogger.debug("SAML in DB", "--> " + employeeLogin.isSAML() + "Session Values--> " + UserSession.loginResponse);

                                // Existing rows are deleted before the insert, so this login
                                // replaces whatever was stored.
                                if (employeeLoginDb.getRowCount() > 0) employeeLoginDb.deleteAll();
                                employeeLoginDb.insert(employeeLogin);
                            }
                            // Both calls read the token from UserSession and run concurrently, but
                            // only the organisation call continues the chain. The progress dialog
                            // stays up through this branch.
                            fetchOrganizationDetails();
                            fetchBlobStorageStatus();

                            break;
                        // A 410 reply dismisses the progress dialog and shows an invalid-OTP
                        // dialog. Its OK button clears the field for another try. The countdown
                        // and resend link are left as they are.
                        case 410:
                            //Gone
                            progressDialog.dismiss();
                            AppUtils.hideKeyboard(OTPVerification.this);
                            final ModelAlertDialog alertDialog = new ModelAlertDialog();
                            alertDialog.setSuccess(false);
                            alertDialog.setInfo(false);
                            alertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                            alertDialog.setAlertMsg(getResources().getString(R.string.invalidOTP));
                            alertDialog.setPositiveEnabled(true);
                            alertDialog.setNegativeEnabled(false);
                            alertDialog.setNeutralEnabled(false);
                            alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(OTPVerification.this,alertDialog);
                            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            customAlertDialog.setPositiveListener(()-> {
                                customAlertDialog.dismiss();
                                edtEnterOTP.setText("");
                                edtEnterOTP.setFocusable(true);
                            });
                            customAlertDialog.show();
                            break;
                        default:
                            // Any other status ends the chain here; the user can press validate
                            // again to restart it.
                            progressDialog.dismiss();
                            Toast.makeText(OTPVerification.this, "Something Went wrong.", Toast.LENGTH_LONG).show();
                            break;
                    }
                } catch (Exception e) {
                    // An exception in any branch above lands here, for example a null body in the
                    // 200 branch.
                    progressDialog.dismiss();
                    Toast.makeText(OTPVerification.this, "SomethingWent Wrong", Toast.LENGTH_SHORT).show();
                    AppLogger.error(e);
                }
            }

            @Override
            public void onFailure(Call<ModelLoginResponse> call, Throwable t) {
                try {
                    progressDialog.dismiss();
                    ModelAlertDialog alertDialogue = new ModelAlertDialog();
                    alertDialogue.setSuccess(false);
                    alertDialogue.setInfo(false);
                    alertDialogue.setAlertTitle(getResources().getString((R.string.errorTitle)));
                    alertDialogue.setAlertMsg(getResources().getString(R.string.server_error));
                    alertDialogue.setPositiveEnabled(true);
                    alertDialogue.setNegativeEnabled(false);
                    alertDialogue.setNeutralEnabled(false);
                    alertDialogue.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(OTPVerification.this,alertDialogue);
                    customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setPositiveListener(()-> {
                        customAlertDialog.dismiss();
                    });
                    customAlertDialog.show();
                } catch (Exception ex) {
                    AppLogger.error(ex);
                }
            }
        });

    }

    /**
     * Third step: checks the session's auth header with the token API. Only the HTTP status is
     * used; the Integer body is not read. A 200 reply moves on to checkTermsAndPassword. Any other
     * status dismisses the dialog and ends the chain with a toast.
     */
    private void verifyUserToken() {
        // The header is the token type, a space and the access token; for example, type "Bearer"
        // and token "abc" give "Bearer abc". It depends on UserSession.loginResponse set by the
        // 200 branch of loginWithOtp.
        final String authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        Call<Integer> call = tokenApi.checkUserToken(authHeader);
        call.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                try {
                    if (response.code() == 200) {
                        checkTermsAndPassword();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(OTPVerification.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    // An exception while handling the reply ends the chain with the server-error
                    // dialog instead of the toast.
                    progressDialog.dismiss();
                    ModelAlertDialog alertDialogue = new ModelAlertDialog();
                    alertDialogue.setSuccess(false);
                    alertDialogue.setInfo(false);
                    alertDialogue.setAlertTitle(getResources().getString((R.string.errorTitle)));
                    alertDialogue.setAlertMsg(getResources().getString(R.string.server_error));
                    alertDialogue.setPositiveEnabled(true);
                    alertDialogue.setNegativeEnabled(false);
                    alertDialogue.setNeutralEnabled(false);
                    alertDialogue.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(OTPVerification.this,alertDialogue);
                    customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setPositiveListener(()-> {
                        customAlertDialog.dismiss();
                    });
                    customAlertDialog.show();
                    AppLogger.error(ex);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                try {
                    Toast.makeText(OTPVerification.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } catch (Exception ex) {
                    AppLogger.error((Exception) t);
                }
            }
        });
    }

    /**
     * Requests a new OTP for the same credentials, sending the AES-encrypted raw password rather
     * than the hashed form used at login. A 200 reply with true restarts the five-minute
     * countdown. A 200 reply with false, or an exception, shows a toast and re-enables resend. A
     * 400 reply shows the toast.
     */
    private void sendOtp(String user, String pwd, String orgCode, boolean isLoginRemembered,
                        String fcmToken) {
        try {
            // A local dialog, separate from the progressDialog field used by the login chain.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Sending OTP...");
            progressDialog.show();
            ModelAuthenticateOTP authenticateOTP=new ModelAuthenticateOTP();
            authenticateOTP.setUsername(user);
            authenticateOTP.setOrgCode(orgCode);
            authenticateOTP.setPassword(AesCipher.encrypt(pwd).trim());

            Call<Boolean> call=onlineApi.getAuthenticationOTP(authenticateOTP);
            call.enqueue(new Callback<Boolean>() {
                @Override
                public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                    try {
                        // Unboxing a null body throws. The catch below then handles it like a
                        // rejected request, dismissing the dialog there.
                        boolean isOtpSend = response.body();
                        progressDialog.dismiss();
                        if (response.code()==200){
                            if (isOtpSend){
                                // The running countdown is cancelled before the new one starts, so
                                // only one countdown drives the label and the link.
                                if (otpTimer != null) otpTimer.cancel();
                                otpTimer = new CountDownTimer(300000,1000){

                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        long seconds = (millisUntilFinished/ 1000) % 60;
                                        // Same minute-and-second split as the first countdown; for
                                        // example, 299000 ms gives "4:59".
                                        long minute = (millisUntilFinished/ 60000) % 60;

                                        timer.setText("Resend OTP in "+minute+":"+seconds);
                                    }

                                    @Override
                                    public void onFinish() {
                                        timer.setText("Timer End");
                                        resendOtp.setAlpha(1);
                                        resendOtp.setEnabled(true);
                                        timer.setText("");
                                        Toast.makeText(OTPVerification.this, "Timer End", Toast.LENGTH_LONG).show();
                                    }
                                }.start();


                            }
                            else{
                                Toast.makeText(OTPVerification.this, "Please check Login Details", Toast.LENGTH_LONG).show();
                                resendOtp.setAlpha(1);
                                resendOtp.setEnabled(true);
                            }

                        }
                        // Checked separately from the 200 branch; a 400 reply only shows the
                        // toast.
                        if (response.code()==400){
                            Toast.makeText(OTPVerification.this, "Please check Login Details", Toast.LENGTH_LONG).show();
                        }

                    }
                    catch (Exception ex){
                        progressDialog.dismiss();
                        resendOtp.setAlpha(1);
                        resendOtp.setEnabled(true);
                        Toast.makeText(OTPVerification.this, "Please check Login Details", Toast.LENGTH_LONG).show();
                        AppLogger.error(ex);
                    }
                }

                @Override
                public void onFailure(Call<Boolean> call, Throwable t) {
                    // On a network failure, resend is re-enabled without any message.
                    progressDialog.dismiss();
                    resendOtp.setAlpha(1);
                    resendOtp.setEnabled(true);

                }
            });

        }
        catch (Exception ex){
            // Exceptions raised before the call is queued, such as from encrypting the password,
            // are only logged.
            AppLogger.error(ex);
        }



    }

    /**
     * Runs alongside fetchOrganizationDetails and sets only UserSession.blobStorageEnabled; it
     * never touches the dialog or the chain. Non-200 replies, null bodies and failures leave the
     * flag unchanged.
     */
    private void fetchBlobStorageStatus() {
        final String authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        final Call<ModelBlobStorageStatus> BlobStorageStatus = onlineApi.getBlobStorageStatus(authHeader);

        BlobStorageStatus.enqueue(new Callback<ModelBlobStorageStatus>() {
            @Override
            public void onResponse(Call<ModelBlobStorageStatus> call, Response<ModelBlobStorageStatus> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body() != null) {

                            // matches("No") requires the whole string to equal No,
                            // case-sensitively. "No" gives false, while "no", "NO" or "Yes" give
                            // true.
                            if (response.body().getStorageStatus().matches("No")) {
                                UserSession.blobStorageEnabled = false;
                            } else {
                                UserSession.blobStorageEnabled = true;

                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception while reading the status, such as a null storage status, is
                    // printed and leaves the flag unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelBlobStorageStatus> call, Throwable t) {
            }
        });
    }

    /**
     * Returns the telephony device id. It falls back to Settings.Secure.ANDROID_ID when the
     * manager is missing, when the id is null or empty, or when reading it throws, for example
     * without phone-state permission. Used for the login request and, when the login is
     * remembered, for the stored record.
     */
    @SuppressLint("MissingPermission")
    private String getDeviceImei() {

        String deviceUniqueIdentifier = "";

        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

            if (null != tm) {
                deviceUniqueIdentifier = tm.getDeviceId();
            }
            if (null == deviceUniqueIdentifier || 0 == deviceUniqueIdentifier.length()) {
                deviceUniqueIdentifier = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
            deviceUniqueIdentifier = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        return deviceUniqueIdentifier;
    }

    /**
     * First step of the chain: shows the shared progress dialog and asks the server whether the
     * organisation is on-premise. It then passes the matching encrypted password form to
     * loginWithOtp. A non-200 reply, a null body, an exception or a network failure all fall back
     * to the hashed form.
     */
    private void startOtpLogin(final String user, String pwd, final String orgCode) {
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.authenticating));
        progressDialog.show();


        final Call<ModelOnPremiseFlag> call = onlineApi.getOnPremiseFlag(orgCode);

        call.enqueue(new Callback<ModelOnPremiseFlag>() {
            @Override
            public void onResponse(Call<ModelOnPremiseFlag> call, Response<ModelOnPremiseFlag> response) {
                try {

                    if (response.code() == 200 && response.body() != null) {
                        // Example: for user " u1" and password "p1 ", the on-premise form encrypts
                        // "u1p1" with both parts trimmed. The other form encrypts the
                        // 128-character upper-case hex SHA-512 of the untrimmed password.
                        boolean onPremise = response.body().isOnPremise();

                        // On-premise organisations send user id + password, others the upper-case SHA-512 of the password
                        if (onPremise)
                            loginWithOtp(user, AesCipher.encrypt(user.trim() + pwd.trim()).trim(), orgCode);

                        else
                            loginWithOtp(user, AesCipher.encrypt(sha512Hex(pwd).toUpperCase()).trim(), orgCode);
                    } else {
                        // A non-200 or empty reply is treated as not on-premise.
                        loginWithOtp(user, AesCipher.encrypt(sha512Hex(pwd).toUpperCase()).trim(), orgCode);

                    }
                } catch (Exception ex) {
                    // Retries once with the hashed form and a trimmed user id. If that attempt
                    // throws too, only the first exception is logged.
                    try {

                        loginWithOtp(user.trim(), AesCipher.encrypt(sha512Hex(pwd).toUpperCase()).trim(), orgCode);
                    } catch (Exception e) {
                        AppLogger.error(ex);
                    }

                }
            }

            @Override
            public void onFailure(Call<ModelOnPremiseFlag> call, Throwable t) {
                try {
                    // A network failure on the flag call falls back to the hashed form with a
                    // trimmed user id.
                    loginWithOtp(user.trim(), AesCipher.encrypt(sha512Hex(pwd).toUpperCase()).trim(), orgCode);

                } catch (Exception ex) {
                    AppLogger.error(ex);
                }
            }
        });


    }

    /**
     * Returns the SHA-512 digest of input.getBytes() as 128 lower-case hex characters, two per
     * byte of the 64-byte digest. Returns an empty string if the digest cannot be computed.
     */
    private String sha512Hex(String input) {
        String hashtext = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            byte[] messageDigest = md.digest(input.getBytes());

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < messageDigest.length; i++) {
                // Adding 0x100 makes every byte three hex digits, and substring(1) drops the
                // leading 1, giving zero-padded pairs. Byte 0x0a gives 266, then "10a", then "0a";
                // byte -1 gives 255 + 256 = 511, then "1ff", then "ff".
                sb.append(Integer.toString((messageDigest[i] & 0xff) + 0x100, 16).substring(1));
            }
            hashtext = sb.toString();
            return hashtext;
        } catch (Exception e) {
            e.printStackTrace();
            return hashtext;

        }
    }

    /**
     * Second step: reads the organisation details and replaces UserSession.subOrgValue and orgCode
     * with the server's values. It picks the theme from them, then calls verifyUserToken. A 200
     * reply with a null body skips the session updates but still continues. Other statuses and
     * network failures dismiss the dialog and stop.
     */
    private void fetchOrganizationDetails(){
        final String authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        final Call<ModelOrganizationDetails> call = onlineApi.getOrganizationDetail(authHeader);

        call.enqueue(new Callback<ModelOrganizationDetails>() {
            @Override
            public void onResponse(Call<ModelOrganizationDetails> call, Response<ModelOrganizationDetails> response) {
                try {

                    if(response.code() == 200){
                        if(response.body() != null) {
                            UserSession.subOrgValue = response.body().getSubOrgValue();
                            UserSession.orgCode = response.body().getCustomerCode();
                            String orgCodeInResponse = UserSession.orgCode;


                            try {
                                // If the theme lookup throws for the server's code, it is retried
                                // with the fixed code "ent" and the same sub-org value.
                                UserSession.orgTheme = AppUtils.getOrgTheme(orgCodeInResponse,UserSession.subOrgValue);
                            } catch (Exception e) {
                                e.printStackTrace();
                                UserSession.orgTheme =AppUtils.getOrgTheme("ent",UserSession.subOrgValue);


                            }
                        }

                        verifyUserToken();

                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(OTPVerification.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<ModelOrganizationDetails> call, Throwable t) {
                try {
                    Toast.makeText(OTPVerification.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } catch (Exception ex) {
                    AppLogger.error((Exception) t);
                }
            }
        });

    }

    /**
     * Fourth step: reads whether the terms are accepted and whether the password was modified.
     * Unaccepted terms open TermsConditionActivity, passing the password flag. Accepted terms with
     * a modified password store the credentials and load the configuration. Accepted terms with an
     * unmodified password open ChangePasswordActivity. The dialog is dismissed before any branch
     * runs.
     */
    private void checkTermsAndPassword() {
        final String authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        final Call<ModelIsTermsAndPassword> call = tokenApi.getTermsConditionPasswordFlag(authHeader);
        call.enqueue(new Callback<ModelIsTermsAndPassword>() {
            @Override
            public void onResponse(Call<ModelIsTermsAndPassword> call, Response<ModelIsTermsAndPassword> response) {
                try {
                    // Sets the session org code back to the entered value, replacing the server
                    // value set in fetchOrganizationDetails. The user id is reset to the trimmed
                    // input when it is non-empty.
                    UserSession.orgCode=orgCode;
                    if (!otpUserId.toString().equalsIgnoreCase(""))UserSession.userId = otpUserId.trim();
                    progressDialog.dismiss();
                    if (!response.body().isTermsConditionsAccepted()) {

                        Intent intTermsAndCondition = new Intent(OTPVerification.this, TermsConditionActivity.class);
                        intTermsAndCondition.putExtra("isPasswordModified", response.body().isPasswordModified());
                        startActivity(intTermsAndCondition);
                        finish();
                    }else{
                        if (response.body().isPasswordModified()){
                            // The record holds the trimmed raw password and trimmed ids, with an
                            // empty user name and email. An entry for the same user id and org id
                            // is updated; otherwise a new one is inserted.
                            ModelUserCredentials credentials=new ModelUserCredentials();
                            credentials.setUserName("");
                            credentials.setPassword(otpPassword.trim());
                            credentials.setEmailId("");
                            credentials.setOrgId(orgCode.trim());
                            credentials.setUserId(otpUserId.trim());
                            if (userCredentialStore.existsEntry(credentials.getUserId(),credentials.getOrgId())){
                                userCredentialStore.updateEntry(credentials);
                            }
                            else {
                                userCredentialStore.insertEntry(credentials);

                            }
                            // Passes along the same header built for this call.
                            loadUserConfiguration(authHeader);

                        }
                        else {
                            Intent intentToChangePassword = new Intent(OTPVerification.this, ChangePasswordActivity.class);
                            startActivity(intentToChangePassword);
                            finish();


                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // An exception here shows only a toast; no screen is opened.
                    Toast.makeText(OTPVerification.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ModelIsTermsAndPassword> call, Throwable t) {
                Toast.makeText(OTPVerification.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Last step: fetches the user configuration, stores it in UserSession and saves the decrypted
     * role in the "userrole" preference, then chooses the next screen. Every route sets
     * "isOnlineLogin" true in both the intent and the offline preference. An exception or a
     * network failure shows a server-error dialog whose OK returns to LoginActivity.
     */
    private void loadUserConfiguration(final String auth) {
        final Call<ModelUserDetails> call = onlineApi.getUserConfiguration(auth);
        call.enqueue(new Callback<ModelUserDetails>() {
            @Override
            public void onResponse(Call<ModelUserDetails> call, final Response<ModelUserDetails> response) {
                try {
                    // Runs first on every reply; what happens on an unauthorized status is decided
                    // inside AppUtils.
                    new AppUtils().handleUnauthorized(response, OTPVerification.this);
                    String userRole="";
                    if (response.raw().code() == 200) {
                        userDetails = response.body();
                        UserSession.userDetails = userDetails;
                        // The role arrives encrypted and is decrypted with AesCipher. commit
                        // writes it synchronously before any screen change.
                        userRole = AesCipher.decrypt(UserSession.userDetails.getUserRole());
                        userRoleEditor.putString("userrole", userRole);
                        userRoleEditor.commit();
                    }else{
                        // On a non-200 reply, userDetails keeps whatever it held before. When it
                        // is null, the next line throws and the catch below shows the error
                        // dialog.
                        progressDialog.dismiss();
                    }

                    showTodoDashboard=userDetails.isShowTODODashboard();
                    AppLogger.debug("LoginActivity","--> "+showTodoDashboard);
                    // The to-do flag takes precedence over the language and password checks.
                    // finishAffinity closes this activity and those below it in the task, while
                    // the other routes call plain finish.
                    if (showTodoDashboard){
                        launchFromLogin=true;
                        Intent intent = new Intent(OTPVerification.this, TODOListActivity.class);
                        intent.putExtra("isLaunchFromLogin",launchFromLogin);
                        intent.putExtra("isOnlineLogin",true);
                        offlineEditor.putBoolean("isOnlineLogin",true);
                        offlineEditor.commit();
                        startActivity(intent);
                        finishAffinity();
                    }

                    else {

                        // Checks run in order. An empty language with an updated password opens
                        // the language picker. A password not updated opens change-password
                        // whatever the language. Otherwise the dashboard opens. Each route clears
                        // AppConfig.appLocked before starting.
                        if ((appLanguage.isEmpty() || appLanguage.matches("")) && passwordUpdated) {
                            Intent intent = new Intent(OTPVerification.this, ActivityLanguage.class);
                            AppConfig.appLocked = false;
                            intent.putExtra("isOnlineLogin", true);
                            offlineEditor.putBoolean("isOnlineLogin", true);
                            offlineEditor.commit();
                            startActivity(intent);
                            finish();
                        } else if (!passwordUpdated) {
                            Intent intent = new Intent(OTPVerification.this, ChangePasswordActivity.class);
                            AppConfig.appLocked = false;
                            intent.putExtra("isOnlineLogin", true);
                            offlineEditor.putBoolean("isOnlineLogin", true);
                            offlineEditor.commit();
                            startActivity(intent);
                            finish();
                        } else {
                            // Dashboard route: reached when a language is stored and the password
                            // is marked updated.
                            Intent intent = new Intent(OTPVerification.this, UjjivanDashboardActivity.class);
                            AppConfig.appLocked = false;
                            intent.putExtra("isOnlineLogin", true);
                            offlineEditor.putBoolean("isOnlineLogin", true);
                            offlineEditor.commit();
                            startActivity(intent);
                            finish();
                        }


                    }

                } catch (Exception ex1) {
                    // Guarded because the non-200 branch may have dismissed the dialog already.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ModelAlertDialog alertDialogue = new ModelAlertDialog();
                    alertDialogue.setSuccess(false);
                    alertDialogue.setInfo(false);
                    alertDialogue.setAlertTitle("");
                    alertDialogue.setAlertMsg(getResources().getString(R.string.server_error));
                    alertDialogue.setPositiveEnabled(true);
                    alertDialogue.setNegativeEnabled(false);
                    alertDialogue.setNeutralEnabled(false);
                    alertDialogue.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(OTPVerification.this,alertDialogue);
                    customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setPositiveListener(()-> {
                        customAlertDialog.dismiss();
                        startActivity(new Intent(OTPVerification.this,LoginActivity.class));
                        finish();
                    });
                    // No dialog is shown once the activity is finishing.
                    if(!OTPVerification.this.isFinishing()) {
                        customAlertDialog.show();
                    }

                    AppLogger.error(ex1);
                }
            }

            @Override
            public void onFailure(Call<ModelUserDetails> call, Throwable t) {
                try {

                    progressDialog.dismiss();
                    ModelAlertDialog alertDialogue = new ModelAlertDialog();
                    alertDialogue.setSuccess(false);
                    alertDialogue.setInfo(false);
                    alertDialogue.setAlertTitle("");
                    alertDialogue.setAlertMsg(getResources().getString(R.string.server_error));
                    alertDialogue.setPositiveEnabled(true);
                    alertDialogue.setNegativeEnabled(false);
                    alertDialogue.setNeutralEnabled(false);
                    alertDialogue.setTextPositiveBtn(getResources().getString(R.string.ok));

                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(OTPVerification.this,alertDialogue);
                    customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setPositiveListener(()-> {
                        customAlertDialog.dismiss();
                        startActivity(new Intent(OTPVerification.this,LoginActivity.class));
                        finish();
                    });
                    if(!OTPVerification.this.isFinishing()) {
                        customAlertDialog.show();
                    }
                } catch (Exception ex) {
                    AppLogger.error(ex);
                }

            }
        });
    }
}
