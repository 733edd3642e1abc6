package com.zennenor.compasslearningacademy.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.EmployeeLogin;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelContentCompletion;
import com.zennenor.compasslearningacademy.model.ModelDashboardConfiguration;
import com.zennenor.compasslearningacademy.model.ModelExpiredCoursesResponse;
import com.zennenor.compasslearningacademy.model.ModelMenu;
import com.zennenor.compasslearningacademy.model.ModelMobilePermissions;
import com.zennenor.compasslearningacademy.model.ModelOfflineData;
import com.zennenor.compasslearningacademy.model.ModelRequestNotification;
import com.zennenor.compasslearningacademy.model.ModelSubmitAdaptiveAssessment;
import com.zennenor.compasslearningacademy.model.ModelSubmitAssessment;
import com.zennenor.compasslearningacademy.model.ModelUserDetails;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.fragment.FragmentLearn;
import com.zennenor.compasslearningacademy.view.fragment.FragmentUjjivanDashboard;
import com.zennenor.compasslearningacademy.view.fragment.WallFragment;
import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

import adapter.MenuAdapter;

import androidx.core.view.MenuItemCompat;

import records.BookmarkRecord;
import records.ModelUserCredentials;

import app.db.OfflineDataDao;
import app.db.ProgressDao;

import database.DownloadHelper;

import com.bumptech.glide.request.RequestOptions;

import com.google.gson.Gson;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import app.network.ApiClient;
import app.network.NetworkUtils;

import security.EnvironmentChecker;

