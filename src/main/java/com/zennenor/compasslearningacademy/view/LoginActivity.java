package com.zennenor.compasslearningacademy.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.dialog.UpdateDialog;
import com.zennenor.compasslearningacademy.model.EmployeeLogin;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAuthenticateOTP;
import com.zennenor.compasslearningacademy.model.ModelBlobStorageStatus;
import com.zennenor.compasslearningacademy.model.ModelIsTermsAndPassword;
import com.zennenor.compasslearningacademy.model.ModelLoginResponse;
import com.zennenor.compasslearningacademy.model.ModelOnPremiseFlag;
import com.zennenor.compasslearningacademy.model.ModelOrganizationDetails;
import com.zennenor.compasslearningacademy.model.ModelUserDetails;
import com.zennenor.compasslearningacademy.model.ModelVersionHistory;
import com.zennenor.compasslearningacademy.model.ResponseGetSSOUser;
import com.zennenor.compasslearningacademy.service.APIInterface;

import app.db.ProgressDao;
import app.dialogs.AdminDialog;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AesCipher;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;
import database.DownloadHelper;
import records.ModelUserCredentials;

import java.security.MessageDigest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The login screen. User id, password and organisation code are checked against the server
 * (connect/token); an organisation that logs in by OTP answers 410, and the OTP is then requested
 * and OTPVerification takes over. After a token it loads the organisation, blob-storage status,
 * token check, terms and password flags and the user configuration, and opens the first screen
 * after login. A user signed in through SSO (extra "ssoUserInfo") logs in with saml=1 and no
 * password. Offline, a login saved in the credential store opens the offline screen.
 */
