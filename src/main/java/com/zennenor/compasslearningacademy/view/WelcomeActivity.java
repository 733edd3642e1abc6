/*
 * Launch screen that decides where the user goes after startup. onCreate copies values from the
 * native library into DatabaseConfig, reads stored preferences, runs environment and root checks
 * and reads notification extras. When the device is not flagged, it fetches the latest version if
 * online, then proceedToNextScreen routes on the number of stored logins. With one stored login,
 * no notification and a network, a chain of asynchronous calls runs, each started from the
 * previous callback: on-premise flag, password transform, token, organization details with blob
 * status, token check, then terms and password flags. State passes through fields and the static
 * UserSession, which must hold the login response before any token-bearing call.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnSuccessListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.dialog.UpdateDialog;
import com.zennenor.compasslearningacademy.model.EmployeeLogin;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelBlobStorageStatus;
import com.zennenor.compasslearningacademy.model.ModelIsTermsAndPassword;
import com.zennenor.compasslearningacademy.model.ModelLoginResponse;
import com.zennenor.compasslearningacademy.model.ModelOnPremiseFlag;
import com.zennenor.compasslearningacademy.model.ModelOrganizationDetails;
import com.zennenor.compasslearningacademy.model.ModelVersionHistory;
import com.zennenor.compasslearningacademy.service.APIInterface;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import database.DownloadHelper;

import java.security.MessageDigest;

import devicesecurity.DeviceSecurityChecker;

import security.EnvironmentChecker;
import security.RootDetector;

import app.network.ApiClient;
import app.network.NetworkUtils;

import app.util.AesCipher;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.DatabaseConfig;
import app.util.SecurityEnforcer;
import app.util.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.firebase.FirebaseApp;

public class WelcomeActivity extends AppCompatActivity implements OnSuccessListener {
    /**
     * Filled by ButterKnife.bind in onCreate, so no code may touch it before that call.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Retrofit service built in onCreate right after ApiClient.baseUrl is set; every network step
     * in this screen goes through it.
     */
    APIInterface apiService;
    /**
     * Latest version record from checkLatestVersion; it stays null when offline or when that call
     * fails or returns no body, and each LoginActivity intent forwards it only when non-null.
     */
    ModelVersionHistory versionHistory;
    /**
     * Defaults kept when the package info lookup in onCreate throws.
     */
    String versionName = "1.0.0";
    /**
     * Compared with the server's version code in checkTermsAndPassword; for example installed 5
     * against server "6" takes the update path.
     */
    int versionCode = 1;
    SharedPreferences appPreferences;
    SharedPreferences samlPreferences;
    /**
     * Set when any root or environment detector fires; onCreate then shows the exit dialog instead
     * of starting the version check and login chain.
     */
    private boolean rootDetected = false;
    /**
     * Sent unchanged in the token request; nothing in this class assigns it after initialisation.
     */
    private String samlToken = "";
    String sessionKey = "";
    String deviceKey = "";
    private SharedPreferences languagePreferences;
    private SharedPreferences passwordUpdatePreferences;
    /**
     * Stored language, empty when none was saved; a non-empty value together with a modified
     * password routes to the dashboard.
     */
    String appLanguage;
    /**
     * Loaded from preferences in onCreate, then replaced by the server's isPasswordModified value
     * before any routing decision reads it.
     */
    boolean passwordUpdated;
    /**
     * Read from the isSAML preference, default 0. When non-zero the first change-password branch
     * is skipped, but a not-modified password still reaches ChangePasswordActivity through the
     * later branch, which also clears AppConfig.loginFlowFinished.
     */
    int samlFlag = 0;
    /**
     * Holds the item id taken from notification extras (survey, quiz, poll or course code) or the
     * deep link's coursename parameter; it is sent as the "search" extra on notification routes.
     */
    String courseName = "";
    /**
     * Store of saved logins; its row count decides in proceedToNextScreen whether the saved login
     * is reused.
     */
    DownloadHelper loginStateManager;
    int retryCount = 0;
    /**
     * Created in onCreate before the security checks, so it is already set whenever onResume asks
     * it for update info.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Becomes true only when the launch extras contain NotificationType; then routing opens the
     * target screen directly and the login chain is not started.
     */
    boolean fromNotification = false;
    String notificationType = "";


    /**
     * Sends the saved credentials, samlFlag, samlToken and an encrypted fixed value to the token
     * endpoint. On HTTP 200 it stores the response and user data in UserSession and starts the
     * organization-details and blob-status calls; a failure, a non-200 code or any exception sends
     * the user to LoginActivity instead.
     */
    private void requestLoginToken(EmployeeLogin empLogin) {
        // Stays null if encryption throws, and the null is still passed to the request below.
        String encryptedPwd = null;
        try {
            encryptedPwd = AesCipher.encrypt("AuthOTP");
        } catch (Exception e) {
            e.printStackTrace();
        }
        apiService.getLoginToken(empLogin.getUser_id(), empLogin.getPassword(), empLogin.getOrg_code(), empLogin.getGrant_type(), empLogin.getImei_no(), empLogin.getIsLoggedin_web(), samlFlag, samlToken, encryptedPwd).enqueue(new Callback<ModelLoginResponse>() {
            @Override
            public void onFailure(Call<ModelLoginResponse> call, Throwable t) {
                try {
                    progressBar.setVisibility(View.GONE);
                    Intent i = new Intent(WelcomeActivity.this, LoginActivity.class);
                    if (versionHistory != null) {
                        i.putExtra("ModelVersionHistory", versionHistory);
                    }
                    startActivity(i);
                    finish();

                } catch (Exception e) {
                    AppLogger.logException(e);
                    Intent i = new Intent(WelcomeActivity.this, LoginActivity.class);
                    if (versionHistory != null) {
                        i.putExtra("ModelVersionHistory", versionHistory);
                    }
                    startActivity(i);
                    finish();
                }

            }

            @Override
            public void onResponse(Call<ModelLoginResponse> call, Response<ModelLoginResponse> response) {
                try {
                    // Cleared first so a non-200 answer leaves no earlier response in UserSession.
                    UserSession.loginResponse = null;
                    if (response.raw().code() == 200) {
                        ModelLoginResponse loginResponse = response.body();
                        // If a 200 response has no body this line throws, and the catch below
                        // routes to LoginActivity.
                        loginResponse.setStatusCode(response.raw().code());
                        UserSession.loginResponse = loginResponse;
                        UserSession.orgCode = empLogin.getOrg_code();
                        UserSession.userId = empLogin.getUser_id();
                        // Both calls read UserSession.loginResponse, so it has to be stored above
                        // first; they run in parallel, and only the organization-details callback
                        // continues the chain, while blob status just sets a flag.
                        loadOrganizationDetails(empLogin);
                        loadBlobStorageStatus();
                    } else {
                        Intent i = new Intent(WelcomeActivity.this, LoginActivity.class);
                        if (versionHistory != null) {
                            i.putExtra("ModelVersionHistory", versionHistory);
                        }
                        startActivity(i);
                        finish();
                    }
                } catch (Exception e) {
                    Intent i = new Intent(WelcomeActivity.this, LoginActivity.class);
                    if (versionHistory != null) {
                        i.putExtra("ModelVersionHistory", versionHistory);
                    }
                    startActivity(i);
                    finish();
                }
            }
        });
    }

    /**
     * Last token check before routing: joins token type and access token with one space (type
     * "Bearer" and token "abc" give "Bearer abc") and sends that as the credential. Only HTTP 200
     * moves on to checkTermsAndPassword; the returned Integer is not read.
     */
    private void checkUserToken(EmployeeLogin empLogin) {

        String token = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        apiService.checkUserToken(token).enqueue(new Callback<Integer>() {
            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                try {
                    progressBar.setVisibility(View.GONE);
                    Intent i = new Intent(WelcomeActivity.this, LoginActivity.class);
                    if (versionHistory != null) {
                        i.putExtra("ModelVersionHistory", versionHistory);
                    }
                    startActivity(i);
                    finish();
                } catch (Exception e) {
                    AppLogger.logException(e);
                    Intent i = new Intent(WelcomeActivity.this, LoginActivity.class);
                    if (versionHistory != null) {
                        i.putExtra("ModelVersionHistory", versionHistory);
                    }
                    startActivity(i);
                    finish();
                }
            }

            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                try {
                    if (response.code() == 200) {
                        checkTermsAndPassword(empLogin);
                    } else {
                        Intent i = new Intent(WelcomeActivity.this, LoginActivity.class);
                        if (versionHistory != null) {
                            i.putExtra("ModelVersionHistory", versionHistory);
                        }
                        startActivity(i);
                        finish();
                    }
                } catch (Exception e) {
                    Intent i = new Intent(WelcomeActivity.this, LoginActivity.class);
                    if (versionHistory != null) {
                        i.putExtra("ModelVersionHistory", versionHistory);
                    }
                    startActivity(i);
                    finish();
                    AppLogger.logException(e);
                }
            }
        });


    }

    /**
     * Picks the first destination for a saved login. Online without a notification it starts the
     * login chain; with a notification it opens Survey, Quiz, Poll or, for any other type,
     * AllCourses whether or not there is a network; offline without a notification it opens
     * LoginActivity.
     */
    private void routeToStartScreen(EmployeeLogin empLogin) {
        Intent i;
        if (NetworkUtils.isOnline(this)) {
            if (!fromNotification) {
                loginWithOnPremiseFlag(empLogin);
            } else {
                //login not called
                if (notificationType.matches("SurveyNotification")) {
                    i = new Intent(this, SurveyActivity.class);
                } else if (notificationType.matches("QuizNotification")) {
                    i = new Intent(this, ActivityQuizCorner.class);
                } else if (notificationType.matches("PollNotification")) {
                    i = new Intent(this, OpinionPollListActivity.class);
                } else {
                    i = new Intent(this, AllCoursesActivity.class);
                }
                i.putExtra("search", courseName);
                i.putExtra("fromNotification", "fromNotification");
                // CLEAR_TOP removes any activities above an existing instance of the target in the
                // task instead of stacking a second copy.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();

            }
        } else {
            if (!fromNotification) {
                i = new Intent(this, LoginActivity.class);
                if (versionHistory != null) {
                    i.putExtra("ModelVersionHistory", versionHistory);
                }

            } else {
                //login not called
                if (notificationType.matches("SurveyNotification")) {
                    i = new Intent(this, SurveyActivity.class);
                } else if (notificationType.matches("QuizNotification")) {
                    i = new Intent(this, ActivityQuizCorner.class);
                } else if (notificationType.matches("PollNotification")) {
                    i = new Intent(this, OpinionPollListActivity.class);
                } else {
                    i = new Intent(this, AllCoursesActivity.class);
                }
                i.putExtra("search", courseName);
                i.putExtra("fromNotification", "fromNotification");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            // Shared by both offline branches; the online notification branch starts and finishes
            // on its own above, and the online login branch navigates later from callbacks.
            startActivity(i);
            finish();
        }
    }

    /**
     * Reads the storage status with the current access token and stores it in
     * UserSession.blobStorageEnabled. A network failure, non-200 code, null body or null status
     * leaves the flag at its earlier value; no navigation depends on it.
     */
    private void loadBlobStorageStatus() {
        String token = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        apiService.getBlobStorageStatus(token).enqueue(new Callback<ModelBlobStorageStatus>() {
            @Override
            public void onFailure(Call<ModelBlobStorageStatus> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<ModelBlobStorageStatus> call, Response<ModelBlobStorageStatus> response) {
                try {
                    if (response.code() == 200 && response.body() != null) {


                        // Only the exact, case-sensitive "No" disables storage; "Yes", "no" or any
                        // other text enables it.
                        if (response.body().getStorageStatus().matches("No")) {
                            UserSession.blobStorageEnabled = false;
                        } else {
                            UserSession.blobStorageEnabled = true;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Fetches the latest version record using a fixed app identifier string. Every outcome
     * (failure, empty body, exception) calls proceedToNextScreen once, and only a non-null body
     * updates versionHistory first.
     */
    private void checkLatestVersion() {
        apiService.getLatestVersionNew("COMPASSENTHRAL").enqueue(new Callback<ModelVersionHistory>() {
            @Override
            public void onFailure(Call<ModelVersionHistory> call, Throwable t) {
                proceedToNextScreen();
            }

            @Override
            public void onResponse(Call<ModelVersionHistory> call, Response<ModelVersionHistory> response) {
                try {

                    if (response.body() != null) {
                        versionHistory = response.body();
                        proceedToNextScreen();
                    } else {
                        proceedToNextScreen();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    proceedToNextScreen();
                }
            }
        });
    }

    /**
     * Overwrites the password on the given object before requesting a token, so it must run only
     * once per object. A second run would transform the already transformed value. The password
     * form depends on the outcome: a network failure sends the bare hash, an on-premise org sends
     * the encrypted user id plus password, and every other case sends the encrypted
     * hash.
     */
    private void loginWithOnPremiseFlag(EmployeeLogin empLogin) {
        apiService.getOnPremiseFlag(empLogin.getOrg_code()).enqueue(new Callback<ModelOnPremiseFlag>() {
            @Override
            public void onFailure(Call<ModelOnPremiseFlag> call, Throwable t) {
                // Here the bare hash is sent without encryption, unlike every response branch
                // below.
                empLogin.setPassword(hashPassword(empLogin.getPassword()));
                requestLoginToken(empLogin);
            }

            @Override
            public void onResponse(Call<ModelOnPremiseFlag> call, Response<ModelOnPremiseFlag> response) {
                try {
                    if (response.code() == 200 && response.body() != null) {

                        if (response.body().isOnPremise()) {

                            // The user id is stored plain and prefixed to the raw password.
                            String user_id = empLogin.getUser_id();
                            String loginPwd = user_id + empLogin.getPassword();
                            String encryptedPassword = AesCipher.encrypt(loginPwd);
                            // Removes any leading or trailing whitespace from the cipher text
                            // before it replaces the password.
                            encryptedPassword = encryptedPassword.trim();
                            empLogin.setPassword(encryptedPassword);
                            requestLoginToken(empLogin);

                        } else {
                            empLogin.setPassword(AesCipher.encrypt(hashPassword(empLogin.getPassword())));
                            requestLoginToken(empLogin);
                        }


                    } else {
                        // A non-200 code or empty body is handled the same as an org that is not
                        // on-premise.
                        empLogin.setPassword(AesCipher.encrypt(hashPassword(empLogin.getPassword())));
                        requestLoginToken(empLogin);
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                    // If encryption fails again here, only the error is logged; no token request
                    // is made and nothing navigates, so the screen stays on the progress bar.
                    try {
                        empLogin.setPassword(AesCipher.encrypt(hashPassword(empLogin.getPassword())));
                        requestLoginToken(empLogin);
                    } catch (Exception ex) {
                        AppLogger.logException(ex);
                    }

                }


            }
        });

    }

    /**
     * Returns the SHA-512 digest of the password as uppercase hex. The 64 digest bytes give 128
     * characters; adding 0x100 forces three hex digits so substring(1) keeps two, for example byte
     * 0x0A gives 266, "10a", then "0a", and byte -1 gives 255+256=511, "1ff", then "ff". Any
     * exception, including a null password, returns the empty string.
     */
    private String hashPassword(String password) {
        String generatedPassword = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512"); //Use SHA-512 algorithm
            // getBytes without an argument uses the platform default charset.
            byte[] bytes = md.digest(password.getBytes()); //Add password bytes to digest

            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < bytes.length; i++) {
                sb.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
            }

            //Get complete hashed password in hex format
            generatedPassword = sb.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return generatedPassword;
    }

    /**
     * Loads organization details with the access token. On 200 with a body it replaces
     * UserSession.orgCode with the server's customer code, stores the sub-org value and resolves
     * the theme, falling back to the theme for "ent" if that lookup throws. Any 200, even with no
     * body, continues to checkUserToken; a non-200 code does nothing, and a failure only shows a
     * toast and hides the bar.
     */
    private void loadOrganizationDetails(EmployeeLogin emp_login) {
        String token = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        apiService.getOrganizationDetail(token).enqueue(new Callback<ModelOrganizationDetails>() {
            @Override
            public void onFailure(Call<ModelOrganizationDetails> call, Throwable t) {
                try {
                    Toast.makeText(WelcomeActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    AppLogger.logException((Exception) t);
                }
            }

            @Override
            public void onResponse(Call<ModelOrganizationDetails> call, Response<ModelOrganizationDetails> response) {

                if (response.code() == 200) {
                    if (response.body() != null) {
                        UserSession.subOrgValue = response.body().getSubOrgValue();
                        UserSession.orgCode = response.body().getCustomerCode();
                        try {
                            UserSession.orgTheme = AppUtils.getOrgTheme(UserSession.orgCode, UserSession.subOrgValue);
                        } catch (Exception e) {
                            e.printStackTrace();
                            UserSession.orgTheme = AppUtils.getOrgTheme("ent", UserSession.subOrgValue);
                        }

                    }
                    checkUserToken(emp_login);
                }
            }
        });
    }

    /**
     * Final routing step once the token is valid. It hides the bar, and if the server version is
     * newer with priority 1 it shows a full-screen update dialog and goes nowhere else. Otherwise
     * the same decision runs in all three branches: terms not accepted opens TermsCondition;
     * samlFlag 0 with an unmodified password opens ChangePassword; then language set with a
     * modified password opens the dashboard, an unmodified password opens ChangePassword, and a
     * modified password with no language opens ActivityLanguage.
     */
    private void checkTermsAndPassword(EmployeeLogin emp_login) {
        String token = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        apiService.getTermsConditionPasswordFlag(token).enqueue(new Callback<ModelIsTermsAndPassword>() {
            @Override
            public void onFailure(Call<ModelIsTermsAndPassword> call, Throwable t) {
                Toast.makeText(WelcomeActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call<ModelIsTermsAndPassword> call, Response<ModelIsTermsAndPassword> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    if (versionHistory != null) {
                        // parseInt throws on a non-numeric server code, and the catch below shows
                        // the load-failed toast without navigating.
                        if (versionCode < Integer.parseInt(versionHistory.getVersionCode())) {
                            // A non-cancelable dialog with no other route leaves that dialog as
                            // the only way forward.
                            if (versionHistory.getPriorityLevel() == 1) {
                                UpdateDialog updateDialog = new UpdateDialog(WelcomeActivity.this, versionHistory);
                                updateDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                updateDialog.setCancelable(false);
                                updateDialog.show();

                            } else {
                                // A null body throws here and ends in the catch's toast, with no
                                // navigation.
                                passwordUpdated = response.body().isPasswordModified();
                                if (!response.body().isTermsConditionsAccepted()) {
                                    Intent i = new Intent(WelcomeActivity.this, TermsConditionActivity.class);
                                    i.putExtra("isPasswordModified", response.body().isPasswordModified());
                                    startActivity(i);
                                    finish();
                                }
                                //-------------SAML Condition--------------------------------
                                else if (samlFlag == 0 && !response.body().isPasswordModified()) {
                                    Intent i = new Intent(WelcomeActivity.this, ChangePasswordActivity.class);
                                    startActivity(i);
                                    finish();
                                } else {
                                    // Both tests require a non-empty stored language.
                                    if (!appLanguage.isEmpty() && !appLanguage.matches("") && passwordUpdated) {
                                        Intent i = new Intent(WelcomeActivity.this, UjjivanDashboardActivity.class);
                                        // Cleared only on these three routes; the terms and first
                                        // change-password routes above leave
                                        // AppConfig.loginFlowFinished as it was.
                                        AppConfig.loginFlowFinished = false;
                                        startActivity(i);
                                        finish();

                                    } else if (!passwordUpdated) {
                                        Intent i = new Intent(WelcomeActivity.this, ChangePasswordActivity.class);
                                        AppConfig.loginFlowFinished = false;
                                        startActivity(i);
                                        finish();

                                    } else {
                                        Intent i = new Intent(WelcomeActivity.this, ActivityLanguage.class);
                                        AppConfig.loginFlowFinished = false;

                                        startActivity(i);
                                        finish();
                                    }

                                }


                            }
                        } else {
                            // Same decision as the branch above, for an installed version that is
                            // equal to or newer than the server's.
                            passwordUpdated = response.body().isPasswordModified();
                            if (!response.body().isTermsConditionsAccepted()) {
                                Intent i = new Intent(WelcomeActivity.this, TermsConditionActivity.class);
                                i.putExtra("isPasswordModified", response.body().isPasswordModified());
                                startActivity(i);
                                finish();
                            }

                            else if (samlFlag == 0 && !response.body().isPasswordModified()) {
                                Intent i = new Intent(WelcomeActivity.this, ChangePasswordActivity.class);
                                startActivity(i);
                                finish();
                            } else {
                                if (!appLanguage.isEmpty() && !appLanguage.matches("") && passwordUpdated) {
                                    Intent i = new Intent(WelcomeActivity.this, UjjivanDashboardActivity.class);
                                    AppConfig.loginFlowFinished = false;
                                    startActivity(i);
                                    finish();

                                } else if (!passwordUpdated) {
                                    Intent i = new Intent(WelcomeActivity.this, ChangePasswordActivity.class);
                                    AppConfig.loginFlowFinished = false;
                                    startActivity(i);
                                    finish();

                                } else {
                                    Intent i = new Intent(WelcomeActivity.this, ActivityLanguage.class);
                                    AppConfig.loginFlowFinished = false;

                                    startActivity(i);
                                    finish();
                                }

                            }


                        }
                    } else {
                        // Same decision again, for when no version record was fetched.
                        passwordUpdated = response.body().isPasswordModified();
                        if (!response.body().isTermsConditionsAccepted()) {
                            Intent i = new Intent(WelcomeActivity.this, TermsConditionActivity.class);
                            i.putExtra("isPasswordModified", response.body().isPasswordModified());
                            startActivity(i);
                            finish();
                        }

                        else if (samlFlag == 0 && !response.body().isPasswordModified()) {
                            Intent i = new Intent(WelcomeActivity.this, ChangePasswordActivity.class);
                            startActivity(i);
                            finish();
                        } else {
                            if (!appLanguage.isEmpty() && !appLanguage.matches("") && passwordUpdated) {
                                Intent i = new Intent(WelcomeActivity.this, UjjivanDashboardActivity.class);
                                AppConfig.loginFlowFinished = false;
                                startActivity(i);
                                finish();

                            } else if (!passwordUpdated) {
                                Intent i = new Intent(WelcomeActivity.this, ChangePasswordActivity.class);
                                AppConfig.loginFlowFinished = false;
                                startActivity(i);
                                finish();

                            } else {
                                Intent i = new Intent(WelcomeActivity.this, ActivityLanguage.class);
                                AppConfig.loginFlowFinished = false;

                                startActivity(i);
                                finish();
                            }
                        }


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(WelcomeActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Routes on the saved login count. More than one row clears them all and opens LoginActivity;
     * exactly one reuses it through routeToStartScreen; zero opens LoginActivity. For example, 2
     * rows lead to deleteAll and then the login screen.
     */
    private void proceedToNextScreen() {
        int loginCount = loginStateManager.getRowCount();
        if (loginCount > 1) {
            loginStateManager.deleteAll();
            Intent i = new Intent(this, LoginActivity.class);
            if (versionHistory != null) {
                i.putExtra("ModelVersionHistory", versionHistory);
            }
            startActivity(i);
            finish();
        } else if (loginCount == 1) {
            EmployeeLogin empLogin = loginStateManager.getEmployeeLogin();
            routeToStartScreen(empLogin);
        } else {
            Intent i = new Intent(this, LoginActivity.class);

            if (versionHistory != null) {
                i.putExtra("ModelVersionHistory", versionHistory);
            }
            startActivity(i);
            finish();
        }
    }

    /**
     * These native methods return strings implemented in native-lib and are read only in onCreate
     * to fill DatabaseConfig.
     */
    public static native String dataBaseName();

    public static native String tableName();

    public static native String decodeKey();

    public static native String getAlgorithmMethod();

    public static native String getEncryptionDescritionMethod();

    public static native String getKEY();

    public static native String hexKey();

    public static native String isAllowedToProceed();

    public static native String isAllowedToProceedSHA();

    static {
        // Runs once when the class is initialised, before onCreate can call the native methods; if
        // the library cannot be loaded, an UnsatisfiedLinkError is thrown at that point.
        System.loadLibrary("native-lib");
    }


    /**
     * Startup order matters here. Native values and preferences are loaded first, environment and
     * security checks can close the screen early, then the network client, version info and
     * notification extras are set up before the version check or the rooted-device dialog.
     * handleDeepLink runs last on every path that gets that far.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // Every native value is copied into static DatabaseConfig fields before any other step,
        // including the DownloadHelper created further down.
        DatabaseConfig.algorithmMethod = WelcomeActivity.getAlgorithmMethod();
        DatabaseConfig.encryptionDescriptionMethod = WelcomeActivity.getEncryptionDescritionMethod();
        DatabaseConfig.decodeKey = WelcomeActivity.decodeKey();
        DatabaseConfig.hexKey = WelcomeActivity.hexKey();
        DatabaseConfig.key = WelcomeActivity.getKEY();
        DatabaseConfig.databaseName = WelcomeActivity.dataBaseName();
        DatabaseConfig.tableName = WelcomeActivity.tableName();
        DatabaseConfig.allowedToProceed = WelcomeActivity.isAllowedToProceed();
        DatabaseConfig.allowedToProceedSha = WelcomeActivity.isAllowedToProceedSHA();

        // Must be set before configureEnvironment, which reads it.
        appPreferences = getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        samlPreferences = getSharedPreferences("isSAML", Context.MODE_PRIVATE);
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // 0 when the key was never saved.
        samlFlag = samlPreferences.getInt("isSAML", 0);
        AppLogger.debug("Pref SAMl","--> "+samlFlag);

        languagePreferences = getSharedPreferences("APP_LANGUAGE", Context.MODE_PRIVATE);
        passwordUpdatePreferences = getSharedPreferences("Password_Update", Context.MODE_PRIVATE);
        appLanguage = languagePreferences.getString("APP_LANGUAGE", "");
        passwordUpdated = passwordUpdatePreferences.getBoolean("Password_Update", false);
        // Runs before the FLAG_SECURE test below so that AppConfig.screenCaptureBlocked already
        // holds the stored preference.
        configureEnvironment();
        // Both signature and hook checks are evaluated before either result is tested; any failed
        // check or any exception from the checker closes the screen.
        if (AppConfig.securityChecksEnabled) {
            try {
                EnvironmentChecker environmentChecker = new EnvironmentChecker();

                boolean signatureVerified = environmentChecker.isSignatureValid(this);
                boolean hooksDetected = environmentChecker.isHookDetected(this);
                // finish() only schedules the activity to close, so onCreate returns right after
                // it when a check fails.
                if (!signatureVerified) {
                    finish();
                    return;
                }
                if (hooksDetected) {
                    finish();
                    return;
                }
                if (!AppConfig.environmentAllowed) {
                    finish();
                    return;
                }
            } catch (Exception ex) {
                AppLogger.logException(ex);
                finish();
                return;
            }
        }

        if (AppConfig.screenCaptureBlocked) {
            // FLAG_SECURE stops screenshots and hides the window content from non-secure displays
            // and the recent-apps preview.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        DeviceSecurityChecker securityChecker = new DeviceSecurityChecker(this);
        // Any one of the three detectors is enough; onCreate does not stop here but sets
        // rootDetected, which later swaps the login flow for the exit dialog.
        if (RootDetector.isDeviceRooted() || securityChecker.isRootDetected() || securityChecker.isSuspiciousEnvironment()) {
            SecurityEnforcer.blockScreenshotsAndBackup(this);
            SecurityEnforcer.setUpAppRestarter(this);
            SecurityEnforcer.killBackgroundTasks(this);
            SecurityEnforcer.blockDebuggingAndTampering(this);
            SecurityEnforcer.enforceSingleInstance(this);
            SecurityEnforcer.monitorNetworkTraffic(this);
            rootDetected = true;
        }

        loginStateManager = new DownloadHelper(this);
        // Read from the app.baseUrl system property with a built-in default, and it has to be set
        // before the Retrofit service is created on the next line.
        ApiClient.baseUrl=System.getProperty("app.baseUrl", "https://learning.example");
        apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.btnPrimary), PorterDuff.Mode.MULTIPLY);
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
            // The default values from the field declarations stay if this lookup throws.
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    String extraInfo = "Extras received at onCreate:  Key: " + key + " Value: " + value;
                }
                // The id key depends on the type; a null type string makes the switch throw, the
                // catch below logs it, and fromNotification stays false.
                if (bundle.containsKey("NotificationType")) {
                    notificationType = bundle.getString("NotificationType");
                    switch (bundle.getString("NotificationType")) {
                        case "SurveyNotification":
                            courseName = bundle.getString("SurveyManagementId");
                            break;
                        case "QuizNotification":
                            courseName = bundle.getString("QuizId");
                            break;
                        case "PollNotification":
                            courseName = bundle.getString("PollId");
                            break;
                        default:
                            courseName = bundle.getString("CourseCode");
                            break;
                    }

                    String courseInfo = "CourseId-->" + courseName;
                    fromNotification = true;
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        if (!rootDetected) {
            // Offline skips the version check and goes straight to routing with versionHistory
            // still null.
            if (NetworkUtils.isOnline(this)) {
                checkLatestVersion();

            } else {
                proceedToNextScreen();

            }
        } else {
            ModelAlertDialog alertDialog = new ModelAlertDialog();
            alertDialog.setSuccess(false);
            alertDialog.setInfo(false);
            alertDialog.setAlertTitle(getString(R.string.warning));
            alertDialog.setAlertMsg(getString(R.string.root_detect));
            alertDialog.setPositiveEnabled(true);
            alertDialog.setNegativeEnabled(false);
            alertDialog.setNeutralEnabled(false);
            alertDialog.setTextPositiveBtn(getString(R.string.exit));
            final CustomAlertDialog dialog = new CustomAlertDialog(this, alertDialog);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Cancelling by back or an outside touch only dismisses the dialog; only the exit
            // button calls finish, so a cancelled dialog leaves the screen open with nothing else
            // running.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    finish();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        // Its result arrives asynchronously, so a course name from the link can be set after
        // routing has already put courseName into an intent.
        handleDeepLink();
    }

    /**
     * Initialises Firebase and asks Dynamic Links for a link in the launch intent. The
     * activity-scoped listener handles a null result or a missing link by doing nothing; otherwise
     * it copies the coursename query parameter, which may be null, into courseName and saves it as
     * courseId in the mysharedpref preferences with commit, which writes synchronously.
     */
    public void handleDeepLink() {
        FirebaseApp.initializeApp(this);
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                        }
                        String code = null;
                        if (deepLink != null) {
                            code = deepLink.getQueryParameter("coursename");
                            courseName = code;
                            SharedPreferences.Editor editor = getSharedPreferences("mysharedpref", MODE_PRIVATE).edit();
                            editor.putString("courseId", courseName);
                            editor.commit();
                        }
                    }
                })
                ;
    }

    //-------------------Environment Check----------------------
    public void configureEnvironment() {
        // Maps the stored selectedURL index to an environment name: absent (-1) gives AZURE, 1
        // gives TESTING; a stored value outside 0..2 throws ArrayIndexOutOfBoundsException, which
        // onCreate does not catch.
        String[] envData = {"AZURE", "TESTING", "DEVELOPMENT"};
        // The current AppConfig value is the default, so an absent key leaves screen-capture
        // blocking unchanged.
        boolean screenCaptureCheck = appPreferences.getBoolean("isScreenCaptureBlocked", AppConfig.screenCaptureBlocked);
        int urlPosition = appPreferences.getInt("selectedURL", -1);
        if (urlPosition == -1) {
            ApiClient.environment = "AZURE";
        } else {
            ApiClient.environment = envData[urlPosition];
        }
        AppConfig.screenCaptureBlocked = screenCaptureCheck;
    }
    //----------------------------------------------------------

    @Override
    public void onSuccess(Object o) {

        // This activity is registered only as the listener for getAppUpdateInfo in onResume, so
        // the raw Object it receives is an AppUpdateInfo.
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) o;
        checkAppUpdate(appUpdateInfo);
    }

    // Starts an immediate update (type 1) when one is already in progress (3),
    // or when an update is available (2), not yet downloaded (11) and immediate updates are allowed.
    public void checkAppUpdate(AppUpdateInfo appUpdateInfo1) {
        // && binds tighter than ||, so the test reads as "in progress" OR (not downloaded AND
        // available AND allowed).
        if (appUpdateInfo1.updateAvailability() == 3
                || appUpdateInfo1.installStatus() != 11 && appUpdateInfo1.updateAvailability() == 2 && appUpdateInfo1.isUpdateTypeAllowed(1)) {
            startAppUpdate(appUpdateInfo1, 1);
        }
    }

    /**
     * Starts the chosen update flow from a new background thread; request code 99 identifies the
     * flow's result in this activity's result callback. A SendIntentException is only printed.
     */
    private void startAppUpdate(final AppUpdateInfo appUpdateInfo1, final int type) {
        final WelcomeActivity activity = this;
        final int REQUEST_CODE = 99;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo1, type, activity, REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void onResume() {
        // Runs every time the screen comes to the foreground, so the update check repeats after
        // each return and registers this activity as the listener again.
        super.onResume();
        appUpdateManager
                .getAppUpdateInfo().addOnSuccessListener(this);
    }
}