import app.util.AesCipher;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.BadgeDrawable;
import app.util.FingerprintDialogBuilder;
import app.util.FingerprintLockManager;
import app.util.UserSession;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UjjivanDashboardActivity extends ActivityBase implements View.OnClickListener {
    /**
     * Set by openNotifications just before NotificationActivity starts; when the user comes back,
     * onResume sees it, reloads the count once more and resets it to false. Being static, it is
     * shared by every instance of this activity.
     */
    public static boolean openedNotifications = false;
    /**
     * Takes the access value of the last r_managerevaluation entry in the user-permissions
     * response and keeps its previous value when that code is absent. It is static, so it outlives
     * this activity instance and can be read without a reference to it.
     */
    public static boolean managerEvaluationAccess = false;
    @BindView(R.id.img_home)
    AppCompatImageView imgDash, imgWall, imgLearn, menuIcon;
    @BindView(R.id.bottom_nav_home)
    LinearLayout navigation_home, navigation_my_courses, navigation_todo,
            navigation_profile, bottom_nav_wall, navigation_lxp_home;
    @BindView(R.id.textName)
    AppCompatTextView textUserName, learn_title;
    @BindView(R.id.orgLogo)
    AppCompatImageView orgLogo;
    /**
     * Host view for the fragments that showHomeFragment, drawer item 101 and the bottom-bar
     * handler swap in.
     */
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.list_menu_items)
    ListView mListMenuItem;
    @BindView(R.id.profilePic)
    CircleImageView profilePic;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.toolbar)
    Toolbar toolbar, searchtollbar;
    ActionBar actionBar;
    /**
     * Starts as an empty list and is replaced, not filled, by the mobile-permissions response.
     * Code that took the old reference before that response arrived, such as the home fragment's
     * arguments, keeps the empty list, while the attendance drawer item reads the field at click
     * time.
     */
    List mobilePermissions = new ArrayList();
    /**
     * Replaced by the user-permissions response; loadUserPermissions scans it for the
     * manager-evaluation code.
     */
    List userPermissions = new ArrayList();
    EmployeeLogin employeeLogin;
    OfflineDataDao offlineDataHelper;
    /**
     * True for two seconds after a back press; a second press inside that window leaves the app.
     */
    boolean backPressedOnce = false;
    /**
     * All four are created together in setupDashboard, and only when a login response exists;
     * until then they stay null.
     */
    APIInterface secondaryApi, mainApi, userConfigApi, notificationApi;
    /**
     * Token type and access token joined by one space, e.g. type Bearer and token abc give "Bearer
     * abc". Built in setupDashboard and sent as the Authorization value by the requests that use
     * it; stays empty without a login response.
     */
    private String authToken = "";
    /**
     * Opened in onCreate, except samlPreferences; logOutFromServer reopens and clears the files
     * named False, userrole and isSAML.
     */
    private SharedPreferences flagPreferences, userRolePreferences, offlineCoursePreferences,
            samlPreferences, myPreferences2;
    private SharedPreferences.Editor flagEditor, userRoleEditor, offlineCourseEditor,
            samlEditor, myPreferencesEditor2;
    /**
     * Last count from loadNotificationCount; onCreateOptionsMenu puts it on the badge again
     * because the menu may be inflated after the response arrives.
     */
    private int notificationCount = 0;
    /**
     * Decrypted role taken from the user details; setupMenu leaves out the evaluation item when it
     * equals EU, ignoring case. Empty until loadUserConfiguration succeeds.
     */
    private String userRoleCode = "";
    private boolean documentTypeCourse = false;
    public MenuAdapter menuAdapter;
    /**
     * Drawer rows in the order setupMenu adds them; null until setupMenu runs from the
     * user-configuration callback, and indexed by row position in setupListeners.
     */
    private List menuItems;
    /**
     * Id of the last drawer item chosen; starts at 101, the dashboard item. Most branches of
     * onMenuSelected update it before calling notifyDataSetChanged on menuAdapter.
     */
    public int selectedMenuId = 101;
    /**
     * Created and shown in loadUserConfiguration; the notification, logout and configuration
     * callbacks dismiss it, and confirmLogout shows it again while the server logout runs.
     */
    private ProgressDialog progressDialog;
    /**
     * Course id read from the courseId key of mysharedpref; when it is not empty, onCreate opens a
     * course search for it. logOutFromServer clears that file.
     */
    private String pendingCourseId = "";
    private ModelUserDetails userDetails;
    /**
     * Local store that supplies the employee login read in setupDashboard; created in onCreate
     * before setupDashboard runs. confirmLogout uses a separate instance to delete its data.
     */
    DownloadHelper loginSession;
    /**
     * FINGERPRINT_LOCK flag from myPreference, read once in onCreate.
     */
    private boolean fingerprintLockEnabled2;
    /**
     * Fingerprint lock dialog, built anew each time showAppLockDialog runs.
     */
    private FingerprintDialogBuilder appLockDialog2;
    /**
     * Menu of the search toolbar, set in setupToolbarSearch and read by setupSearchView.
     */
    private Menu searchMenu;
    private MenuItem searchMenuItem;
    /**
     * Code of the permission most recently examined in loadUserPermissions; after its loop it
     * holds the last entry's code.
     */
    String currentPermissionCode = "";

    /**
     * Requests the dashboard configuration and, on HTTP 200, shows the message dialog if either of
     * its two show flags is set. isMsgFromCeo is written false before the flags are read, so
     * onResume does not ask again until logout clears that preference file, even when neither flag
     * is set.
     */
    private void loadCeoMessage() {
        mainApi.getDashboardConfig(authToken).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    boolean showCEOMessageAfterLogin = false;
                    boolean showCEOMessageOnLandingPage = false;
                    if (response != null && response.code() == 200) {
                        flagEditor.putBoolean("isMsgFromCeo", false);
                        flagEditor.commit();
                        showCEOMessageAfterLogin = ((ModelDashboardConfiguration) (response.body())).isShowCEOMessageAfterLogin();
                        showCEOMessageOnLandingPage = ((ModelDashboardConfiguration) (response.body())).isShowCEOMessageOnLandingPage();
                        try {
                            userRolePreferences.getString("userrole", "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Either flag is enough; the dialog gets a fresh model holding only
                        // heading, description and picture path, with an empty path when the
                        // server sends an empty one.
                        if (showCEOMessageAfterLogin || showCEOMessageOnLandingPage) {
                            if (((ModelDashboardConfiguration) response.body()).getCeoProfilePicture().equalsIgnoreCase("")) {
                                showCeoMessage(new ModelDashboardConfiguration(((ModelDashboardConfiguration) response.body()).getCeoMessageHeading(),
                                        ((ModelDashboardConfiguration) response.body()).getCeoMessageDescription(),
                                        ""));
                            } else {
                                showCeoMessage(new ModelDashboardConfiguration(((ModelDashboardConfiguration) response.body()).getCeoMessageHeading(),
                                        ((ModelDashboardConfiguration) response.body()).getCeoMessageDescription(),
                                        ((ModelDashboardConfiguration) response.body()).getCeoProfilePicture()));
                            }

                        }

                    }

                } catch (Exception ex) {
                    AppLogger.log("HomePageActivity", "Exception--> " + ex);

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                AppLogger.log("HomePageActivity", "Failure--> " + t.toString());
                progressDialog.dismiss();

            }
        });
    }

    /**
     * Asks whether the user has courses about to expire and stores the server's string under the
     * key False in the preference file also named False. Called from the user-configuration
     * callback once the user details have arrived; any failure is only logged.
     */
    private void checkExpiringCourses() {
        try {
            mainApi.getIsExpiringCourses(authToken).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.code() == 200) {
                            expiredCoursesResponse = (ModelExpiredCoursesResponse) response.body();
                            String isExpiringCourses = expiredCoursesResponse.getIsCourseExpired();
                            flagEditor.putString("False", isExpiringCourses);
                            flagEditor.commit();

                        }

                    } catch (Exception e) {
                        AppLogger.log("ACMeDashboard", "Exception--> " + e.toString());
                    }

                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    AppLogger.log("ACMeDashboard", "Failure--> " + t.toString());
                }
            });
        } catch (Exception e) {
            AppLogger.log("ACMEDashboard", "Exception" + e.toString());
        }
    }

    /**
     * Last expiring-courses response; only its isCourseExpired string is read, and that goes into
     * preferences.
     */
    private ModelExpiredCoursesResponse expiredCoursesResponse;

    /**
     * Marks all notifications read on the server. Only a body of true resets the local count,
     * shows 0 on the badge and opens NotificationActivity; a false body or a failed call leaves
     * the badge unchanged and opens nothing.
     */
    private void openNotifications() {
        ModelRequestNotification model = new ModelRequestNotification();
        model.setObserve("response");
        mainApi.readAllCount(authToken, model).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if ((Boolean) response.body()) {
                        // Setting openedNotifications makes onResume fetch the count again when
                        // the user returns from the list.
                        unreadCount = 0;
                        updateNotificationBadge(String.valueOf(unreadCount));
                        openedNotifications = true;
                        startActivity(new Intent(UjjivanDashboardActivity.this, NotificationActivity.class));
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the mobile permission list and replaces mobilePermissions on HTTP 200. The token is
     * rebuilt from UserSession.loginResponse instead of authToken, so a null login response throws
     * here and the catch in onCreate skips the loads and listener setup after it.
     */
    private void loadMobilePermissions() {
        String accessToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        mainApi.getMobilePermissions(accessToken)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (response.code() == 200) {
                                mobilePermissions = (List<ModelMobilePermissions>) response.body();
                            }

                        } catch (Exception ex) {
                            AppLogger.logException(ex);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        AppLogger.log("TAG", "onFailure--> " + t.toString());
                    }
                });
    }

    /** The organisation's application configurations (EFCP...), read by the social screens. */
    private void loadApplicationConfigurations() {
        // Only a 200 with a body replaces UserSession.applicationConfigurations; any other
        // response keeps the previous list.
        String accessToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        mainApi.getApplicationConfigurableStatus(accessToken)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.code() == 200 && response.body() != null) {
                            UserSession.applicationConfigurations = (List) response.body();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        AppLogger.log("TAG", "onFailure--> " + t.toString());
                    }
                });
    }

    /**
     * Set to 0 by openNotifications and shown on the badge then; notificationCount, which the
     * server count updates, is kept separately.
     */
    private int unreadCount;

    /**
     * Reads the unread-notification count and shows it on the badge. Called from onCreate and on
     * every onResume, twice in the resume after the notification list was opened. It also
     * dismisses the wait dialog from loadUserConfiguration, whether the body is present, empty or
     * the call fails.
     */
    private void loadNotificationCount() {
        notificationApi.getNotificationCount(authToken)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (response.body() != null) {
                                if (response.code() == 200) {
                                    progressDialog.dismiss();
                                    progressDialog.dismiss();
                                    // The body is read as an Integer; e.g. 7 becomes the badge
                                    // text "7".
                                    notificationCount = ((Integer) response.body()).intValue();
                                    updateNotificationBadge(String.valueOf(notificationCount));

                                }
                            } else progressDialog.dismiss();
                        } catch (Exception e) {
                            // A body of another type ends up here; the dialog is dismissed only if
                            // it exists and is still showing.
                            if ((progressDialog != null) && (progressDialog.isShowing())) {
                                progressDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        try {
                            progressDialog.dismiss();
                        } catch (Exception ex) {
                            AppLogger.logException(ex);
                        }
                    }
                });
    }

    /**
     * Shows a non-cancellable wait dialog and loads the current user's configuration. A 200 drives
     * the rest of startup; any other code only dismisses the dialog, while an exception or a
     * network failure shows a server-error dialog whose OK opens LoginActivity and finishes this
     * one.
     */
    private void loadUserConfiguration() {
        progressDialog = new ProgressDialog(UjjivanDashboardActivity.this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.show();
        userConfigApi.getUserConfiguration(authToken)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // Unauthorised responses are handed to AppUtils before the status code
                            // is checked.
                            new AppUtils().handleUnauthorized(response, UjjivanDashboardActivity.this);
                            if (response.raw().code() == 200) {
                                userDetails = (ModelUserDetails) response.body();
                                // UserSession.userDetails is assigned first because the credential
                                // fields below read the name and email from it.
                                UserSession.userDetails = userDetails;
                                ModelUserCredentials modelUserCredentials = new ModelUserCredentials();
                                modelUserCredentials.setUserName(UserSession.userDetails.getUserName());
                                modelUserCredentials.setEmailId(UserSession.userDetails.getEmailId());
                                modelUserCredentials.setUserId(UserSession.userId);
                                modelUserCredentials.setOrgId(UserSession.orgCode);
                                // userRoleCode must be set before setupMenu runs further down,
                                // since the evaluation menu item depends on it.
                                userRoleCode = AesCipher.decrypt(UserSession.userDetails.getUserRole());
                                ProgressDao dao = new ProgressDao(UjjivanDashboardActivity.this);
                                // The local progress row for this user and org is updated only if
                                // it already exists; no row is created here.
                                if (dao.existsEntry(modelUserCredentials.getUserId(), modelUserCredentials.getOrgId()))
                                    dao.updateEntry(modelUserCredentials);

                                // Clears Glide's disk cache on a separate thread, as Glide
                                // requires for that call.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.get(UjjivanDashboardActivity.this).clearDiskCache();
                                    }
                                }).start();
                                RequestOptions options = new RequestOptions();
                                options = options.error(R.mipmap.profile_gray);
                                options = options.placeholder(R.mipmap.profile_gray);
                                // The profile-picture endpoint needs the Authorization header, so
                                // the URL is wrapped in a GlideUrl with lazy headers; the gray
                                // image shows while loading and remains on error.
                                Glide.with(UjjivanDashboardActivity.this)
                                        .applyDefaultRequestOptions(options)
                                        .load(new GlideUrl(ApiClient.baseUrl + "/api/v1/user/GetMyProfilePicture", new LazyHeaders.Builder()
                                                .addHeader("Authorization", authToken).build())).into(profilePic);
                                String userName = userDetails.getUserName();
                                // Underlines the whole name, from index 0 to its length; tapping
                                // it opens ActivityMyProfile through the listener set in
                                // setupDashboard.
                                SpannableString content = new SpannableString(userDetails.getUserName());
                                content.setSpan(new UnderlineSpan(), 0, userName.length(), 0);
                                textUserName.setText(content);
                                progressDialog.dismiss();
                                // Order matters: setupMenu reads userRoleCode and employeeLogin,
                                // and showHomeFragment reads userDetails, all set before this
                                // point.
                                checkExpiringCourses();
                                setupMenu();
                                showHomeFragment();

                            } else {
                                progressDialog.dismiss();

                            }
                        } catch (Exception e) {
                            if ((progressDialog != null) && (progressDialog.isShowing())) {
                                progressDialog.dismiss();
                            }
                            // The same server-error dialog is built in onFailure below; closing it
                            // by back or an outside touch keeps the user here, and only OK goes to
                            // login.
                            ModelAlertDialog alertDialog = new ModelAlertDialog();
                            alertDialog.setSuccess(false);
                            alertDialog.setInfo(false);
                            alertDialog.setAlertTitle("");
                            alertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                            alertDialog.setPositiveEnabled(true);
                            alertDialog.setNegativeEnabled(false);
                            alertDialog.setNeutralEnabled(false);
                            alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                            final CustomAlertDialog alert = new CustomAlertDialog(UjjivanDashboardActivity.this, alertDialog);
                            alert.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alert.setCancelable(true);
                            alert.setCanceledOnTouchOutside(true);
                            alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                public void onPositiveClick() {
                                    alert.dismiss();
                                    startActivity(new Intent(UjjivanDashboardActivity.this, LoginActivity.class));
                                    finish();
                                }
                            });
                            // Showing a dialog while the activity is finishing would fail with a
                            // bad window token, so it is skipped then.
                            if (!(UjjivanDashboardActivity.this.isFinishing())) {

                                alert.show();
                            }
                            AppLogger.logException(e);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        try {
                            // A network failure takes the same path as an exception in onResponse:
                            // dismiss the wait dialog, then offer the way back to login.
                            progressDialog.dismiss();

                            ModelAlertDialog alertDialog = new ModelAlertDialog();
                            alertDialog.setSuccess(false);
                            alertDialog.setInfo(false);
                            alertDialog.setAlertTitle("");
                            alertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                            alertDialog.setPositiveEnabled(true);
                            alertDialog.setNegativeEnabled(false);
                            alertDialog.setNeutralEnabled(false);
                            alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                            final CustomAlertDialog alert = new CustomAlertDialog(UjjivanDashboardActivity.this, alertDialog);
                            alert.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alert.setCancelable(true);
                            alert.setCanceledOnTouchOutside(true);
                            alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                public void onPositiveClick() {
                                    alert.dismiss();
                                    startActivity(new Intent(UjjivanDashboardActivity.this, LoginActivity.class));
                                    finish();
                                }
                            });
                            if (!(UjjivanDashboardActivity.this.isFinishing())) {

                                alert.show();
                            }
                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }
                    }
                });
    }

    /**
     * Fetches the user's permissions and scans them, ignoring case, for r_managerevaluation. If
     * that code appears more than once, the last entry's access value wins; if it is absent,
     * managerEvaluationAccess keeps whatever value it already had.
     */
    private void loadUserPermissions() {
        String accessToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        mainApi.getUserPermissions(accessToken)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (response.code() == 200) {
                                userPermissions = (List<ModelMobilePermissions>) response.body();
                                for (ModelMobilePermissions modelMobilePermissions : (List<ModelMobilePermissions>) userPermissions) {
                                    currentPermissionCode = modelMobilePermissions.getCode();
                                    if (currentPermissionCode.equalsIgnoreCase("r_managerevaluation")) {
                                        managerEvaluationAccess = modelMobilePermissions.getAccess();

                                    }

                                }

                            }
                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        AppLogger.log("TAG", "onFailure--> " + t.toString());
                    }
                });
    }

    /**
     * Builds the screen in this order: optional device checks, language, layout and view binding,
     * toolbar and drawer, search toolbar, logo by org code, then API clients and the
     * user-configuration request, and last the click listeners.
     */
    private void setupDashboard() {
        // When enabled, any failed check finishes the activity; exceptions thrown by the checker
        // are only logged.
        if (AppConfig.securityChecksEnabled) {
            try {
                EnvironmentChecker checker = new EnvironmentChecker();
                boolean isSafeDevice = checker.isSafeDevice(this);
                boolean isCompromised = checker.isCompromised(this);
                if (!isSafeDevice)
                    finish();
                if (isCompromised)
                    finish();
                if (!AppConfig.deviceAllowed)
                    finish();
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        // Applied before setContentView so the layout is inflated after the language change.
        AppUtils.applyAppLanguage(UjjivanDashboardActivity.this);

        setContentView(R.layout.activity_ujjivan_dashboard);
        // ButterKnife.bind must follow setContentView, so that the annotated views exist when they
        // are looked up.
        ButterKnife.bind(this);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
        menuIcon.setImageDrawable(ContextCompat.getDrawable(this, UserSession.orgTheme.getMenu_icon_id()));
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // Only the end-side drawer is locked closed; the start drawer still opens from menuIcon.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
        profilePic = findViewById(R.id.profilePic);
        textUserName = findViewById(R.id.textName);
        // The search toolbar's menu and listeners are set up here, before the options menu is
        // inflated.
        setupToolbarSearch();
        // The org code from this login picks the logo below and, in setupMenu, decides whether the
        // evaluation item is shown.
        employeeLogin = loginSession.getEmployeeLogin();
        // Each org code has its own if, compared ignoring case; a code that matches none keeps the
        // layout's default logo. Only one pair of checks further down is chained with else.
        if (employeeLogin.getOrg_code().equalsIgnoreCase("ICICIS")) {
            orgLogo.setImageResource(R.mipmap.application_logo_icicis);
        }

        if (employeeLogin.getOrg_code().equalsIgnoreCase("abp")) {
            orgLogo.setImageResource(R.mipmap.application_logo_abp);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("elgi")) {
            orgLogo.setImageResource(R.mipmap.application_logo_elgi);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("Qapitol")) {
            orgLogo.setImageResource(R.mipmap.application_logo_qapitol);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("ddksa")) {
            orgLogo.setImageResource(R.mipmap.dunkinksa_dash);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("letstransport")) {
            orgLogo.setImageResource(R.mipmap.lets_transport_dash);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("cap")) {
            orgLogo.setImageResource(R.mipmap.application_logo_cap);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("compass")) {
            orgLogo.setImageResource(R.mipmap.application_logo_compass_updated);
            // For this org code the learn tab title also changes to the explore string.
            learn_title.setText(getResources().getString(R.string.explore));
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("lenexis")) {
            orgLogo.setImageResource(R.mipmap.application_logo_lenexis);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("mpokket")) {
            orgLogo.setImageResource(R.mipmap.application_logo_mpocket);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("quickheal")) {
            orgLogo.setImageResource(R.mipmap.application_logo_quickheal);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("zinnov")) {
            orgLogo.setImageResource(R.mipmap.application_logo_zinnov);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("map")) {
            orgLogo.setImageResource(R.mipmap.application_logo_map);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("corporate")) {
            orgLogo.setImageResource(R.mipmap.application_logo_map);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("active")) {
            orgLogo.setImageResource(R.mipmap.application_logo_active);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("mba")) {
            orgLogo.setImageResource(R.mipmap.application_logo_mba);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("dominos")) {
            orgLogo.setImageResource(R.mipmap.application_logo_dominos);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("burgerking")) {
            // For two org codes the logo's layout params are replaced with wrap-content size and
            // zero margins before the image is set.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            orgLogo.setLayoutParams(params);

            orgLogo.setImageResource(R.mipmap.application_logo_burgerking);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("samsonite")) {
            orgLogo.setImageResource(R.mipmap.application_logo_samsonite);
        }


        if (employeeLogin.getOrg_code().equalsIgnoreCase("digimap")) {
            orgLogo.setImageResource(R.mipmap.application_logo_digimap);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("pli")) {
            orgLogo.setImageResource(R.mipmap.application_logo_pli);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("foodhall")) {
            orgLogo.setImageResource(R.mipmap.application_logo_foodhall);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("fashion")) {
            orgLogo.setImageResource(R.mipmap.application_logo_map);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("inditex")) {
            orgLogo.setImageResource(R.mipmap.application_logo_inditex);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("starbucks")) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            orgLogo.setLayoutParams(params);
            orgLogo.setImageResource(R.mipmap.application_logo_starbucks);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("cima")) {
            orgLogo.setImageResource(R.mipmap.cima_application_logo);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("thermax")) {
            orgLogo.setImageResource(R.mipmap.application_logo_thermax);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("hdfcsec")) {
            orgLogo.setImageResource(R.mipmap.hdfc_security);
        } else if (employeeLogin.getOrg_code().equalsIgnoreCase("HDBFS")) {
            orgLogo.setImageResource(R.mipmap.hdbfs_final_logo);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("HDB")) {
            orgLogo.setImageResource(R.mipmap.application_logo_hdbfs);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("HDFCISG")) {
            orgLogo.setImageResource(R.mipmap.application_logo_hdfcisg);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("Shardamotors")) {
            orgLogo.setImageResource(R.mipmap.application_logo_shardamotors);
        }

        // Without a login response no API clients are created; the session is cleared and
        // LoginActivity opens. With one, the token is built and the clients are created before the
        // user configuration is requested.
        if (UserSession.loginResponse != null) {
            try {
                authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            } catch (Exception e) {
                AppLogger.logException(e);
            }

            // mainApi and secondaryApi come from the custom-Gson factory, userConfigApi from the
            // default one and notificationApi from the long-timeout one.
            mainApi = ApiClient.customGsonRetrofit().create(APIInterface.class);
            secondaryApi = ApiClient.customGsonRetrofit().create(APIInterface.class);
            userConfigApi = ApiClient.defaultRetrofit().create(APIInterface.class);
            notificationApi = ApiClient.longTimeoutRetrofit().create(APIInterface.class);
            // Offline, the user-configuration chain does not start, so the drawer menu and home
            // fragment are not built on this path.
            if (NetworkUtils.isOnline(this))
                try {
                    loadUserConfiguration();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } else {
            UserSession.loginResponse = null;
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        offlineDataHelper = new OfflineDataDao(UjjivanDashboardActivity.this);
        // Every bottom-bar tap is routed to this activity's onClick(View).
        navigation_home.setOnClickListener(this);
        navigation_my_courses.setOnClickListener(this);
        navigation_todo.setOnClickListener(this);
        navigation_profile.setOnClickListener(this);
        bottom_nav_wall.setOnClickListener(this);
        textUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UjjivanDashboardActivity.this, ActivityMyProfile.class));

            }
        });

    }

    /**
     * Puts the dashboard fragment in the container with the user's name and the current
     * mobilePermissions reference under isILTAccessible, and adds it to the back stack as HOME. It
     * runs from the user-configuration callback, which can arrive before the permission response,
     * and then the fragment gets the initial empty list.
     */
    private void showHomeFragment() {
        Bundle bundle = new Bundle();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment home = new FragmentUjjivanDashboard();
        bundle.putString("userName", userDetails.getUserName());
        bundle.putSerializable("isILTAccessible", (Serializable) mobilePermissions);
        home.setArguments(bundle);
        transaction.replace(R.id.container, home);
        transaction.addToBackStack("HOME");
        transaction.commit();
    }

    /**
     * Close-button helper for the message dialog: sets the global AppConfig.dialogAcknowledged
     * flag, then dismisses. The view argument is not read.
     */
    private static void acknowledgeDialog(Dialog dialog, View view) {

        AppConfig.dialogAcknowledged = true;
        dialog.dismiss();
    }

    /**
     * Logs out on the server. In onResponse the session statics are cleared whatever the status,
     * and only a 200 also clears offlinePreference. Both paths open LoginActivity with NEW_TASK
     * and CLEAR_TASK, which removes the task's other activities, and then clear four more
     * preference files; that still runs after finish() because finish does not end the callback.
     * onFailure only navigates and leaves every preference as it was.
     */
    private void logOutFromServer() {
        mainApi.logOut(authToken)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            progressDialog.dismiss();
                            UserSession.loginResponse = null;
                            UserSession.userDetails = null;
                            UserSession.orgCode = null;
                            if (response.code() == 200) {
                                SharedPreferences offlineCoursePreferences = getSharedPreferences("offlinePreference", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = offlineCoursePreferences.edit();
                                editor.clear();
                                editor.apply();
                                Intent i = new Intent(UjjivanDashboardActivity.this, LoginActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                finish();
                            } else {
                                Intent i = new Intent(UjjivanDashboardActivity.this, LoginActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                finish();
                            }
                            // Clearing the False file resets isMsgFromCeo to its default of true,
                            // so the message check runs again after the next login.
                            flagPreferences = getSharedPreferences("False", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = flagPreferences.edit();
                            editor.clear();
                            editor.commit();
                            userRolePreferences = getSharedPreferences("userrole", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editorUser = userRolePreferences.edit();
                            editorUser.clear();
                            editorUser.commit();
                            // mysharedpref holds the pending courseId read in onCreate; clearing
                            // it stops the automatic search on the next start.
                            SharedPreferences mPrefs = getSharedPreferences("mysharedpref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editmySharedPref = mPrefs.edit();
                            editmySharedPref.clear();
                            editmySharedPref.commit();
                            samlPreferences = getSharedPreferences("isSAML", Context.MODE_PRIVATE);
                            samlEditor = samlPreferences.edit();
                            samlEditor.clear();
                            samlEditor.commit();

                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Intent i = new Intent(UjjivanDashboardActivity.this, LoginActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    }
                });
    }

    /**
     * Asks for logout confirmation. Yes first deletes the data held by DownloadHelper, then logs
     * out on the server when online, or offline just drops the login response and opens
     * LoginActivity; No only closes the dialog.
     */
    private void confirmLogout() {
        ModelAlertDialog dialog = new ModelAlertDialog();
        dialog.setSuccess(true);
        dialog.setInfo(true);
        dialog.setAlertTitle(getResources().getString(R.string.logout_title));
        dialog.setAlertMsg(getResources().getString(R.string.logout_msg));
        dialog.setPositiveEnabled(true);
        dialog.setNegativeEnabled(true);
        dialog.setNeutralEnabled(false);
        dialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        dialog.setTextNegativeBtn(getResources().getString(R.string.no));
        final CustomAlertDialog alert = new CustomAlertDialog(this, dialog);
        alert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.setCancelable(true);
        alert.setCanceledOnTouchOutside(true);
        alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                try {
                    alert.dismiss();
                    DownloadHelper downloadHelper = new DownloadHelper(UjjivanDashboardActivity.this);
                    downloadHelper.deleteAll();
                    if (NetworkUtils.isOnline(UjjivanDashboardActivity.this)) {
                        // Reuses the wait dialog created in loadUserConfiguration;
                        // logOutFromServer's callback dismisses it.
                        progressDialog.show();
                        logOutFromServer();
                    } else {
                        UserSession.loginResponse = null;
                        Intent i = new Intent(UjjivanDashboardActivity.this, LoginActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }

            }
        });
        alert.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                alert.dismiss();
            }
        });
        if (!UjjivanDashboardActivity.this.isFinishing()) {
            alert.show();
        }
    }

    /**
     * Wires the menu icon to open the start drawer and the drawer list to onMenuSelected. The row
     * position indexes menuItems, the same list given to the adapter, so rows and items line up.
     */
    private void setupListeners() {
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mDrawerLayout.isDrawerOpen(GravityCompat.START))
                    mDrawerLayout.openDrawer(GravityCompat.START);
            }
        });
        mListMenuItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                onMenuSelected((ModelMenu) menuItems.get(position));
            }
        });
    }

    /**
     * Handles a drawer item by its numeric id. Most branches record the id, close the drawer, open
     * a screen or replace the fragment, and call notifyDataSetChanged on menuAdapter. Ids not
     * matched here only refresh the adapter.
     */
    private void onMenuSelected(ModelMenu menuItem) {
        Intent i;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (menuItem.getMenuID()) {
            case 101:
                // Unlike showHomeFragment, this path passes only the user name, not the permission
                // list.
                Bundle bundle = new Bundle();
                selectedMenuId = menuItem.getMenuID();
                Fragment home = new FragmentUjjivanDashboard();
                bundle.putString("userName", userDetails.getUserName());
                home.setArguments(bundle);
                transaction.replace(R.id.container, home);
                transaction.addToBackStack("HOME");
                transaction.commit();
                mDrawerLayout.closeDrawers();
                menuAdapter.notifyDataSetChanged();
                break;
            case 102:
                selectedMenuId = menuItem.getMenuID();
                // AllCoursesActivity serves several lists; the status, PageTitle and isTab extras
                // pick the list, e.g. item 103 sends status inprogress with isTab No.
                i = new Intent(this, AllCoursesActivity.class);
                i.putExtra("PageTitle", "Not started");
                i.putExtra("status", "");
                i.putExtra("isTab", "Yes");
                startActivity(i);
                mDrawerLayout.closeDrawers();
                menuAdapter.notifyDataSetChanged();
                break;
            case 118:
                selectedMenuId = menuItem.getMenuID();
                i = new Intent(this, AllCoursesActivity.class);
                i.putExtra("status", "null");
                i.putExtra("PageTitle", "catalogue");
                i.putExtra("isTab", "catalogue");
                startActivity(i);
                mDrawerLayout.closeDrawers();
                menuAdapter.notifyDataSetChanged();
                break;
            case 123:
                selectedMenuId = menuItem.getMenuID();
                mDrawerLayout.closeDrawers();
                i = new Intent(UjjivanDashboardActivity.this, ActivityProcessEval.class);
                startActivity(i);
                menuAdapter.notifyDataSetChanged();
                break;
            case 124:
                selectedMenuId = menuItem.getMenuID();
                mDrawerLayout.closeDrawers();
                i = new Intent(UjjivanDashboardActivity.this, ActivityCompetencyManagement.class);
                startActivity(i);
                menuAdapter.notifyDataSetChanged();
                break;
            case 103:
                selectedMenuId = menuItem.getMenuID();
                i = new Intent(this, AllCoursesActivity.class);
                i.putExtra("status", "inprogress");
                i.putExtra("PageTitle", "Continue learning");
                i.putExtra("isTab", "No");
                startActivity(i);
                mDrawerLayout.closeDrawers();
                menuAdapter.notifyDataSetChanged();
                break;
            case 104:
                selectedMenuId = menuItem.getMenuID();
                i = new Intent(this, AllCoursesActivity.class);
                i.putExtra("status", "completed");
                i.putExtra("PageTitle", "Completed");
                i.putExtra("isTab", "No");
                startActivity(i);
                mDrawerLayout.closeDrawers();
                menuAdapter.notifyDataSetChanged();
                break;
            case 114:
                selectedMenuId = menuItem.getMenuID();
                mDrawerLayout.closeDrawers();
                startActivity(new Intent(this, ActivitySetting.class));
                menuAdapter.notifyDataSetChanged();
                break;
            case 122:
                selectedMenuId = menuItem.getMenuID();
                mDrawerLayout.closeDrawers();
                confirmLogout();
                menuAdapter.notifyDataSetChanged();
                break;
            case 107:
                selectedMenuId = menuItem.getMenuID();
                mDrawerLayout.closeDrawers();
                i = new Intent(this, SurveyActivity.class);
                startActivity(i);
                menuAdapter.notifyDataSetChanged();
                break;
            case 108:
                selectedMenuId = menuItem.getMenuID();
                mDrawerLayout.closeDrawers();
                Intent in = new Intent(this, AllCoursesActivity.class);
                in.putExtra("status", "notstarted");
                in.putExtra("PageTitle", "Not started");
                in.putExtra("isTab", "No");
                startActivity(in);
                menuAdapter.notifyDataSetChanged();
                break;
            case 106:
                selectedMenuId = menuItem.getMenuID();
                i = new Intent(this, OpinionPollListActivity.class);
                startActivity(i);
                mDrawerLayout.closeDrawers();
                menuAdapter.notifyDataSetChanged();
                break;
            case 105:
                selectedMenuId = menuItem.getMenuID();
                mDrawerLayout.closeDrawers();
                i = new Intent(this, GamificationActivity.class);
                startActivity(i);
                mDrawerLayout.closeDrawers();
                menuAdapter.notifyDataSetChanged();
                break;
            case 109:
                selectedMenuId = menuItem.getMenuID();
                mDrawerLayout.closeDrawers();
                i = new Intent(this, MyTeamActivity.class);
                startActivity(i);
                menuAdapter.notifyDataSetChanged();
                break;
            case 110:
                selectedMenuId = menuItem.getMenuID();
                mDrawerLayout.closeDrawers();
                i = new Intent(this, ActivityUserProgress.class);
                startActivity(i);
                menuAdapter.notifyDataSetChanged();
                break;
            case 113:
                selectedMenuId = menuItem.getMenuID();
                mDrawerLayout.closeDrawers();
                i = new Intent(this, LeaderBoardActivity.class);
                startActivity(i);
                menuAdapter.notifyDataSetChanged();
                break;
            case 111:
                selectedMenuId = menuItem.getMenuID();
                mDrawerLayout.closeDrawers();
                i = new Intent(this, ActivityMyCalender.class);
                startActivity(i);
                menuAdapter.notifyDataSetChanged();
                break;
            case 112:
                selectedMenuId = menuItem.getMenuID();
                mDrawerLayout.closeDrawers();
                boolean iltAccess = false;
                // Access comes from the last ilta entry, ignoring case, in mobilePermissions at
                // click time; if the permission response has not arrived yet, the list is empty
                // and the toast shows instead.
                for (ModelMobilePermissions modelMobilePermissions : (List<ModelMobilePermissions>) mobilePermissions)
                    if (modelMobilePermissions.getCode().equalsIgnoreCase("ilta"))
                        iltAccess = modelMobilePermissions.getAccess();
                if (iltAccess) {
                    i = new Intent(this, ILTCourseList.class);
                    startActivity(i);
                } else
                    Toast.makeText(this, getResources().getString(R.string.attendance_feature),
                            Toast.LENGTH_SHORT).show();
                menuAdapter.notifyDataSetChanged();

                break;
            case 121:

                selectedMenuId = menuItem.getMenuID();
                mDrawerLayout.closeDrawers();
                // Opens a fixed web page in whichever app handles ACTION_VIEW for it.
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bank.example/"));
                startActivity(browse);
                menuAdapter.notifyDataSetChanged();
                break;
            case 120:
                i = new Intent(this, ActivityMyProfile.class);
                startActivity(i);
                menuAdapter.notifyDataSetChanged();
                break;
            case 115:
                selectedMenuId = menuItem.getMenuID();
                mDrawerLayout.closeDrawers();
                i = new Intent(this, ActivitySocial.class);
                startActivity(i);
                menuAdapter.notifyDataSetChanged();
                break;
            case 116:
                selectedMenuId = menuItem.getMenuID();
                mDrawerLayout.closeDrawers();
                i = new Intent(this, MySuggestionActivity.class);
                startActivity(i);
                menuAdapter.notifyDataSetChanged();
                break;
            default:
                menuAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * Builds the drawer rows in display order: dashboard 101, continue 103, history 104,
     * attendance 112, evaluation 123 when allowed, career 124, settings 114, logoff 122. It needs
     * userRoleCode and employeeLogin, so it runs from the user-configuration callback.
     */
    private void setupMenu() {
        AppLogger.log("Partner Dash", "--> " + userRoleCode);
        menuItems = new ArrayList();

        menuItems.add(new ModelMenu(101, getResources().getString(R.string.dashboard)));
        menuItems.add(new ModelMenu(103, getResources().getString(R.string.Continue_learning_menu)));
        menuItems.add(new ModelMenu(104, getResources().getString(R.string.My_Learning_history_menu)));
        menuItems.add(new ModelMenu(112, getResources().getString(R.string.attendance)));
        // Item 123 is left out for role EU and for two org codes; a role other than EU with any
        // other org code gets it.
        if (!userRoleCode.equalsIgnoreCase("EU") && !employeeLogin.getOrg_code().equalsIgnoreCase("quickheal") &&
                !employeeLogin.getOrg_code().equalsIgnoreCase("compass"))
            menuItems.add(new ModelMenu(123, getResources().getString(R.string.menu_evaluation)));
        menuItems.add(new ModelMenu(124, getResources().getString(R.string.menu_career_advancement)));

        menuItems.add(new ModelMenu(114, getResources().getString(R.string.Settings_menu)));
        menuItems.add(new ModelMenu(122, getResources().getString(R.string.logoff)));
        menuAdapter = new MenuAdapter(this, menuItems);
        mListMenuItem.setAdapter(menuAdapter);
    }

    /**
     * Prepares the message WebView: JavaScript, DOM storage and media autoplay are on, all file
     * access is off. Some settings are set twice and the later call wins, so wide viewport ends up
     * off and overview mode on. Font size 50 and initial scale 70 percent apply to the HTML shown
     * in the dialog.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDisplayZoomControls(false);
        // With LOAD_DEFAULT, resources that the message HTML refers to are read from the WebView
        // cache or fetched from the network.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultFontSize(50);
        webView.setInitialScale(70);
    }

    /**
     * Shows the message dialog: heading, an optional picture and an HTML body in a WebView. The
     * picture and its divider are hidden when the path is null or empty. Any exception, including
     * one from a null model at the description read, is only logged.
     */
    private void showCeoMessage(ModelDashboardConfiguration model) {
        try {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.message_from_ceo_dialogue_layout);
            ButterKnife.bind(this);
            dialog.setCancelable(true);
            final AppCompatTextView textView = (AppCompatTextView) dialog.findViewById(R.id.messageHeading);
            final CircleImageView ceoProfileImage = (CircleImageView) dialog.findViewById(R.id.ceoProfileImage);
            final View viewCeo = dialog.findViewById(R.id.view2);
            final LinearLayout btnClose = dialog.findViewById(R.id.btnClose);
            final WebView ceoMessageWebView = dialog.findViewById(R.id.ceoMessage);

            if (model != null) {
                textView.setText(model.getCeoMessageHeading());
                if (model.getCeoProfilePicture() != null && model.getCeoProfilePicture().length() > 0) {
                    viewCeo.setVisibility(View.VISIBLE);
                    ceoProfileImage.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions();
                    options = options.error(R.mipmap.profile_gray);
                    options = options.placeholder(R.mipmap.profile_gray);
                    RequestBuilder glideRequest;
                    // Without blob storage, the stored path is appended to the API base URL and
                    // the content path.
                    if (!UserSession.blobStorageEnabled)
                        glideRequest = Glide.with(this).load(ApiClient.baseUrl + ApiClient.prodContentPathSlash + model.getCeoProfilePicture());
                    else {
                        String ceoPicUrl = "";
                        String tempCeoPicUrl = model.getCeoProfilePicture();
                        String[] tempUrl = tempCeoPicUrl.split("://");
                        int lastIndex = tempUrl.length - 1;
                        String joinPart = tempUrl[lastIndex];
                        String httpsPart = tempCeoPicUrl.substring(0, tempCeoPicUrl.length() - joinPart.length());
                        if (httpsPart.matches("https://")) {
                            String[] split = tempCeoPicUrl.split(UserSession.userId);
                            lastIndex = split.length - 1;
                            joinPart = split[lastIndex];
                            ceoPicUrl = ApiClient.contentUrlFallback + UserSession.userId +
                                    joinPart;
                        } else
                            ceoPicUrl = ApiClient.contentUrlFallback + tempCeoPicUrl;
                        glideRequest = Glide.with(this).load(ceoPicUrl);
                    }
                    glideRequest.into(ceoProfileImage);
                } else {
                    viewCeo.setVisibility(View.GONE);
                    ceoProfileImage.setVisibility(View.GONE);
                }
            }

            // Only the close button sets the acknowledged flag; dismissing the cancellable dialog
            // with back skips it.
            btnClose.setOnClickListener(view -> acknowledgeDialog(dialog, view));
            configureWebView(ceoMessageWebView);
            String message = model.getCeoMessageDescription();
            // An empty description leaves the WebView blank; a null base URL loads the HTML
            // directly as data.
            if (message.length() > 0)
                ceoMessageWebView.loadDataWithBaseURL(null, model.getCeoMessageDescription(), "text/html", "UTF-8", null);

            dialog.show();
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    /**
     * Shows or hides the view toolbarId with a circular reveal centred near the right-hand action
     * area. x starts at the width and moves left by menuCount buttons less half a button, then by
     * the overflow width when shouldHideNavigationButton is set; y is half the height. E.g. width
     * 1080, button 144, menuCount 1: 1080 - (144 - 72) = 1008. Revealing grows the radius from 0
     * to x; hiding shrinks it from x to 0 and sets INVISIBLE at the end.
     */
    public void animateToolbarReveal(int toolbarId,
                                     int menuCount,
                                     boolean shouldHideNavigationButton,
                                     final boolean reveal) {
        final View toolbar = findViewById(toolbarId);
        // The view must be visible before a reveal starts, otherwise nothing would be drawn during
        // it.
        if (reveal) {
            toolbar.setVisibility(View.VISIBLE);
        }
        int x = toolbar.getWidth();
        if (menuCount > 0) {
            x -= menuCount * getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material)
                    - getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2;
        }

        if (shouldHideNavigationButton) {
            x -= getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);
        }

        int y = toolbar.getHeight() / 2;
        float startRadius;
        float endRadius;
        Animator reveal_anim;
        if (reveal) {
            startRadius = 0;
            endRadius = x;
            reveal_anim = ViewAnimationUtils.createCircularReveal(toolbar, x, y, startRadius, endRadius);
        } else {
            startRadius = x;
            endRadius = 0;
            reveal_anim = ViewAnimationUtils.createCircularReveal(toolbar, x, y, startRadius, endRadius);
        }

        reveal_anim.setDuration(300);
        reveal_anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!reveal) {
                    super.onAnimationEnd(animation);
                    toolbar.setVisibility(View.INVISIBLE);
                }
            }
        });
        reveal_anim.start();
    }

    /**
     * Builds a non-cancellable fingerprint dialog. Cancel finishes the activity; a failed match
     * calls showErrorDialog, whose OK opens this lock dialog again, so a failure always leads back
     * to the lock. Error and lockout callbacks do nothing.
     */
    private void showAppLockDialog() {
        appLockDialog2 = new FingerprintDialogBuilder(UjjivanDashboardActivity.this).
                setTitle("App Locked").setCancelable(false)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UjjivanDashboardActivity.this.finish();
                    }
                }).setCallback(new FingerprintLockManager.FingerprintCallback() {
                    @Override
                    public void onAuthenticationFailed() {
                        showErrorDialog("Please Try Again");
                    }

                    @Override
                    public void onAuthenticationError() {

                    }

                    @Override
                    public void onLockout() {

                    }
                });
        appLockDialog2.show();
    }

    /**
     * Overrides the base class; the dialog cannot be cancelled, so only OK closes it, and OK
     * reopens the app-lock dialog. Any caller of this method therefore ends up at the lock dialog.
     */
    @Override
    public void showErrorDialog(String errorMessage) {
        ModelAlertDialog alertDialog = new ModelAlertDialog();
        alertDialog.setSuccess(false);
        alertDialog.setInfo(false);
        alertDialog.setAlertTitle("");
        alertDialog.setAlertMsg(errorMessage);
        alertDialog.setPositiveEnabled(true);
        alertDialog.setNegativeEnabled(false);
        alertDialog.setNeutralEnabled(false);
        alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog alert = new CustomAlertDialog(this, alertDialog);
        alert.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);
        alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            public void onPositiveClick() {
                alert.dismiss();
                showAppLockDialog();
            }
        });
        alert.dismiss();
        alert.show();
    }

    /**
     * Writes count on the badge layer of the notification icon. An existing BadgeDrawable in layer
     * ic_group_count is reused, otherwise a new one replaces that layer; mutate keeps the change
     * off other drawables sharing the icon's state. If the menu has no notification item yet,
     * findItem returns null and the exception is only logged; onCreateOptionsMenu calls this again
     * after inflating.
     */
    public void updateNotificationBadge(String count) {
        LayerDrawable icon = null;
        try {
            icon = (LayerDrawable) toolbar.getMenu().findItem(R.id.notification).getIcon();
            Drawable badgeDrawable = icon.findDrawableByLayerId(R.id.ic_group_count);
            BadgeDrawable badge;
            if (badgeDrawable != null && badgeDrawable instanceof BadgeDrawable) {
                badge = (BadgeDrawable) badgeDrawable;
            } else {
                badge = new BadgeDrawable(this);
            }
            badge.setCount(count);
            icon.mutate();
            icon.setDrawableByLayerId(R.id.ic_group_count, badge);
        } catch (Exception e) {
           AppLogger.logException(e);
        }
    }

    /**
     * Inflates the search menu into the search toolbar, which hides with the reverse reveal when
     * its navigation button is tapped or the search item collapses. Does nothing if that toolbar
     * view is absent.
     */
    public void setupToolbarSearch() {
        if (searchtollbar != null) {
            searchtollbar.inflateMenu(R.menu.menu_search);
            searchMenu = searchtollbar.getMenu();
            searchtollbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    animateToolbarReveal(R.id.searchtoolbar, 1, true, false);
                }
            });
            searchMenuItem = searchMenu.findItem(R.id.action_filter_search);
            MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    animateToolbarReveal(R.id.searchtoolbar, 1, true, false);
                    return true;
                }

                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    return true;
                }
            });
            setupSearchView();
        }
    }

    /**
     * Styles the SearchView in the search toolbar and wires submit. Text changes are consumed
     * without filtering; only a submitted query does anything.
     */
    public void setupSearchView() {
        final SearchView searchView = (SearchView) searchMenu.findItem(R.id.action_filter_search).getActionView();
        searchView.setSubmitButtonEnabled(false);
        ImageView ivClose = (ImageView) searchView.findViewById(R.id.search_close_btn);
        ivClose.setImageResource(R.drawable.ic_close);
        final EditText searchText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchText.setHint(getResources().getString(R.string.search));
        searchText.setHintTextColor(Color.DKGRAY);
        searchText.setTextColor(getResources().getColor(R.color.colorPrimary));
        AutoCompleteTextView text2 = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);

        try {
            // Swap the search field's cursor drawable through reflection
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            // The field is private, hence setAccessible; if it is missing or blocked on this
            // platform version, the exception is printed and the default cursor stays.
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(text2, R.drawable.search_cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submit clears focus and the text and hides the search toolbar before the results
                // screen opens.
                searchView.clearFocus();
                searchtollbar.setVisibility(View.GONE);
                searchText.setText("");
                launchSearch(s);
                return true;
            }

            // Opens AllCoursesActivity with the raw query as search and a title such as results
            // for "maths".
            public void launchSearch(String search) {
                Intent searchIntent = new Intent(UjjivanDashboardActivity.this, AllCoursesActivity.class);
                searchIntent.putExtra("search", search);
                searchIntent.putExtra("PageTitle", getResources().getString(R.string.results_for) + " \"" + search + "\"");
                startActivity(searchIntent);
            }
        });
    }

    /**
     * Back works as a double press: the first press sets backPressedOnce, shows a toast and posts
     * a reset 2000 ms later; a second press in that window clears the login response, shows the
     * home screen and finishes. E.g. presses at 0 and 1500 ms leave; at 0 and 2500 ms the second
     * counts as a first press again. super is not called, so Back never pops the HOME fragment
     * entries.
     */
    @Override
    public void onBackPressed() {
        try {
            if (backPressedOnce) {
                UserSession.loginResponse = null;
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
                finish();
            }
            this.backPressedOnce = true;
            Toast.makeText(this, this.getResources().getString(R.string.clickBackAgain), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000L);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    @Override
    public void onClick(View v) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = null;
        Intent i = null;
        switch (v.getId()) {
            case R.id.bottom_nav_home:
                imgLearn.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorAccent));
                imgWall.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorAccent));
                imgDash.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorPrimaryDark));
                fragment = new FragmentUjjivanDashboard();
                break;
            case R.id.bottom_nav_wall:
                imgWall.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorPrimaryDark));
                imgDash.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorAccent));
                imgLearn.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorAccent));
                fragment = new WallFragment();
                break;
            case R.id.bottom_nav_my_courses:
                imgLearn.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorPrimaryDark));
                imgWall.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorAccent));
                imgDash.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorAccent));
                fragment = new FragmentLearn();
                break;
            case R.id.bottom_nav_todo:
                i = new Intent(this, GamificationActivity.class);
                break;
            case R.id.bottom_nav_profile:
                i = new Intent(this, ActivityMyProfile.class);
                i.putExtra("CourseID", "107");
                break;
        }
        if (fragment != null) {
            transaction.replace(R.id.container, fragment);
            transaction.commit();
        } else if (i != null) {
            startActivity(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE is applied before any content is set, so no frame of this screen is drawn
        // without it when AppConfig.screenCaptureBlocked is on.
        if (AppConfig.screenCaptureBlocked)
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        // Stores the current locale's display name and the screen orientation in UserSession.
        UserSession.displayLocale = getResources().getConfiguration().locale.getDisplayName();
        UserSession.orientation = getResources().getConfiguration().orientation;
        flagPreferences = getSharedPreferences("False", Context.MODE_PRIVATE);
        userRolePreferences = getSharedPreferences("userrole", Context.MODE_PRIVATE);
        myPreferences2 = getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        flagEditor = flagPreferences.edit();
        userRoleEditor = userRolePreferences.edit();
        myPreferencesEditor2 = myPreferences2.edit();
        offlineCoursePreferences = getSharedPreferences("offlineCoursePreference", Context.MODE_PRIVATE);
        offlineCourseEditor = offlineCoursePreferences.edit();
        loginSession = new DownloadHelper(this);
        SharedPreferences mPrefs = getSharedPreferences("mysharedpref", Context.MODE_PRIVATE);
        pendingCourseId = mPrefs.getString("courseId", "");
        if (!pendingCourseId.equalsIgnoreCase("")) {
            final Intent searchIntent = new Intent(this, AllCoursesActivity.class);
            searchIntent.putExtra("search", pendingCourseId);
            searchIntent.putExtra("PageTitle", this.getResources().getString(R.string.results_for) + " \"" + pendingCourseId + "\"");
            startActivity(searchIntent);

        }
        fingerprintLockEnabled2 = myPreferences2.getBoolean("FINGERPRINT_LOCK", false);
        if (fingerprintLockEnabled2) {
            if (!TODOListActivity.shouldRefreshDashboard) showAppLockDialog();
            else TODOListActivity.shouldRefreshDashboard = false;
        }


        // If setupDashboard throws, the permission loads and listeners are skipped too.
        // loadNotificationCount below sits outside this try and runs once the clients exist.
        try {
            setupDashboard();
            loadMobilePermissions();
            loadUserPermissions();
            loadApplicationConfigurations();
            setupListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (notificationApi != null)
            loadNotificationCount();
    }

    /**
     * The menu resource comes from UserSession.orgTheme, so the notification and search items
     * exist only if that resource defines them.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The badge is refreshed right after inflating with the count already loaded, since a
        // response that arrived earlier had no item to draw on.
        int menuId = UserSession.orgTheme.getMenu_id();
        getMenuInflater().inflate(menuId, menu);
        updateNotificationBadge(String.valueOf(notificationCount));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            // Logoff from the options menu is consumed with no action; logout runs only through
            // drawer item 122.
            case R.id.logoff:
                return true;
            case R.id.notification:
                try {
                    // Starts the mark-read request, then sets the plain notification icon on the
                    // item.
                    openNotifications();
                    item.setIcon(R.drawable.notification_icon);
                } catch (Exception e) {
                }
                return true;
            case R.id.search:
                // Reveals the search toolbar with one action button and the navigation-button
                // offset, then expands the search action view.
                animateToolbarReveal(R.id.searchtoolbar, 1, true, true);
                searchMenuItem.expandActionView();

            return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Online only: resends completions of document-type courses recorded offline, syncs pending
     * bookmarks module by module, requests the message dialog if not done yet, and resubmits any
     * assessment saved in preferences. The notification count is reloaded online or offline, and
     * the outer catch logs any exception from these steps.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            offlineDataHelper = new OfflineDataDao(UjjivanDashboardActivity.this);
            if (NetworkUtils.isOnline(this)) {
                // The current field value serves as the default when the isDocumentTypeCourse key
                // is missing.
                documentTypeCourse = offlinePreferences.getBoolean("isDocumentTypeCourse", documentTypeCourse);
                if (documentTypeCourse) {
                    List<ModelOfflineData> modelOfflineData = offlineDataHelper.listCompletedModules(UserSession.
                            userId, UserSession.orgCode);
                    for (ModelOfflineData content : modelOfflineData) {

                        postContentCompletion(content.getCourseId(), content.getModuleId());
                    }
                }
                // One bookmark request per module id, each carrying that module's pending records.
                List<Integer> moduleIds = offlineDataHelper.listModuleIds(UserSession.userId, UserSession.orgCode);
                for (int module : moduleIds) {
                    List<BookmarkRecord> bookmarks = offlineDataHelper.listPendingItems(UserSession.userId,
                            UserSession.orgCode, module);
                    syncBookmarks(bookmarks);
                }

                // Defaults to true, so the first resume after the flag file is created or cleared
                // asks the server; loadCeoMessage writes false on a 200.
                if (flagPreferences.getBoolean("isMsgFromCeo", true)) {
                    loadCeoMessage();
                }
                try {
                    SharedPreferences mPrefs = getSharedPreferences("AssessmentPref", Context.MODE_PRIVATE);
                    // NA is the default when nothing is saved; empty text and the literal string
                    // null are skipped too, so only stored JSON is parsed.
                    String json = mPrefs.getString("submitAssessmentData", "NA");
                    if (json != null && !json.isEmpty() && !json.equals("null") && !json.equals("NA")) {
                        Gson converter = new Gson();
                        ModelSubmitAssessment modelSubmitAssessment = converter.fromJson(json, ModelSubmitAssessment.class);
                        // The SME-evaluation flag saved beside the assessment is passed on with
                        // it.
                        boolean isEvaluationBySME = mPrefs.getBoolean("isEvaluationBySME", false);
                        AppUtils.submitAssessment(this, modelSubmitAssessment, isEvaluationBySME);
                    }
                    SharedPreferences mPrefs2 = getSharedPreferences("AdaptiveAssessmentPref", Context.MODE_PRIVATE);
                    String json2 = mPrefs2.getString("submitAssessmentData", "NA");
                    if (json2 != null && !json2.isEmpty() && !json2.equals("null") && !json2.equals("NA")) {
                        Gson converter = new Gson();
                        ModelSubmitAdaptiveAssessment modelSubmitAssessment = converter.fromJson(json2, ModelSubmitAdaptiveAssessment.class);
                        AppUtils.submitAdaptiveAssessment(this, modelSubmitAssessment);
                    }
                } catch (Exception e) {
                    // Errors from parsing or submitting are swallowed, and the rest of onResume
                    // still runs.
                    e.toString();
                }
            }
            // Reloaded on every resume; after returning from the notification list it is requested
            // a second time and openedNotifications is reset.
            loadNotificationCount();
            if (openedNotifications) {
                loadNotificationCount();
                openedNotifications = false;
            }
        } catch (Exception e) {
           AppLogger.logException(e);
        }
    }


    /**
     * Posts one completed-content event for the course and content ids. The event name is the
     * course id followed by completed, encrypted with AesCipher; e.g. course 15 gives the plain
     * text 15completed before encryption.
     */
    private void postContentCompletion(int courseId, int contentId) {
        ModelContentCompletion modelContentCompletion = null;
        try {
            String eventNameEncrypted = AesCipher.encrypt(courseId + "completed");
            modelContentCompletion = new ModelContentCompletion<>(courseId, contentId, eventNameEncrypted, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mainApi.postContentCompletion(authToken, modelContentCompletion)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            new AppUtils().handleUnauthorized(response, UjjivanDashboardActivity.this);
                            // The document-course flag is cleared only on a successful response.
                            // After a failed call it stays set, so the next online
                            // resume posts the completions again.
                            if (response.isSuccessful()) {
                                offlinePreferencesEditor.putBoolean("isDocumentTypeCourse", false);
                                offlinePreferencesEditor.commit();
                            }
                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {

                    }
                });
    }

    /**
     * Sends one module's bookmark records in a single request; on success the same record objects
     * get the new status and are written back through offlineDataHelper, and a network failure
     * does nothing.
     */
    private void syncBookmarks(List<BookmarkRecord> records) {
        mainApi.postBookmarkingDataSync(authToken, records)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // Every sent record is marked with sync status 1 only on a successful
                            // response. After a failed call the records keep their
                            // status, and the next online resume sends them again.
                            if (response.isSuccessful()) {
                                for (BookmarkRecord record : records) {
                                    record.setSyncStatus(1);
                                    offlineDataHelper.updateProgress(record);
                                }
                            }
                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {

                    }
                });
    }
}
