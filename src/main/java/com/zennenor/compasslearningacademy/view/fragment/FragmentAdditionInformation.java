/*
 * Shows a user's additional profile details: read-only time-zone and currency spinners filled from
 * bundled JSON assets, and a two-column grid of configured profile fields. onCreateView binds the
 * views and takes the profile from the host activity. It parses both assets into name lists,
 * selects the profile's values in the spinners and then, when online, requests the user settings.
 * When offline it shows a no-connection alert instead. A settings response replaces the settings
 * list, and populateProfileFields turns it into label and value pairs for the grid.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelCurrency;
import com.zennenor.compasslearningacademy.model.ModelProfile;
import com.zennenor.compasslearningacademy.model.ModelProfileValues;
import com.zennenor.compasslearningacademy.model.ModelSettings;
import com.zennenor.compasslearningacademy.model.ModelTimeZone;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.TeamUserActivity;

import adapter.ProfileFieldAdapter;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.NetworkUtils;

import app.util.UserSession;

public class FragmentAdditionInformation extends Fragment {

    @BindView(R.id.spinnerCurrency)
    AppCompatSpinner mSpinnerCurrency;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.spinnerTimeZone)
    AppCompatSpinner mSpinnerTimeZone;

    @BindView(R.id.recyclerProfileField)
    RecyclerView mRecyclerProfileField;

    /**
     * Names in the same order as the parsed lists: timeZoneNames matches timeZones and
     * currencyNames matches currencies. A spinner position therefore indexes both.
     */
    ArrayList timeZoneNames = new ArrayList<>();
    ArrayList currencyNames = new ArrayList<>();
    /**
     * Parsed from the JSON assets as raw lists and cast to List<ModelTimeZone> and
     * List<ModelCurrency> when iterated.
     */
    private List timeZones, currencies;
    View rootView;
    private APIInterface apiService;
    private String authHeader;
    /**
     * Read by populateProfileFields and by the spinner selection without a null check.
     */
    private ModelProfile profile;
    /**
     * Starts as the host activity's list and is replaced by a non-null API response body.
     */
    List<ModelSettings> settings = new ArrayList<>();
    /**
     * Rebuilt by populateProfileFields and handed to the grid adapter.
     */
    List<ModelProfileValues> profileValues = new ArrayList<>();

    /**
     * Builds profileValues from settings. For each configured setting, the profile value named by
     * getConfiguredColumnName is shown under the label getChangedColumnName. For example, a
     * configured "Area" setting with the changed name "Region" and a profile area of "North" adds
     * the pair ("Region", "North"). Column names that are not listed are skipped. Entries held
     * from an earlier call are removed first. profile must be non-null.
     */
    private void populateProfileFields() {

        profileValues.clear();
        // Only configured columns that have a value in the profile are shown
        for (ModelSettings setting : settings){
            if (setting.isConfigured()){
                // A null column name makes this string switch throw NullPointerException. The
                // catch in loadUserSettings then prints it, and no new adapter is set.
                switch (setting.getConfiguredColumnName()){
                    case "ConfigurationColumn1":
                        // Each case treats null and an empty string alike and leaves that field
                        // out, so no label appears with a blank value. If two settings name the
                        // same column, the pair is added twice.
                        if (profile.getConfigurationColumn1() != null && profile.getConfigurationColumn1().length() > 0)
                            profileValues.add(new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn1()));
                        break;
                    case "ConfigurationColumn2":
                        if (profile.getConfigurationColumn2() != null && profile.getConfigurationColumn2().length() > 0)
                            profileValues.add(new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn2()));
                        break;
                    case "ConfigurationColumn3":
                        if (profile.getConfigurationColumn3() != null && profile.getConfigurationColumn3().length() > 0)
                            profileValues.add(new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn3()));
                        break;
                    case "ConfigurationColumn4":
                        if (profile.getConfigurationColumn4() != null && profile.getConfigurationColumn4().length() > 0)
                            profileValues.add(new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn4()));
                        break;
                    case "ConfigurationColumn5":
                        if (profile.getConfigurationColumn5() != null && profile.getConfigurationColumn5().length() > 0)
                            profileValues.add(new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn5()));
                        break;
                    case "ConfigurationColumn6":
                        if (profile.getConfigurationColumn6() != null && profile.getConfigurationColumn6().length() > 0)
                            profileValues.add(new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn6()));
                        break;
                    case "ConfigurationColumn7":
                        if (profile.getConfigurationColumn7() != null && profile.getConfigurationColumn7().length() > 0)
                            profileValues.add(new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn7()));
                        break;
                    case "ConfigurationColumn8":
                        if (profile.getConfigurationColumn8() != null && profile.getConfigurationColumn8().length() > 0)
                            profileValues.add(new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn8()));
                        break;
                    case "ConfigurationColumn9":
                        if (profile.getConfigurationColumn9() != null && profile.getConfigurationColumn9().length() > 0)
                            profileValues.add(new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn9()));
                        break;
                    case "Business":
                        if (profile.getBusiness() != null && profile.getBusiness().length() > 0)
                            profileValues.add(new ModelProfileValues(setting.getChangedColumnName(), profile.getBusiness()));
                        break;
                    case "Area":
                        if (profile.getArea() != null && profile.getArea().length() > 0)
                            profileValues.add(new ModelProfileValues(setting.getChangedColumnName(), profile.getArea()));
                        break;
                    case "Group":
                        if (profile.getGroup() != null && profile.getGroup().length() > 0)
                            profileValues.add(new ModelProfileValues(setting.getChangedColumnName(), profile.getGroup()));
                        break;
                    case "ConfigurationColumn10":
                        if (profile.getConfigurationColumn10() != null && profile.getConfigurationColumn10().length() > 0)
                            profileValues.add(new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn10()));
                        break;
                    case "ConfigurationColumn11":
                        if (profile.getConfigurationColumn11() != null && profile.getConfigurationColumn11().length() > 0)
                            profileValues.add(new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn11()));
                        break;
                    case "ConfigurationColumn12":
                        if (profile.getConfigurationColumn12() != null && profile.getConfigurationColumn12().length() > 0)
                            profileValues.add(new ModelProfileValues(setting.getChangedColumnName(), profile.getConfigurationColumn12()));
                        break;
                    case "Location":
                        if (profile.getLocation() != null && profile.getLocation().length() > 0)
                            profileValues.add(new ModelProfileValues(setting.getChangedColumnName(), profile.getLocation()));
                        break;
                }
            }
        }
        // The progress bar is hidden here and when the settings call fails. It stays visible
        // when the call returns no body.
        mProgressBar.setVisibility(View.GONE);

        // A new adapter and layout manager are set on every call, so the grid always reflects the
        // profileValues just built.
        ProfileFieldAdapter fieldAdapter = new ProfileFieldAdapter(getActivity(),  profileValues);
        mRecyclerProfileField.setAdapter(fieldAdapter);

        // Two columns with vertical scrolling: for example, five pairs fill rows of 2, 2 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerProfileField.setLayoutManager(gridLayoutManager);
    }

    /**
     * Sends the auth header with the fixed arguments 1 and 50. Retrofit runs these callbacks on
     * the main thread, where they touch the views.
     */
    public void loadUserSettings() {
        apiService.getUserSetting(authHeader, 1, 50).enqueue(new Callback<List<ModelSettings>>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<List<ModelSettings>> call, @NonNull Response<List<ModelSettings>> response) {
                // Retrofit gives a null body for non-success responses. Errors therefore skip this
                // branch, and settings keep the host activity's list.
                if (response.body() != null) {
                    settings = response.body();
                    // Any exception while building the fields is printed and swallowed. If it is
                    // thrown before the progress bar line, the bar stays visible.
                    try {
                        populateProfileFields();
                    } catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<List<ModelSettings>> call, @NonNull Throwable t) {
                // A network failure leaves settings and the grid unchanged.
                t.printStackTrace();
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns the whole currencies.json asset as a UTF-8 string, or null when opening or reading
     * throws IOException. getActivity() must be non-null here.
     */
    public String readCurrenciesJson() {
        String json = null;
        try {

            InputStream is = getActivity().getAssets().open("currencies.json");

            // The buffer is sized from available(), and one read call fills it.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);

        } catch (IOException ex) {

            ex.printStackTrace();

        }
        return json;
    }

    /**
     * Same steps as readCurrenciesJson, applied to timezones.json. Returns null on IOException.
     */
    public String readTimeZonesJson() {
        String json = null;
        try {

            InputStream is = getActivity().getAssets().open("timezones.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);

        } catch (IOException ex) {

            ex.printStackTrace();

        }
        return json;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_additional_info, container, false);
        ButterKnife.bind(this, rootView);
        apiService =  ApiClient.customGsonRetrofit().create(APIInterface.class);
        // Built from the session's login response and sent with the settings request.
        authHeader = UserSession.loginResponse.getToken_type() + " " +UserSession.loginResponse.getAccess_token();
        // The casts require the host to be TeamUserActivity. Any other host throws
        // ClassCastException here, outside any try.
        profile  = ((TeamUserActivity) getActivity()).mUser;
        settings = ((TeamUserActivity) getActivity()).mFirstList;

        String timeZoneJsonStr = readTimeZonesJson();
        String currenciesJsonStr = readCurrenciesJson();
        mSpinnerCurrency.setEnabled(false);
        mSpinnerTimeZone.setEnabled(false);

        try {
            // TypeToken keeps the generic element type, so Gson builds ModelTimeZone objects
            // rather than untyped maps.
            Type listType = new TypeToken<List<ModelTimeZone>>() {
            }.getType();
            // Gson returns null for null JSON, so a failed asset read makes the name loop below
            // throw. That exception is caught at the end of this block.
            timeZones = new Gson().fromJson(timeZoneJsonStr, listType);

            Type listType2 = new TypeToken<List<ModelCurrency>>() {
            }.getType();
            currencies = new Gson().fromJson(currenciesJsonStr, listType2);

            // The lists are instance fields. Clearing them first stops entries from piling up when
            // the view is created again for the same fragment.
            timeZoneNames.clear();
            currencyNames.clear();
            for (ModelTimeZone tz: (List<ModelTimeZone>) timeZones) {
                timeZoneNames.add(tz.getName());
            }

            for (ModelCurrency curr: (List<ModelCurrency>) currencies) {
                currencyNames.add(curr.getName());
            }

            ArrayAdapter timezoneAdapter = new ArrayAdapter(getActivity(),  android.R.layout
                    .simple_dropdown_item_1line, timeZoneNames);
            mSpinnerTimeZone.setAdapter(timezoneAdapter);
            ArrayAdapter currencyAdapter = new ArrayAdapter(getActivity(),  android.R.layout
                    .simple_dropdown_item_1line, currencyNames);
            mSpinnerCurrency.setAdapter(currencyAdapter);

            // The profile's currency is selected by its position in the name list, and a value not
            // in the list falls back to position 0. For example, a currency listed third in the
            // file gives position 2.
            if (currencyNames.contains(profile.getCurrency()))
                mSpinnerCurrency.setSelection(currencyNames.indexOf(profile.getCurrency()));
            else
                mSpinnerCurrency.setSelection(0);

            // Time zones follow the same rule: a name found in the list selects its index, and any
            // other value selects 0.
            if (timeZoneNames.contains(profile.getTimeZone()))
                mSpinnerTimeZone.setSelection(timeZoneNames.indexOf(profile.getTimeZone()));
            else
                mSpinnerTimeZone.setSelection(0);
        } catch (Exception ex){
            // A parsing or selection failure is only printed. The spinners may then be empty or
            // left at their default selection, and the settings request below still runs.
            ex.printStackTrace();
        }
        // Disabled again after the try, so both spinners are read-only whether parsing succeeded
        // or threw.
        mSpinnerTimeZone.setEnabled(false);
        mSpinnerCurrency.setEnabled(false);

        // Settings are requested only when online. Offline, the grid is never filled, and an alert
        // is shown instead.
        if (NetworkUtils.isOnline(getActivity())) {
            loadUserSettings();
        } else {
            ModelAlertDialog model = new ModelAlertDialog();
            model.setSuccess(false);
            model.setInfo(false);
            model.setAlertTitle(getResources().getString(R.string.noConnection));
            model.setAlertMsg(getResources().getString(R.string.noInternet));
            // Only the positive button is enabled, and its OK label comes from string resources.
            model.setPositiveEnabled(true);
            model.setNegativeEnabled(false);
            model.setNeutralEnabled(false);
            model.setTextPositiveBtn(getResources().getString(R.string.ok));
            CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(),model);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Neither the back key nor an outside touch cancels the alert, so the OK button is the
            // only way to close it.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);

            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    // alertDialog is effectively final, which lets this anonymous listener refer
                    // to it.
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
        return rootView;
    }
}
