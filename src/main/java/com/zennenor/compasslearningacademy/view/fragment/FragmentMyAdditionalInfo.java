/*
 * Shows the user's extra profile details: two spinners (currency and time zone) and a two-column
 * grid of label/value pairs. onCreateView inflates and binds the layout, takes the settings list
 * and profile from the hosting ActivityMyProfile, then calls loadSpinners. loadSpinners parses two
 * bundled JSON assets with Gson, fills both spinners and preselects the profile's values, then
 * calls setupProfileFields to build the grid. Both settings and profile must be assigned before
 * loadSpinners runs, because it and setupProfileFields read them; the host activity must be an
 * ActivityMyProfile or the casts in onCreateView fail.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCurrency;
import com.zennenor.compasslearningacademy.model.ModelProfile;
import com.zennenor.compasslearningacademy.model.ModelProfileValues;
import com.zennenor.compasslearningacademy.model.ModelSettings;
import com.zennenor.compasslearningacademy.model.ModelTimeZone;
import com.zennenor.compasslearningacademy.view.ActivityMyProfile;

import adapter.ProfileFieldAdapter;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FragmentMyAdditionalInfo extends Fragment {
    View rootView;
    /**
     * Display names kept in the same order as timeZones, so spinner position i matches
     * timeZones.get(i); currencyNames pairs with currencies the same way.
     */
    ArrayList timeZoneNames = new ArrayList();
    ArrayList currencyNames = new ArrayList();
    @BindView(R.id.recyclerProfileField)
    RecyclerView mRecyclerProfileField;
    /**
     * Rebuilt in place by setupProfileFields; the same list instance is handed to
     * ProfileFieldAdapter.
     */
    List profileValues = new ArrayList();
    private ModelProfile profile;
    /**
     * Raw list whose entries are cast to ModelSettings one by one in setupProfileFields.
     */
    private List settings;
    @BindView(R.id.spinnerCurrency)
    AppCompatSpinner mSpinnerCurrency;
    @BindView(R.id.spinnerTimeZone)
    AppCompatSpinner mSpinnerTimeZone;
    private List timeZones;
    private List currencies;


    /**
     * Walks settings in order; for each configured setting, its configured column name selects
     * which profile getter supplies the value, and its changed column name becomes the label. Null
     * or empty values are skipped, so the grid lists only non-empty mapped fields in settings
     * order. Example: a configured setting with column "Area" and changed name "Region", on a
     * profile whose area is "North", adds the pair ("Region", "North").
     */
    private void setupProfileFields() {
        // Clearing first keeps repeated calls from appending duplicate entries.
        profileValues.clear();
        for (int i = 0; i < settings.size(); i++) {
            ModelSettings settingModel = (ModelSettings) settings.get(i);
            // Unconfigured settings are skipped even when the profile holds a value for that
            // column.
            if (settingModel.isConfigured()) {
                // The configured column name must be non-null, since a switch on a null String
                // throws NullPointerException.
                switch (settingModel.getConfiguredColumnName()) {
                    case "ConfigurationColumn1":
                        // Each case uses the same test, non-null and length above zero; a
                        // whitespace-only value still passes and is shown.
                        if (profile.getConfigurationColumn1() != null && profile.getConfigurationColumn1().length() > 0) {
                            ModelProfileValues values = new ModelProfileValues(settingModel.getChangedColumnName(), profile.getConfigurationColumn1());
                            profileValues.add(values);
                        }
                        break;
                    case "ConfigurationColumn2":
                        if (profile.getConfigurationColumn2() != null && profile.getConfigurationColumn2().length() > 0) {
                            ModelProfileValues values = new ModelProfileValues(settingModel.getChangedColumnName(), profile.getConfigurationColumn2());
                            profileValues.add(values);
                        }
                        break;
                    case "ConfigurationColumn3":
                        if (profile.getConfigurationColumn3() != null && profile.getConfigurationColumn3().length() > 0) {
                            ModelProfileValues values = new ModelProfileValues(settingModel.getChangedColumnName(),
                                    profile.getConfigurationColumn3());
                            profileValues.add(values);
                        }
                        break;
                    case "ConfigurationColumn4":
                        if (profile.getConfigurationColumn4() != null && profile.getConfigurationColumn4().length() > 0) {
                            ModelProfileValues values = new ModelProfileValues(settingModel.getChangedColumnName(),
                                    profile.getConfigurationColumn4());
                            profileValues.add(values);
                        }
                        break;
                    case "ConfigurationColumn5":
                        if (profile.getConfigurationColumn5() != null && profile.getConfigurationColumn5().length() > 0) {
                            ModelProfileValues values = new ModelProfileValues(settingModel.getChangedColumnName(),
                                    profile.getConfigurationColumn5());
                            profileValues.add(values);
                        }
                        break;
                    case "ConfigurationColumn6":
                        if (profile.getConfigurationColumn6() != null && profile.getConfigurationColumn6().length() > 0) {
                            ModelProfileValues values = new ModelProfileValues(settingModel.getChangedColumnName(),
                                    profile.getConfigurationColumn6());
                            profileValues.add(values);
                        }
                        break;
                    case "ConfigurationColumn7":
                        if (profile.getConfigurationColumn7() != null && profile.getConfigurationColumn7().length() > 0) {
                            ModelProfileValues values = new ModelProfileValues(settingModel.getChangedColumnName(),
                                    profile.getConfigurationColumn7());
                            profileValues.add(values);
                        }
                        break;
                    case "ConfigurationColumn8":
                        if (profile.getConfigurationColumn8() != null && profile.getConfigurationColumn8().length() > 0) {
                            ModelProfileValues values = new ModelProfileValues(settingModel.getChangedColumnName(),
                                    profile.getConfigurationColumn8());
                            profileValues.add(values);
                        }
                        break;
                    case "ConfigurationColumn9":
                        if (profile.getConfigurationColumn9() != null && profile.getConfigurationColumn9().length() > 0) {
                            ModelProfileValues values = new ModelProfileValues(settingModel.getChangedColumnName(), profile.getConfigurationColumn9());
                            profileValues.add(values);
                        }

                        break;
                    case "ConfigurationColumn10":
                        if (profile.getConfigurationColumn10() != null && profile.getConfigurationColumn10().length() > 0) {
                            ModelProfileValues values = new ModelProfileValues(settingModel.getChangedColumnName(), profile.getConfigurationColumn10());
                            profileValues.add(values);
                        }

                        break;
                    case "ConfigurationColumn11":
                        if (profile.getConfigurationColumn11() != null && profile.getConfigurationColumn11().length() > 0) {
                            ModelProfileValues values = new ModelProfileValues(settingModel.getChangedColumnName(), profile.getConfigurationColumn11());
                            profileValues.add(values);
                        }

                        break;
                    case "ConfigurationColumn12":
                        if (profile.getConfigurationColumn12() != null && profile.getConfigurationColumn12().length() > 0) {
                            ModelProfileValues values = new ModelProfileValues(settingModel.getChangedColumnName(), profile.getConfigurationColumn12());
                            profileValues.add(values);
                        }

                        break;
                    // Besides the twelve numbered columns, four named attributes map straight to
                    // their own profile getters.
                    case "Location":
                        if (profile.getLocation() != null && profile.getLocation().length() > 0) {
                            ModelProfileValues values = new ModelProfileValues(settingModel.getChangedColumnName(), profile.getLocation());
                            profileValues.add(values);
                        }

                        break;
                    case "Business":
                        if (profile.getBusiness() != null && profile.getBusiness().length() > 0) {
                            ModelProfileValues values = new ModelProfileValues(settingModel.getChangedColumnName(), profile.getBusiness());
                            profileValues.add(values);
                        }

                        break;
                    case "Area":
                        if (profile.getArea() != null && profile.getArea().length() > 0) {
                            ModelProfileValues values = new ModelProfileValues(settingModel.getChangedColumnName(), profile.getArea());
                            profileValues.add(values);
                        }

                        break;
                    case "Group":
                        if (profile.getGroup() != null && profile.getGroup().length() > 0) {
                            ModelProfileValues values = new ModelProfileValues(settingModel.getChangedColumnName(), profile.getGroup());
                            profileValues.add(values);
                        }

                        break;
                    // Column names matching no case add nothing.
                    default:
                        break;
                }

            }
        }
        // Built only after the list is complete, so the adapter starts with every entry.
        ProfileFieldAdapter adapter = new ProfileFieldAdapter(getActivity(), profileValues);
        mRecyclerProfileField.setAdapter(adapter);
        // Two columns, filled row by row; five entries give three rows with one item in the last.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        mRecyclerProfileField.setLayoutManager(manager);

    }

    /**
     * Parses both assets, fills the spinners, selects the profile's current values, then always
     * builds the profile grid.
     */
    private void loadSpinners() {
        String tZjson = null;
        String currencyJson = null;
        // Each reader returns null when its asset cannot be read; Gson then returns null for that
        // list, and the loop over it throws into the catch below, leaving the spinners unfilled.
        tZjson = readTimeZonesJson();
        currencyJson = readCurrenciesJson();
        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ModelTimeZone objects for each array element.
            Type listType1 = new TypeToken<ArrayList<ModelTimeZone>>() {
            }.getType();
            timeZones = new Gson().fromJson(tZjson, listType1);
            Type listType2 = new TypeToken<ArrayList<ModelCurrency>>() {
            }.getType();
            currencies = new Gson().fromJson(currencyJson, listType2);
            // Cleared so a repeat call does not append a second copy of every name.
            timeZoneNames.clear();
            currencyNames.clear();
            for (ModelTimeZone tZ : (ArrayList<ModelTimeZone>) timeZones) {
                timeZoneNames.add(tZ.getName());

            }
            for (ModelCurrency cur : (ArrayList<ModelCurrency>) currencies) {
                currencyNames.add(cur.getName());
            }
            ArrayAdapter<String> timeZoneAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, timeZoneNames);
            mSpinnerTimeZone.setAdapter(timeZoneAdapter);
            ArrayAdapter<String> currencyAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, currencyNames);

            mSpinnerCurrency.setAdapter(currencyAdapter);
            // Checking contains first sends a missing or null currency to position 0; for example,
            // a profile currency absent from the asset list selects the first entry.
            if (currencyNames.contains(profile.getCurrency()))
                mSpinnerCurrency.setSelection(currencyNames.indexOf(profile.getCurrency()));
            else
                mSpinnerCurrency.setSelection(0);
            if (timeZoneNames.contains(profile.getTimeZone()))
                mSpinnerTimeZone.setSelection(timeZoneNames.indexOf(profile.getTimeZone()));
            else
                mSpinnerTimeZone.setSelection(0);
        } catch (Exception e) {
            // Any failure here, including a null profile or a null list, is only logged; the
            // method continues.
            e.printStackTrace();
        }
        // Outside the try, so the grid is built whether or not the spinner setup succeeded.
        setupProfileFields();

    }

    /**
     * Sizes the buffer from available() on the opened asset, fills it with one read and decodes it
     * as UTF-8; returns null on IOException.
     */
    public String readCurrenciesJson() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("currencies.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return json;

    }

    /**
     * Same reading steps as readCurrenciesJson, on the time zone asset; its result is parsed into
     * ModelTimeZone objects.
     */
    public String readTimeZonesJson() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("timezones.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return json;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_additional_info, container, false);
        // Binding must precede loadSpinners, which writes to the bound spinners and recycler.
        ButterKnife.bind(this, rootView);
        Toast.makeText(getActivity(),"Adededefbisdv",Toast.LENGTH_SHORT).show();
        // Both values come from the host activity at view creation; a host of another class throws
        // ClassCastException here.
        settings = ((ActivityMyProfile) getActivity()).getUserSettings();
        profile = ((ActivityMyProfile) getActivity()).getUserProfile();
        loadSpinners();
        return rootView;
    }
}
