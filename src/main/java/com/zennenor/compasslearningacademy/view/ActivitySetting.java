/*
 * Settings screen where the user picks the interface language, the network allowed for downloads
 * and the fingerprint lock, and can delete downloaded course files and cached data. Each choice
 * opens a confirmation dialog built from a ModelAlertDialog, and only the dialog's positive button
 * writes to SharedPreferences or deletes files. onCreate binds the views, builds the authorization
 * header and calls setupUi(null), which reads the stored values, sets the widgets from them and
 * attaches every listener. Confirming a new language or turning the fingerprint lock on stores the
 * value, finishes the activity and calls logout(), which sends the user back to LoginActivity on a
 * fresh task.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.BiometricManager;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelLanguage;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.google.android.material.appbar.AppBarLayout;

import app.network.ApiClient;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.FingerprintLockManager;
import app.util.UserSession;
import adapter.LanguageAdapter;

import java.io.File;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick handles every fixed row, radio button, label and button on the screen. The language
 * list items and the fingerprint switch use their own listeners, which setupUi attaches.
 */
public class ActivitySetting extends ActivityBase implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.radioWiFi)
    AppCompatRadioButton wifiRadio;

    @BindView(R.id.MobileRadio)
    AppCompatRadioButton mobileRadio;

    @BindView(R.id.radioBoth)
    AppCompatRadioButton bothRadio;

    @BindView(R.id.wifiText)
    AppCompatTextView wifiText;

    @BindView(R.id.mobileDataText)
    AppCompatTextView mobileDataText;

    @BindView(R.id.BothText)
    AppCompatTextView bothText;

    @BindView(R.id.clearAllCourses)
    AppCompatButton clearAllCourses;

    @BindView(R.id.clearCache)
    AppCompatButton clearCache;

    @BindView(R.id.restoreFactory)
    AppCompatButton restoreFactory;

    @BindView(R.id.englishCheck)
    AppCompatImageView englishCheck;

    @BindView(R.id.hindiCheck)
    AppCompatImageView hindiCheck;

    @BindView(R.id.marathiCheck)
    AppCompatImageView marathiCheck;

    @BindView(R.id.arabicCheck)
    AppCompatImageView arabicCheck;

    @BindView(R.id.japaneseCheck)
    AppCompatImageView japaneseCheck;

    @BindView(R.id.englishLayout)
    RelativeLayout englishLayout;

    @BindView(R.id.hindiLayout)
    RelativeLayout hindiLayout;

    @BindView(R.id.marathiLayout)
    RelativeLayout marathiLayout;

    @BindView(R.id.arabicLayout)
    RelativeLayout arabicLayout;

    @BindView(R.id.japaneseLayout)
    RelativeLayout japaneseLayout;

    @BindView(R.id.swFingerPrint)
    SwitchCompat fingerprintRadio;
    /**
     * Holds the last language code applied here. It is set from storage on the first setup and
     * again after a confirmed change, but the newConfig branch of setupUi does not touch it.
     */
    public String languageCode;
    /**
     * Two preference files are used. "myPreference" holds DATA_SELECTION and FINGERPRINT_LOCK, and
     * "APP_LANGUAGE" holds a key of the same name. setupUi recreates both editors on each call,
     * and every write goes through commit(), so it is synchronous.
     */
    private SharedPreferences mainPreferences;
    private SharedPreferences.Editor mainEditor;
    private SharedPreferences languagePreferences;
    private SharedPreferences.Editor languageEditor;
    /**
     * Cached copy of DATA_SELECTION. It is refreshed at setup and on the cancel paths of the
     * dialogs, but not when a new choice is confirmed.
     */
    private String dataSelection;
    private boolean fingerprintLock;
    private boolean dataChangePending = false;
    private boolean languageChangePending = false;
    private boolean fingerprintChangePending = false;

    /**
     * Any exception from the delete walk is logged nowhere and dropped, so a caller cannot tell
     * whether clearing worked. deleteRecursive also removes the cache directory itself as its last
     * step.
     */
    public static void clearCacheDir(Context context) {
        try {

            deleteRecursive(context.getCacheDir());
        } catch (Exception ignored) {

        }
    }

    /**
     * Deletes depth-first, because File.delete() only removes a directory once it is empty. For
     * cache/a/b.txt it deletes b.txt, then a, then cache. Only the result of the final delete of
     * the path passed in is returned; failures on the children are ignored. A path that does not
     * exist returns false. A path whose listFiles() is null, such as a plain file, returns true at
     * once and is not deleted.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {

        if (fileOrDirectory.exists()) {
            File[] children = fileOrDirectory.listFiles();
            if (children == null) {
                return true;
            }
            for (int i = 0; i < children.length; i++) {
                if (children[i].isDirectory()) {
                    deleteRecursive(children[i]);
                } else {
                    children[i].delete();
                }
            }
        }

        return fileOrDirectory.delete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        try {
            // UserSession.loginResponse is static and may be null. The catch then leaves
            // authorization at "", and logout sends that value.
            authorization = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
        // logout() uses this Retrofit service together with the authorization header built above.
        apiInterface = ApiClient.customGsonRetrofit().create(APIInterface.class);

        // Passing null makes setupUi take the language from storage instead of from a
        // Configuration.
        setupUi(null);
    }

    /**
     * Called with null from onCreate and with the new configuration from onConfigurationChanged.
     * Each call sets the screen up again: the editors, widget states, click listeners, language
     * adapter and switch listener.
     */
    private void setupUi(Configuration newConfig) {
        // FLAG_SECURE stops screenshots and screen recording of this window while
        // AppConfig.screenCaptureBlocked is set.
        if(AppConfig.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //toolbar setup
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar() may return null. The catch logs the resulting exception, so a
        // missing action bar does not stop the rest of the setup.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
        // The toolbar's back arrow goes through onBackPressed, so it behaves like the system back
        // button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        //preference and preference editor variables
        mainPreferences = getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        // These two files are also used by logout and by the language and fingerprint dialogs.
        languagePreferences = getSharedPreferences("APP_LANGUAGE", Context.MODE_PRIVATE);
        mainEditor = mainPreferences.edit();
        languageEditor = languagePreferences.edit();

        // Matches on Locale.toString(). The Locale constructor lowercases the language, so new
        // Locale("en-US") yields "en-us", which equalsIgnoreCase still matches. "hi" → "hi" → the
        // Hindi mark. The codes "te", "ta", "kn", "gu" and "bn" reach the default case of
        // updateLanguageCheckmarks and show the English mark. A code with no branch here, such as
        // "ar" or "ja", leaves the checkmarks as they were.
        if (newConfig != null) {
            if (newConfig.locale.toString().equalsIgnoreCase("en-US")) {
                updateLanguageCheckmarks("en-US");

            } else if (newConfig.locale.toString().equalsIgnoreCase("hi")) {
                updateLanguageCheckmarks("hi");

            } else if (newConfig.locale.toString().equalsIgnoreCase("mr")) {
                updateLanguageCheckmarks("mr");


            } else if (newConfig.locale.toString().equalsIgnoreCase("te")) {
                updateLanguageCheckmarks("te");

            } else if (newConfig.locale.toString().equalsIgnoreCase("ta")) {
                updateLanguageCheckmarks("ta");

            } else if (newConfig.locale.toString().equalsIgnoreCase("kn")) {
                updateLanguageCheckmarks("kn");

            } else if(newConfig.locale.toString().equalsIgnoreCase("gu")) {
                updateLanguageCheckmarks("gu");
            }
            else if(newConfig.locale.toString().equalsIgnoreCase("bn")) {
                updateLanguageCheckmarks("bn");
            }
        } else { // case for onCreate()
            // If no language has been stored yet, "en-US" is used, which selects the English
            // checkmark.
            String languageCode = languagePreferences.getString("APP_LANGUAGE", "en-US");
            this.languageCode = languageCode;
            updateLanguageCheckmarks(languageCode);
        }

        // If nothing is stored, "both" is used. That is also the value updateDataSelectionRadios
        // falls back to for unknown strings.
        dataSelection = mainPreferences.getString("DATA_SELECTION", "both");
        updateDataSelectionRadios(dataSelection);

        fingerprintLock = mainPreferences.getBoolean("FINGERPRINT_LOCK", false);
        // setChecked runs before the switch listener is attached further down. So on the first
        // setup, restoring the stored value opens no dialog and writes nothing. On later setups
        // the earlier listener is still attached, but setChecked fires it only if the value
        // changes.
        fingerprintRadio.setChecked(fingerprintLock);

        //setup click listeners
        englishLayout.setOnClickListener(this);
        hindiLayout.setOnClickListener(this);
        marathiLayout.setOnClickListener(this);
        arabicLayout.setOnClickListener(this);
        japaneseLayout.setOnClickListener(this);
        wifiRadio.setOnClickListener(this);
        mobileRadio.setOnClickListener(this);
        bothRadio.setOnClickListener(this);
        wifiText.setOnClickListener(this);
        mobileDataText.setOnClickListener(this);
        bothText.setOnClickListener(this);
        clearAllCourses.setOnClickListener(this);
        clearCache.setOnClickListener(this);
        restoreFactory.setOnClickListener(this);
        String[] arrayLanguage = getResources().getStringArray(R.array.languageArray);

        // The horizontal list is built from the languageArray string resource. A new adapter and
        // layout manager are created on every setupUi call.
        languages = AppUtils.buildLanguageList(arrayLanguage);
        LinearLayoutManager layoutManager= new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
        languageAdapter = new LanguageAdapter(this, languages, true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.divider));
        mRecyclerLanguage.setLayoutManager(layoutManager);
        mRecyclerLanguage.setAdapter(languageAdapter);
        mRecyclerLanguage.addItemDecoration(dividerItemDecoration);
        // Checked once per setupUi call and captured by the switch listener below. A sensor added
        // or enrolled later is not seen until the screen is set up again.
        final boolean hasFingerprint = FingerprintLockManager.isFingerprintAvailable(this);

        // A tap on a list item opens the same confirmation flow as the fixed language rows, using
        // the item's language code.
        languageAdapter.setOnItemClickListener(new LanguageAdapter.OnLanguageClickListener() {
            @Override
            public void onItemClick(ModelLanguage modelLanguage, int selectedPosition) {
                showLanguageChangeDialog(modelLanguage.getLanguageCode());
            }
        });
        // Turning the switch on only opens a confirmation dialog, and the value is stored later by
        // enableFingerprintLock. If no fingerprint is available, only a toast is shown and nothing
        // is stored. Turning it off stores false at once, with no confirmation. setChecked(false)
        // calls made elsewhere while the switch is on also land here, showing the disabled toast
        // and storing false.
        fingerprintRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (hasFingerprint) {
                        showFingerprintLogoutDialog();
                    } else {
                        Toast.makeText(ActivitySetting.this, getResources().getString(R.string.device_not_support_fingerprint), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(ActivitySetting.this, getResources().getString(R.string.fingerptint_disabled), Toast.LENGTH_LONG).show();
                    mainEditor.putBoolean("FINGERPRINT_LOCK", false);
                    mainEditor.commit();
                }
            }
        });

    }

    @BindView(R.id.mRecyclerLanguage)
    RecyclerView mRecyclerLanguage;
    List languages;
    LanguageAdapter languageAdapter;
    int selectedIndex = 0;

    APIInterface apiInterface;
    private boolean loginPending = false;
    private boolean logoutPending = false;
    private boolean restorePending = false;
    private String authorization= "";


    /**
     * Sends the logout request asynchronously. Both callers call finish() before this, and the
     * callbacks still use this activity to start LoginActivity. NEW_TASK together with CLEAR_TASK
     * removes every existing activity in the task, so back cannot return to this screen.
     */
    private void logout() {
        apiInterface.logOut(authorization).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {

                // A network failure leaves UserSession.loginResponse and userDetails set. Only
                // onResponse clears them.
                Intent intent = new Intent(ActivitySetting.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                ActivitySetting.this.finish();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    UserSession.loginResponse = null;
                    UserSession.userDetails = null;
                    if (response.code() == 200) {

                        Intent intent = new Intent(ActivitySetting.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        ActivitySetting.this.finish();
                    } else {
                        Intent intent = new Intent(ActivitySetting.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        ActivitySetting.this.finish();
                    }
                    // The file cleared is named "False", not "myPreference", so DATA_SELECTION,
                    // FINGERPRINT_LOCK and the stored language survive logout. This lets a lock
                    // that was just enabled apply at the next login. mainPreferences now points at
                    // the "False" file, while mainEditor still edits "myPreference".
                    mainPreferences = getSharedPreferences("False", MODE_PRIVATE);
                    SharedPreferences.Editor editor = mainPreferences.edit();
                    editor.clear();
                    editor.commit();

                } catch (Exception ex) {
                    AppLogger.logException(ex);
                }


            }
        });
    }

    /**
     * Confirming runs every delete step on this screen: zip files, the subfolders of files, the
     * cache directory, and the contents of CourseContent and Document. Preferences and the login
     * session are left alone. Cancelling by tapping outside closes the dialog without running
     * either listener.
     */
    private void showRestoreFactoryDialog() {
        final ModelAlertDialog alertModel = new ModelAlertDialog();
        alertModel.setSuccess(true);
        alertModel.setInfo(true);
        alertModel.setAlertTitle(getResources().getString(R.string.appSetting));
        alertModel.setAlertMsg(getResources().getString(R.string.restoreFactoryMsg));
        alertModel.setPositiveEnabled(true);
        alertModel.setNegativeEnabled(true);
        alertModel.setNeutralEnabled(false);
        alertModel.setTextPositiveBtn(getResources().getString(R.string.yes));
        alertModel.setTextNegativeBtn(getResources().getString(R.string.no));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertModel);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                deleteZipFiles();
                clearFilesFolder();

                ActivitySetting.clearCacheDir(ActivitySetting.this);
                deleteCourseContentAndDocuments();

                alertDialog.dismiss();

            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * Exactly one checkmark is visible afterwards. "en-US" and any code without its own case
     * all show the English mark, because default shares the English branch.
     */
    private void updateLanguageCheckmarks(String languageCode) {
        // updating language checkmarks
        switch (languageCode) {

            // A String switch compares with equals, so the match is case-sensitive: "EN-US" or
            // "en-us" takes the default branch and shows the English mark.
            case "en-US":
            default:
                englishCheck.setVisibility(View.VISIBLE);
                hindiCheck.setVisibility(View.GONE);
                arabicCheck.setVisibility(View.GONE);
                marathiCheck.setVisibility(View.GONE);
                japaneseCheck.setVisibility(View.GONE);
                break;
            case "ar":
                englishCheck.setVisibility(View.GONE);
                hindiCheck.setVisibility(View.GONE);
                arabicCheck.setVisibility(View.VISIBLE);
                marathiCheck.setVisibility(View.GONE);
                japaneseCheck.setVisibility(View.GONE);
                break;
            case "hi":
                englishCheck.setVisibility(View.GONE);
                hindiCheck.setVisibility(View.VISIBLE);
                arabicCheck.setVisibility(View.GONE);
                marathiCheck.setVisibility(View.GONE);
                japaneseCheck.setVisibility(View.GONE);
                break;
            case "mr":
                englishCheck.setVisibility(View.GONE);
                hindiCheck.setVisibility(View.GONE);
                arabicCheck.setVisibility(View.GONE);
                japaneseCheck.setVisibility(View.GONE);
                marathiCheck.setVisibility(View.VISIBLE);
                break;
            case "ja":
                englishCheck.setVisibility(View.GONE);
                hindiCheck.setVisibility(View.GONE);
                arabicCheck.setVisibility(View.GONE);
                marathiCheck.setVisibility(View.GONE);
                japaneseCheck.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sets all three radios explicitly, so exactly one stays checked. That matters after a click
     * has visually checked a radio before its dialog is answered. Unknown values are shown as
     * "both", the same as the stored default.
     */
    private void updateDataSelectionRadios(String dataSelection) {
        // updating data selection radios
        switch (dataSelection) {
            case "mobile":
                wifiRadio.setChecked(false);
                mobileRadio.setChecked(true);
                bothRadio.setChecked(false);
                break;
            case "wifi":
                wifiRadio.setChecked(true);
                mobileRadio.setChecked(false);
                bothRadio.setChecked(false);
                break;
            case "both":
                wifiRadio.setChecked(false);
                mobileRadio.setChecked(false);
                bothRadio.setChecked(true);
                break;
            default:
                wifiRadio.setChecked(false);
                mobileRadio.setChecked(false);
                bothRadio.setChecked(true);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Each radio and its text label lead to the same dialog, so tapping either one behaves the
        // same. A radio can appear checked as soon as it is tapped, before anything is stored. The
        // cancel path of the dialog restores the radios from storage.
        switch (v.getId()) {
            case R.id.englishLayout:
                showLanguageChangeDialog("en-US");
                break;
            case R.id.hindiLayout:
                showLanguageChangeDialog("hi");
                break;
            case R.id.marathiLayout:
                showLanguageChangeDialog("mr");
                break;
            case R.id.arabicLayout:
                showLanguageChangeDialog("ar");
                break;
            case R.id.japaneseLayout:
                showLanguageChangeDialog("ja");
                break;
            case R.id.clearAllCourses:
                showClearAllCoursesDialog();
                break;
            case R.id.clearCache:
                showClearCacheDialog();
                break;
            case R.id.restoreFactory:
                showRestoreFactoryDialog();
                break;
            case R.id.radioWiFi:
            case R.id.wifiText:
                showDataSelectionDialog("wifi");
                break;
            case R.id.MobileRadio:
            case R.id.mobileDataText:
                showDataSelectionDialog("mobile");
                break;
            case R.id.radioBoth:
            case R.id.BothText:
                showDataSelectionDialog("both");
                break;
        }
    }


    /**
     * Only the cache directory is removed; downloaded course files and documents are kept.
     */
    private void showClearCacheDialog() {
        final ModelAlertDialog alertModel = new ModelAlertDialog();
        alertModel.setSuccess(true);
        alertModel.setInfo(true);
        alertModel.setAlertTitle(getResources().getString(R.string.appSetting));
        alertModel.setAlertMsg(getResources().getString(R.string.delete_app_cache));
        alertModel.setPositiveEnabled(true);
        alertModel.setNegativeEnabled(true);
        alertModel.setNeutralEnabled(false);
        alertModel.setTextPositiveBtn(getResources().getString(R.string.yes));
        alertModel.setTextNegativeBtn(getResources().getString(R.string.no));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertModel);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                ActivitySetting.clearCacheDir(ActivitySetting.this);
                alertDialog.dismiss();
            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Removes downloaded content and the subfolders of files, but unlike the restore dialog it
     * leaves the cache directory alone.
     */
    private void showClearAllCoursesDialog() {
        final ModelAlertDialog alertModel = new ModelAlertDialog();
        alertModel.setSuccess(true);
        alertModel.setInfo(true);
        alertModel.setAlertTitle(getResources().getString(R.string.appSetting));
        alertModel.setAlertMsg(getResources().getString(R.string.delete_all_courses));
        alertModel.setPositiveEnabled(true);
        alertModel.setNegativeEnabled(true);
        alertModel.setNeutralEnabled(false);
        alertModel.setTextPositiveBtn(getResources().getString(R.string.yes));
        alertModel.setTextNegativeBtn(getResources().getString(R.string.no));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertModel);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                deleteZipFiles();
                clearFilesFolder();
                deleteCourseContentAndDocuments();
                alertDialog.dismiss();

            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }


    /**
     * OK stores the given value ("wifi", "mobile" or "both") and redraws the radios from it.
     * Cancel re-reads the stored value, so a radio that was checked by the tap but not confirmed
     * is reset. For example, stored "both" plus a tap on WiFi and then Cancel shows "both" again.
     */
    private void showDataSelectionDialog(final String dataSelection) {
        final ModelAlertDialog alertModel = new ModelAlertDialog();
        alertModel.setSuccess(true);
        alertModel.setInfo(true);
        alertModel.setAlertTitle(getResources().getString(R.string.appSetting));
        alertModel.setAlertMsg(getResources().getString(R.string.do_you_want_change_download_pref));
        alertModel.setPositiveEnabled(true);
        alertModel.setNegativeEnabled(true);
        alertModel.setNeutralEnabled(false);
        alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
        alertModel.setTextNegativeBtn(getResources().getString(R.string.cancel));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertModel);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                mainEditor.putString("DATA_SELECTION", dataSelection);
                mainEditor.commit();
                updateDataSelectionRadios(dataSelection);
                alertDialog.dismiss();

            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                ActivitySetting.this.dataSelection = mainPreferences.getString("DATA_SELECTION", "both");
                updateDataSelectionRadios(ActivitySetting.this.dataSelection);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * Second step of a language change, reached only from showLanguageChangeDialog. The code is
     * committed before anything else, so the stored value is in place before the broadcast goes
     * out and before logout. Calling onConfigurationChanged pushes the new locale into the base
     * resources and reruns setupUi, which redraws the checkmarks.
     */
    private void showLanguageLogoutDialog(final String languageCode) {
        final ModelAlertDialog alertModel = new ModelAlertDialog();
        alertModel.setSuccess(true);
        alertModel.setInfo(true);
        alertModel.setAlertTitle(getResources().getString(R.string.appSetting));
        alertModel.setAlertMsg(getResources().getString(R.string.need_to_logout));
        alertModel.setPositiveEnabled(true);
        alertModel.setNegativeEnabled(true);
        alertModel.setNeutralEnabled(false);
        alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
        alertModel.setTextNegativeBtn(getResources().getString(R.string.cancel));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertModel);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                languageEditor.putString("APP_LANGUAGE", languageCode);
                languageEditor.commit();
                Configuration newConfig = new Configuration();
                newConfig.locale = new Locale(languageCode);

                onConfigurationChanged(newConfig);

                Intent languageChange = new Intent("LanguageChange");
                // setPackage limits the implicit "LanguageChange" broadcast to receivers inside
                // this app.
                languageChange.setPackage(getPackageName());
                sendBroadcast(languageChange);
                ActivitySetting.this.languageCode = languageCode;
                languageAdapter.notifyDataSetChanged();
                alertDialog.dismiss();
                // finish() is requested before logout() starts, so the network call runs while the
                // activity is closing. The logout callbacks then replace the task with
                // LoginActivity.
                ActivitySetting.this.finish();
                logout();

            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * First step of a language change; OK opens showLanguageLogoutDialog, where the change is
     * actually stored. Cancel re-reads DATA_SELECTION and resets the data radios, not any language
     * state. The language checkmarks stay correct only because nothing was written.
     */
    private void showLanguageChangeDialog(final String languageCode) {
        final ModelAlertDialog alertModel = new ModelAlertDialog();
        alertModel.setSuccess(true);
        alertModel.setInfo(true);
        alertModel.setAlertTitle(getResources().getString(R.string.appSetting));
        alertModel.setAlertMsg(getResources().getString(R.string.do_you_want_change_language));
        alertModel.setPositiveEnabled(true);
        alertModel.setNegativeEnabled(true);
        alertModel.setNeutralEnabled(false);
        alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
        alertModel.setTextNegativeBtn(getResources().getString(R.string.cancel));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertModel);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                showLanguageLogoutDialog(languageCode);
            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                dataSelection = mainPreferences.getString("DATA_SELECTION", "both");
                updateDataSelectionRadios(dataSelection);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Shown when the switch is turned on and a fingerprint is available. OK hands off to
     * enableFingerprintLock. Cancel calls setChecked(false), which runs the switch listener's off
     * branch (a toast and a stored false); then the lines below show the same toast and store
     * false again.
     */
    private void showFingerprintLogoutDialog() {
        final ModelAlertDialog alertModel = new ModelAlertDialog();
        alertModel.setSuccess(true);
        alertModel.setInfo(true);
        alertModel.setAlertTitle(getResources().getString(R.string.appSetting));
        alertModel.setAlertMsg(getResources().getString(R.string.need_to_logout_fingerprint));
        alertModel.setPositiveEnabled(true);
        alertModel.setNegativeEnabled(true);
        alertModel.setNeutralEnabled(false);
        alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
        alertModel.setTextNegativeBtn(getResources().getString(R.string.cancel));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertModel);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                enableFingerprintLock();
            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
                fingerprintRadio.setChecked(false);
                Toast.makeText(ActivitySetting.this, getResources().getString(R.string.fingerptint_disabled), Toast.LENGTH_LONG).show();
                mainEditor.putBoolean("FINGERPRINT_LOCK", false);
                mainEditor.commit();
            }
        });
        alertDialog.show();
    }

    /**
     * Asks BiometricManager whether strong biometrics can authenticate. On success it stores true,
     * finishes and logs out, so the lock applies from the next login. The listed failure codes
     * turn the switch off and store false. Any other result code matches no case, so nothing is
     * stored and the switch stays on. Each setChecked(false) here also fires the switch listener
     * while the switch is still on.
     */
    public void enableFingerprintLock() {
        BiometricManager biometricManager = BiometricManager.from(this);
        switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                fingerprintRadio.setChecked(true);
                Toast.makeText(this, getResources().getString(R.string.fingerptint_enabled), Toast.LENGTH_LONG).show();
                mainEditor.putBoolean("FINGERPRINT_LOCK", true);
                mainEditor.commit();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.use_fingerprint_to_login), Toast.LENGTH_LONG).show();
                finish();
                logout();
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                fingerprintRadio.setChecked(false);
                Toast.makeText(this, getResources().getString(R.string.failure), Toast.LENGTH_LONG).show();
                mainEditor.putBoolean("FINGERPRINT_LOCK", false);
                mainEditor.commit();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.device_not_have_fingerprint_sensor), Toast.LENGTH_LONG).show();
                fingerprintRadio.setChecked(false);
                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                fingerprintRadio.setChecked(false);
                Toast.makeText(this, getResources().getString(R.string.failure), Toast.LENGTH_LONG).show();
                mainEditor.putBoolean("FINGERPRINT_LOCK", false);
                mainEditor.commit();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.biometric_unavailable), Toast.LENGTH_LONG).show();
                fingerprintRadio.setChecked(false);
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                fingerprintRadio.setChecked(false);
                Toast.makeText(this, getResources().getString(R.string.failure), Toast.LENGTH_LONG).show();
                mainEditor.putBoolean("FINGERPRINT_LOCK", false);
                mainEditor.commit();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.device_not_saved_fingerprint), Toast.LENGTH_LONG).show();
                fingerprintRadio.setChecked(false);
                break;
        }

    }

    /**
     * Runs for a real configuration change and when the language dialog calls it directly. It
     * applies newConfig to the base context's resources, then reruns setupUi with it, so the
     * checkmarks follow the new locale.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getBaseContext().getResources().updateConfiguration(newConfig,
                getBaseContext().getResources().getDisplayMetrics());
        setupUi(newConfig);
    }

    /**
     * Works on getFilesDir()/files. It creates the folder if missing, so listFiles() lists a real
     * directory. Only subdirectories are removed, each through deleteRecursive; plain files
     * directly in the folder are kept. files/a.pdf stays, while files/unit1/ is removed with
     * everything in it.
     */
    private void clearFilesFolder(){
        ContextWrapper cw = new ContextWrapper(ActivitySetting.this);
        File directory = new File(cw.getFilesDir(), "files");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File[] files = directory.listFiles();
        for (int i = 0; i < files.length; i++) {
            if(!files[i].isFile()){
                deleteRecursive(files[i]);
            }

        }
    }

    /**
     * Deletes the direct children of CourseContent and then of Document, logging "Yes" or "no" for
     * each one. File.delete() cannot remove a non-empty directory, so a child folder that still
     * has content logs "no" and remains. Each folder is created first if missing, so the listing
     * works on an existing directory.
     */
    private void deleteCourseContentAndDocuments() {
        ContextWrapper cw = new ContextWrapper(ActivitySetting.this);
        File directory = new File(cw.getFilesDir(), "CourseContent");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File[] files = directory.listFiles();
        for (File file : files) {
            if (file.exists()) {
                if (file.delete()) {
                    AppLogger.log("delete", "Yes");
                } else {
                    AppLogger.log("delete", "no");
                }
            }
        }
        File directory1 = new File(cw.getFilesDir(), "Document");
        if (!directory1.exists()) {
            directory1.mkdirs();
        }
        File[] files1 = directory1.listFiles();
        for (File file : files1) {
            if (file.exists()) {
                if (file.delete()) {
                    AppLogger.log("delete", "Yes");
                } else {
                    AppLogger.log("delete", "no");
                }
            }
        }
    }

    /**
     * Deletes only the direct children of CourseContent whose extension is "zip", ignoring case.
     * The extension is the text after the last dot in the full path, because split takes a regex
     * and "\\." matches a literal dot. "unit1.ZIP" gives "ZIP" and is deleted, while
     * "notes.zip.bak" gives "bak" and is kept.
     */
    private void deleteZipFiles() {
        ContextWrapper cw = new ContextWrapper(ActivitySetting.this);
        File directory = new File(cw.getFilesDir(), "CourseContent");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File[] files = directory.listFiles();
        for (int i = 0; i < files.length; i++) {
            String filePath = files[i].getPath();
            String[] splitPath = filePath.split("\\.");
            String extention = splitPath[splitPath.length - 1];
            if (extention.equalsIgnoreCase("zip")) {
                if (files[i].delete()) {
                    AppLogger.log("delete", "Yes");
                } else {
                    AppLogger.log("delete", "no");
                }
            }
        }
    }
}
