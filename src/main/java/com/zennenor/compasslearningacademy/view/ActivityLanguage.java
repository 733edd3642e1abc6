/*
 * Language picker that marks the current language with a check image and lists the available
 * languages from a string array. Choosing one, or pressing OK for English, opens a confirm dialog.
 * On confirmation the code is saved under "APP_LANGUAGE", the locale is applied, a
 * "LanguageChange" broadcast is sent inside the app package, the online-login flag is set and the
 * dashboard is restarted. setupLanguageList runs from onCreate with null, which reads the saved
 * code, and from onConfigurationChanged with the new configuration, which reads its locale.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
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
import com.google.android.material.appbar.AppBarLayout;

import adapter.LanguageAdapter;

import java.util.List;
import java.util.Locale;

import app.util.AppConfig;
import app.util.AppUtils;

public class ActivityLanguage extends ActivityBase {

    /**
     * Assigned only in the null-configuration path of setupLanguageList, from the saved
     * preference, which defaults to "en-US".
     */
    public String selectedLanguage;
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerLanguage)
    RecyclerView mRecyclerLanguage;
    @BindView(R.id.englishCheck)
    AppCompatImageView englishCheck;
    @BindView(R.id.marathiCheck)
    AppCompatImageView marathiCheck;
    @BindView(R.id.hindiCheck)
    AppCompatImageView hindiCheck;
    @BindView(R.id.arabicCheck)
    AppCompatImageView arabicCheck;
    @BindView(R.id.japaneseCheck)
    AppCompatImageView japaneseCheck;
    @BindView(R.id.englishLayout)
    RelativeLayout englishLayout;
    @BindView(R.id.marathiLayout)
    RelativeLayout marathiLayout;
    @BindView(R.id.hindiLayout)
    RelativeLayout hindiLayout;
    @BindView(R.id.arabicLayout)
    RelativeLayout arabicLayout;
    @BindView(R.id.japaneseLayout)
    RelativeLayout japaneseLayout;
    @BindView(R.id.btnOk)
    AppCompatButton btnOk;
    /**
     * Built by AppUtils.buildLanguageList from the languageArray resource and shared with the
     * adapter.
     */
    List languages;
    LanguageAdapter languageAdapter;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;

    /**
     * The dialog message is the set_language text followed directly by the display name and " ?".
     * Confirming persists and applies language_code; cancelling, or touching outside the dialog,
     * only closes it.
     */
    private void showLanguageConfirmDialog(final String language_code, final String language_name) {


        ModelAlertDialog alertDialogModel = new ModelAlertDialog();
        alertDialogModel.setSuccess(true);
        alertDialogModel.setInfo(true);
        alertDialogModel.setAlertTitle(getResources().getString(R.string.appSetting));
        alertDialogModel.setAlertMsg(getResources().getString(R.string.set_language) + language_name + " ?");
        alertDialogModel.setPositiveEnabled(true);
        alertDialogModel.setNegativeEnabled(true);
        alertDialogModel.setNeutralEnabled(false);
        alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));
        alertDialogModel.setTextNegativeBtn(getResources().getString(R.string.cancel));

        final CustomAlertDialog customDialog = new CustomAlertDialog(this, alertDialogModel);
        customDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setCancelable(true);
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                preferencesEditor.putString("APP_LANGUAGE", language_code);
                // commit() writes synchronously, so the new code is stored before the dashboard
                // restarts and reads it.
                preferencesEditor.commit();

                Configuration config = new Configuration();
                // The single-argument Locale constructor lowercases the code, so "en-US" becomes
                // "en-us"; its toString still matches "en-US" in setupLanguageList because the
                // comparison there ignores case.
                config.locale = new Locale(language_code);
                // Calling onConfigurationChanged directly pushes the locale into the base
                // context's resources and refreshes the check marks before the activity leaves.
                onConfigurationChanged(config);

                Intent intent = new Intent("LanguageChange");
                // setPackage limits delivery of the broadcast to receivers inside this app.
                intent.setPackage(getPackageName());
                sendBroadcast(intent);

                Intent dashboardIntent = new Intent(ActivityLanguage.this, UjjivanDashboardActivity.class);

                // Leaving the picker always switches to online mode: the global flag is cleared,
                // the dashboard gets isOnlineLogin=true, and the same value is committed to the
                // inherited offline preferences editor.
                AppConfig.offlineMode = false;
                dashboardIntent.putExtra("isOnlineLogin", true);
                offlinePreferencesEditor.putBoolean("isOnlineLogin", true);
                offlinePreferencesEditor.commit();
                startActivity(dashboardIntent);
                finish();

            }
        });
        customDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();

    }

    /**
     * Reapplies the screenshot block, reopens the language preferences, sets the check mark and
     * rebuilds the adapter and click listeners, so it can run again after each configuration
     * change.
     */
    private void setupLanguageList(Configuration newConfig) {
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        preferences = getSharedPreferences("APP_LANGUAGE", MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        if (newConfig != null) {
            // Only the listed codes are matched. te, ta, kn, gu and bn reach updateLanguageChecks,
            // which has no case for them and shows the English check. Any other code leaves the
            // checks unchanged.
            if (newConfig.locale.toString().equalsIgnoreCase("en-US")) {
                updateLanguageChecks("en-US");
            } else if (newConfig.locale.toString().equalsIgnoreCase("hi")) {
                updateLanguageChecks("hi");
            } else if (newConfig.locale.toString().equalsIgnoreCase("mr")) {
                updateLanguageChecks("mr");
            } else if (newConfig.locale.toString().equalsIgnoreCase("te")) {
                updateLanguageChecks("te");
            } else if (newConfig.locale.toString().equalsIgnoreCase("ta")) {
                updateLanguageChecks("ta");
            } else if (newConfig.locale.toString().equalsIgnoreCase("kn")) {
                updateLanguageChecks("kn");
            } else if (newConfig.locale.toString().equalsIgnoreCase("gu")) {
                updateLanguageChecks("gu");
            } else if (newConfig.locale.toString().equalsIgnoreCase("bn")) {
                updateLanguageChecks("bn");
            }
        } else {
            // on first opening, mark the saved language (English by default)
            selectedLanguage = preferences.getString("APP_LANGUAGE", "en-US");
            updateLanguageChecks(selectedLanguage);
        }

        // The list is rebuilt from resources on every call, so after a locale change it comes from
        // the newly applied resources.
        languages = AppUtils.buildLanguageList(getResources().getStringArray(R.array.languageArray));
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        languageAdapter = new LanguageAdapter(this, languages, false);

        DividerItemDecoration listDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        listDivider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        mRecyclerLanguage.setLayoutManager(linearLayoutManager);
        mRecyclerLanguage.setAdapter(languageAdapter);
        mRecyclerLanguage.addItemDecoration(listDivider);
        languageAdapter.setOnItemClickListener(new LanguageAdapter.OnLanguageClickListener() {
            @Override
            public void onItemClick(ModelLanguage item, int position) {

                final String language_name = item.getLanguageDisplayName();
                // Both the language code and its display name come from the tapped item; nothing
                // is saved until the dialog is confirmed.
                showLanguageConfirmDialog(item.getLanguageCode(), language_name);
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The OK button always offers English, whatever is currently selected.
                showLanguageConfirmDialog("en-US", "English");
            }
        });
    }

    /**
     * Shows exactly one of the five check images and hides the rest; the value is matched exactly,
     * including case.
     */
    private void updateLanguageChecks(String languageName) {
        switch (languageName) {
            case "hi":
                englishCheck.setVisibility(View.GONE);
                marathiCheck.setVisibility(View.GONE);
                hindiCheck.setVisibility(View.VISIBLE);
                arabicCheck.setVisibility(View.GONE);
                japaneseCheck.setVisibility(View.GONE);
                break;
            case "mr":
                englishCheck.setVisibility(View.GONE);
                marathiCheck.setVisibility(View.VISIBLE);
                hindiCheck.setVisibility(View.GONE);
                arabicCheck.setVisibility(View.GONE);
                japaneseCheck.setVisibility(View.GONE);
                break;
            case "ar":
                englishCheck.setVisibility(View.GONE);
                marathiCheck.setVisibility(View.GONE);
                hindiCheck.setVisibility(View.GONE);
                arabicCheck.setVisibility(View.VISIBLE);
                japaneseCheck.setVisibility(View.GONE);
                break;
            // English, also for any language without its own check mark
            case "en-US":
            // "en-US" and every unmatched code fall through to here, so an unknown code shows the
            // English check.
            default:
                englishCheck.setVisibility(View.VISIBLE);
                marathiCheck.setVisibility(View.GONE);
                hindiCheck.setVisibility(View.GONE);
                arabicCheck.setVisibility(View.GONE);
                japaneseCheck.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Updating the base context's resources makes later getString calls and the rebuilt list
        // use the new locale.
        getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        setupLanguageList(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ButterKnife.bind(this);
        // Null makes setupLanguageList read the saved language instead of a configuration locale.
        setupLanguageList(null);
    }

}