public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.inputUserID)
    AppCompatEditText mUserID;
    @BindView(R.id.inputPassword)
    TextInputEditText mPassword;
    @BindView(R.id.inputOrg)
    AppCompatEditText mOrgID;
    @BindView(R.id.btnLogin)
    AppCompatButton mBtnLogin;
    @BindView(R.id.versionCode)
    AppCompatTextView mVersionCode;
    @BindView(R.id.versionName)
    AppCompatTextView mVersionName;
    @BindView(R.id.logo_empowered)
    AppCompatImageView logo_empowered;
    @BindView(R.id.rememberMe)
    AppCompatCheckBox mRememberMe;
    @BindView(R.id.inputLayoutPassword)
    TextInputLayout passwordLayout;
    @BindView(R.id.inputOrgLayout)
    LinearLayout orgCodeLayout;
    @BindView(R.id.viewOrgID)
    View viewOrgID;
    @BindView(R.id.forgotPassword)
    AppCompatTextView forgotPassword;
    @BindView(R.id.actionSignUp)
    AppCompatButton signUpWithADFS;

    private APIInterface onlineApi, tokenApi;
    private DownloadHelper employeeLoginDb;
    private ProgressDao userCredentialStore;
    private SharedPreferences.Editor userRoleEditor, samlEditor, offlineEditor;

    ModelVersionHistory versionHistory;
    ResponseGetSSOUser ssoUser;
    int samlFlag = 0;
    // No push token source is in the app; the field is sent empty, as the start screen does.
    String fcmToken = "";
    String loginUserId, loginPassword, loginOrgCode;
    boolean passwordUpdated;
    String appLanguage;
    int versionCode = 1;
    String versionName = "1.0.0";

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        try {
            // Opened without the start screen (a restored task): the environment's address
            if (ApiClient.baseUrl == null) {
                ApiClient.updateBaseUrl();
            }
            onlineApi = ApiClient.basicRetrofit().create(APIInterface.class);
            tokenApi = ApiClient.customGsonRetrofit().create(APIInterface.class);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

        employeeLoginDb = new DownloadHelper(LoginActivity.this);
        userCredentialStore = new ProgressDao(LoginActivity.this);
        userRoleEditor = getSharedPreferences("userrole", Context.MODE_PRIVATE).edit();
        samlEditor = getSharedPreferences("isSAML", Context.MODE_PRIVATE).edit();
        offlineEditor = getSharedPreferences("offlinePreference", MODE_PRIVATE).edit();
        appLanguage = getSharedPreferences("APP_LANGUAGE", MODE_PRIVATE).getString("APP_LANGUAGE", "");
        passwordUpdated = getSharedPreferences("Password_Update", MODE_PRIVATE).getBoolean("Password_Update", false);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        mVersionName.setText(getString(R.string.version_name_label, versionName));
        mVersionCode.setText(getString(R.string.version_code_label, versionCode));

        Intent intent = getIntent();
        if (intent != null) {
            versionHistory = (ModelVersionHistory) intent.getSerializableExtra("ModelVersionHistory");
            ssoUser = (ResponseGetSSOUser) intent.getSerializableExtra("ssoUserInfo");
        }
        if (ssoUser != null) {
            // Signed in through SSO: the user id comes from the identity provider, no password
            samlFlag = 1;
            mUserID.setText(ssoUser.getUsername());
            mUserID.setEnabled(false);
            passwordLayout.setVisibility(View.GONE);
            forgotPassword.setVisibility(View.GONE);
        }
        showUpdateIfNewer();

        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String user = mUserID.getText().toString().trim();
                String pwd = mPassword.getText().toString();
                String org = mOrgID.getText().toString().trim();
                if (user.isEmpty()) {
                    mUserID.setError(getString(R.string.enter_userID));
                } else if (samlFlag == 0 && pwd.isEmpty()) {
                    passwordLayout.setError(getString(R.string.enter_password));
                } else if (org.isEmpty()) {
                    mOrgID.setError(getString(R.string.enter_orgCode));
                } else {
                    passwordLayout.setError(null);
                    AppUtils.hideKeyboard(LoginActivity.this);
                    if (NetworkUtils.isOnline(LoginActivity.this)) {
                        startLogin(user, pwd, org);
                    } else {
                        loginOffline(user, pwd, org);
                    }
                }
            }
        });

        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
            }
        });

        signUpWithADFS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ActivityUjjivanSignUp.class));
                finish();
            }
        });

        // The admin settings (environment, screen capture) open from a long press on the logo
        logo_empowered.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new AdminDialog(LoginActivity.this).show();
                return true;
            }
        });
    }

    /**
     * The version the start screen fetched: a newer one shows the update dialog, which cannot be
     * dismissed when its priority level is 1.
     */
    private void showUpdateIfNewer() {
        try {
            if (versionHistory != null && versionCode < Integer.parseInt(versionHistory.getVersionCode())) {
                UpdateDialog updateDialog = new UpdateDialog(LoginActivity.this, versionHistory);
                updateDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                updateDialog.setCancelable(versionHistory.getPriorityLevel() != 1);
                updateDialog.show();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Offline, only a login this device saved after an online login (user, organisation and
     * password in the credential store) opens the offline screen.
     */
    private void loginOffline(String user, String pwd, String org) {
        if (samlFlag == 0 && userCredentialStore.existsEntryWithType(user, org, pwd.trim())) {
            UserSession.userId = user;
            UserSession.orgCode = org;
            AppConfig.offlineMode = true;
            offlineEditor.putBoolean("isOfflineLogin", true);
            offlineEditor.commit();
            Intent intent = new Intent(LoginActivity.this, ActivityOffline.class);
            intent.putExtra("isOfflineLogin", true);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(LoginActivity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    private void startLogin(final String user, final String pwd, final String orgCode) {
        loginUserId = user;
        loginPassword = pwd;
        loginOrgCode = orgCode;
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.authenticating));
        progressDialog.show();

        final Call<ModelOnPremiseFlag> call = onlineApi.getOnPremiseFlag(orgCode);
        call.enqueue(new Callback<ModelOnPremiseFlag>() {
            @Override
            public void onResponse(Call<ModelOnPremiseFlag> call, Response<ModelOnPremiseFlag> response) {
                boolean onPremise = response.code() == 200 && response.body() != null && response.body().isOnPremise();
                requestToken(user, pwd, orgCode, onPremise);
            }

            @Override
            public void onFailure(Call<ModelOnPremiseFlag> call, Throwable t) {
                requestToken(user, pwd, orgCode, false);
            }
        });
    }

    /**
     * On-premise organisations get the user id followed by the password, the others the upper-case
     * SHA-512 hex of the password, both AES-encrypted. An SSO login sends no password.
     */
    private String loginPasswordForm(String user, String pwd, boolean onPremise) throws Exception {
        if (samlFlag == 1) {
            return "";
        }
        if (onPremise) {
            return AesCipher.encrypt(user.trim() + pwd.trim()).trim();
        }
        return AesCipher.encrypt(sha512Hex(pwd).toUpperCase()).trim();
    }

    private void requestToken(final String user, final String pwd, final String orgCode, boolean onPremise) {
        final String sentPassword;
        final String otp;
        try {
            sentPassword = loginPasswordForm(user, pwd, onPremise);
            // The identity provider has authenticated an SSO user, so no OTP is asked of it
            otp = samlFlag == 1 ? AesCipher.encrypt("AuthOTP") : null;
        } catch (Exception e) {
            AppLogger.logException(e);
            dismissProgress();
            showError(getResources().getString(R.string.server_error));
            return;
        }
        final Call<ModelLoginResponse> call = onlineApi.getLoginToken(user, sentPassword, orgCode, "implicit", getDeviceImei(), 0, samlFlag, fcmToken, otp);
        call.enqueue(new Callback<ModelLoginResponse>() {
            @Override
            public void onResponse(Call<ModelLoginResponse> call, Response<ModelLoginResponse> response) {
                try {
                    UserSession.loginResponse = null;
                    switch (response.code()) {
                        case 200:
                            ModelLoginResponse loginResponse = response.body();
                            loginResponse.setStatusCode(response.code());
                            UserSession.loginResponse = loginResponse;
                            UserSession.orgCode = orgCode;
                            UserSession.subOrgValue = "";
                            UserSession.userId = user;
                            samlEditor.putInt("isSAML", samlFlag);
                            samlEditor.commit();
                            if (mRememberMe.isChecked()) {
                                EmployeeLogin employeeLogin = new EmployeeLogin();
                                employeeLogin.setUser_id(user);
                                employeeLogin.setPassword(pwd);
                                employeeLogin.setIsDeleted(0);
                                employeeLogin.setGrant_type("implicit");
                                employeeLogin.setOrg_code(orgCode);
                                employeeLogin.setImei_no(getDeviceImei());
                                employeeLogin.setIsLoggedin_web(0);
                                employeeLogin.setSAML(samlFlag);
                                if (employeeLoginDb.getRowCount() > 0) employeeLoginDb.deleteAll();
                                employeeLoginDb.insert(employeeLogin);
                            }
                            fetchOrganizationDetails();
                            fetchBlobStorageStatus();
                            break;
                        case 410:
                            // The organisation logs in by OTP: request one, then OTPVerification
                            // completes the login
                            sendOtp(user, pwd, orgCode);
                            break;
                        default:
                            dismissProgress();
                            showError(getResources().getString(R.string.incorrect_credential));
                            break;
                    }
                } catch (Exception e) {
                    dismissProgress();
                    AppLogger.logException(e);
                    showError(getResources().getString(R.string.server_error));
                }
            }

            @Override
            public void onFailure(Call<ModelLoginResponse> call, Throwable t) {
                dismissProgress();
                showError(getResources().getString(R.string.server_error));
            }
        });
    }

    private void sendOtp(final String user, final String pwd, final String orgCode) {
        ModelAuthenticateOTP authenticateOTP = new ModelAuthenticateOTP();
        authenticateOTP.setUsername(user);
        authenticateOTP.setOrgCode(orgCode);
        try {
            // this request carries the password itself, encrypted, as OTPVerification's resend does
            authenticateOTP.setPassword(AesCipher.encrypt(pwd).trim());
        } catch (Exception e) {
            AppLogger.logException(e);
            dismissProgress();
            showError(getResources().getString(R.string.server_error));
            return;
        }
        Call<Boolean> call = onlineApi.getAuthenticationOTP(authenticateOTP);
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                dismissProgress();
                if (response.code() == 200 && Boolean.TRUE.equals(response.body())) {
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.otpMsg), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(LoginActivity.this, OTPVerification.class);
                    intent.putExtra("userId", user);
                    intent.putExtra("pwd", pwd);
                    intent.putExtra("orgCode", orgCode);
                    intent.putExtra("fcmToken", fcmToken);
                    intent.putExtra("isLoginRemembered", mRememberMe.isChecked());
                    startActivity(intent);
                    finish();
                } else {
                    showError(getResources().getString(R.string.incorrect_credential));
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                dismissProgress();
                showError(getResources().getString(R.string.server_error));
            }
        });
    }

    private void fetchOrganizationDetails() {
        final String authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        onlineApi.getOrganizationDetail(authHeader).enqueue(new Callback<ModelOrganizationDetails>() {
            @Override
            public void onResponse(Call<ModelOrganizationDetails> call, Response<ModelOrganizationDetails> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            UserSession.subOrgValue = response.body().getSubOrgValue();
                            UserSession.orgCode = response.body().getCustomerCode();
                            try {
                                UserSession.orgTheme = AppUtils.getOrgTheme(UserSession.orgCode, UserSession.subOrgValue);
                            } catch (Exception e) {
                                UserSession.orgTheme = AppUtils.getOrgTheme("ent", UserSession.subOrgValue);
                            }
                        }
                        verifyUserToken();
                    } else {
                        dismissProgress();
                        showError(getResources().getString(R.string.loadFailed));
                    }
                } catch (Exception e) {
                    dismissProgress();
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ModelOrganizationDetails> call, Throwable t) {
                dismissProgress();
                Toast.makeText(LoginActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the exact value "No" disables blob storage. Nothing waits for this result.
     */
    private void fetchBlobStorageStatus() {
        final String authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        onlineApi.getBlobStorageStatus(authHeader).enqueue(new Callback<ModelBlobStorageStatus>() {
            @Override
            public void onResponse(Call<ModelBlobStorageStatus> call, Response<ModelBlobStorageStatus> response) {
                if (response.code() == 200 && response.body() != null && response.body().getStorageStatus() != null) {
                    UserSession.blobStorageEnabled = !response.body().getStorageStatus().matches("No");
                }
            }

            @Override
            public void onFailure(Call<ModelBlobStorageStatus> call, Throwable t) {
            }
        });
    }

    private void verifyUserToken() {
        final String authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        tokenApi.checkUserToken(authHeader).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.code() == 200) {
                    checkTermsAndPassword(authHeader);
                } else {
                    dismissProgress();
                    showError(getResources().getString(R.string.session_expired));
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                dismissProgress();
                Toast.makeText(LoginActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Terms not accepted open the terms screen; a password never changed (not for SSO users)
     * opens the password change. Otherwise the credentials are kept for offline login and the
     * user configuration decides the first screen.
     */
    private void checkTermsAndPassword(final String authHeader) {
        tokenApi.getTermsConditionPasswordFlag(authHeader).enqueue(new Callback<ModelIsTermsAndPassword>() {
            @Override
            public void onResponse(Call<ModelIsTermsAndPassword> call, Response<ModelIsTermsAndPassword> response) {
                try {
                    ModelIsTermsAndPassword flags = response.body();
                    passwordUpdated = flags.isPasswordModified();
                    if (!flags.isTermsConditionsAccepted()) {
                        dismissProgress();
                        Intent intent = new Intent(LoginActivity.this, TermsConditionActivity.class);
                        intent.putExtra("isPasswordModified", flags.isPasswordModified());
                        startActivity(intent);
                        finish();
                    } else if (samlFlag == 0 && !flags.isPasswordModified()) {
                        dismissProgress();
                        startActivity(new Intent(LoginActivity.this, ChangePasswordActivity.class));
                        finish();
                    } else {
                        if (samlFlag == 0) {
                            ModelUserCredentials credentials = new ModelUserCredentials();
                            credentials.setUserId(loginUserId);
                            credentials.setPassword(loginPassword.trim());
                            credentials.setOrgId(loginOrgCode);
                            if (!userCredentialStore.existsEntry(credentials.getUserId(), credentials.getOrgId())) {
                                userCredentialStore.insertEntry(credentials);
                            } else {
                                userCredentialStore.updateEntry(credentials);
                            }
                        }
                        loadUserConfiguration(authHeader);
                    }
                } catch (Exception ex) {
                    dismissProgress();
                    AppLogger.logException(ex);
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ModelIsTermsAndPassword> call, Throwable t) {
                dismissProgress();
                Toast.makeText(LoginActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadUserConfiguration(final String authHeader) {
        onlineApi.getUserConfiguration(authHeader).enqueue(new Callback<ModelUserDetails>() {
            @Override
            public void onResponse(Call<ModelUserDetails> call, Response<ModelUserDetails> response) {
                try {
                    new AppUtils().handleUnauthorized(response, LoginActivity.this);
                    dismissProgress();
                    if (response.code() != 200 || response.body() == null) {
                        showError(getResources().getString(R.string.server_error));
                        return;
                    }
                    ModelUserDetails userDetails = response.body();
                    UserSession.userDetails = userDetails;
                    userRoleEditor.putString("userrole", AesCipher.decrypt(userDetails.getUserRole()));
                    userRoleEditor.commit();
                    offlineEditor.putBoolean("isOnlineLogin", true);
                    offlineEditor.commit();
                    AppConfig.appLocked = false;

                    Intent intent;
                    if (userDetails.isShowTODODashboard()) {
                        intent = new Intent(LoginActivity.this, TODOListActivity.class);
                        intent.putExtra("isLaunchFromLogin", true);
                    } else if (!passwordUpdated && samlFlag == 0) {
                        intent = new Intent(LoginActivity.this, ChangePasswordActivity.class);
                    } else if (appLanguage.isEmpty()) {
                        intent = new Intent(LoginActivity.this, ActivityLanguage.class);
                    } else {
                        intent = new Intent(LoginActivity.this, UjjivanDashboardActivity.class);
                    }
                    intent.putExtra("isOnlineLogin", true);
                    startActivity(intent);
                    finish();
                } catch (Exception ex) {
                    dismissProgress();
                    AppLogger.logException(ex);
                    showError(getResources().getString(R.string.server_error));
                }
            }

            @Override
            public void onFailure(Call<ModelUserDetails> call, Throwable t) {
                dismissProgress();
                showError(getResources().getString(R.string.server_error));
            }
        });
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showError(String message) {
        if (isFinishing()) {
            return;
        }
        ModelAlertDialog alertDialogue = new ModelAlertDialog();
        alertDialogue.setSuccess(false);
        alertDialogue.setInfo(false);
        alertDialogue.setAlertTitle(getResources().getString(R.string.errorTitle));
        alertDialogue.setAlertMsg(message);
        alertDialogue.setPositiveEnabled(true);
        alertDialogue.setNegativeEnabled(false);
        alertDialogue.setNeutralEnabled(false);
        alertDialogue.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(LoginActivity.this, alertDialogue);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }

    private String sha512Hex(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            byte[] messageDigest = md.digest(input.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : messageDigest) {
                sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            AppLogger.logException(e);
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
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
            deviceUniqueIdentifier = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceUniqueIdentifier;
    }
}
