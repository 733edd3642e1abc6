/*
 * Shows the signed-in user's profile in two switchable panels. The basic panel holds name, role,
 * decrypted mobile number, ID and the language, currency and time-zone spinners; the additional
 * panel holds a two-column grid of configured fields. onCreateView binds the views, builds the
 * authorization header and, when online, starts a chain: loadProfile fetches the profile, its
 * success calls loadSettings, and that success calls showProfile, which fills the views and then
 * calls populateProfileFields. The profile and settings fields are shared state written by those
 * callbacks, and showProfile needs both to be set. An empty or failed response at either step ends
 * the chain with the no-data view.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.QRCodeDialog;
import com.zennenor.compasslearningacademy.model.ModelCurrency;
import com.zennenor.compasslearningacademy.model.ModelProfile;
import com.zennenor.compasslearningacademy.model.ModelProfileValues;
import com.zennenor.compasslearningacademy.model.ModelSettings;
import com.zennenor.compasslearningacademy.model.ModelTimeZone;
import com.zennenor.compasslearningacademy.service.APIInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import adapter.ProfileFieldAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.NetworkUtils;

import app.util.AesCipher;
import app.util.AppLogger;
import app.util.UserSession;

public class FragmentProfileOld extends Fragment {

    @BindView(R.id.recyclerProfileField)
    RecyclerView mRecyclerProfileField;

    /**
     * Inflated layout root, kept so onCreateView can return it after the views are bound into it.
     */
    View rootView;
    /**
     * Spinner labels, filled in showProfile. These lists are cleared before each fill, so each
     * call to showProfile holds exactly one set.
     */
    ArrayList timeZoneNames = new ArrayList();
    ArrayList currencyNames = new ArrayList();
    /**
     * Rows for the additional-info grid. Entries are rebuilt from scratch in
     * populateProfileFields.
     */
    List profileValues = new ArrayList();

    /**
     * Profile from the last non-null getUserDetails response; it stays null until then and is read
     * by showProfile, populateProfileFields and the QR code dialog.
     */
    private ModelProfile profile;

    APIInterface apiInterface;
    /**
     * Built in onCreateView as the session's token type, a space, then its access token; type
     * "Bearer" and token "abc" give "Bearer abc". Both API calls send it.
     */
    private String authorization;
    /**
     * Settings list from getUserSetting; each entry names a profile column, gives its display
     * label and says whether it is configured.
     */
    private List settings;
    /**
     * Parsed again from the bundled timezones.json and currencies.json assets on each showProfile
     * call; only their names reach the spinners.
     */
    private List timeZones;
    private List currencies;

    @BindView(R.id.layoutBasic)
    ScrollView mLayoutBasic;

    @BindView(R.id.layoutAdditional)
    ScrollView mLayoutAdditional;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.noInternet)
    AppCompatTextView mNoInternet;

    @BindView(R.id.noData)
    AppCompatTextView mNoData;

    @BindView(R.id.basicInfoLayout)
    RelativeLayout mBasicInfoLayout;

    @BindView(R.id.additionalInfoLayout)
    RelativeLayout mAdditionalInfoLayout;

    @BindView(R.id.profileImage)
    CircleImageView mProfileImage;

    @BindView(R.id.userName)
    AppCompatTextView mUserName;

    @BindView(R.id.userRole)
    AppCompatTextView mUserRole;

    @BindView(R.id.mobileNumber)
    AppCompatEditText mMobileNumber;

    @BindView(R.id.userID)
    AppCompatTextView mEmployeeCode;

    @BindView(R.id.qrCodeIcon)
    RelativeLayout mQRCodeIcon;

    @BindView(R.id.spinnerCurrency)
    AppCompatSpinner mSpinnerCurrency;

    @BindView(R.id.spinnerTimeZone)
    AppCompatSpinner mSpinnerTimeZone;

    @BindView(R.id.spinnerLanguage)
    AppCompatSpinner mSpinnerLanguage;

    /**
     * Rebuilds the additional-info rows by walking settings in order. For each configured entry it
     * picks the profile value named by its configured column name and uses the entry's changed
     * column name as the row label. A null or empty value, an unconfigured entry, or a column name
     * outside the switch adds no row. For example, a configured setting with column "Area" and
     * label "Region", plus a profile area of "North", yields the row ("Region", "North"). Two
     * settings naming the same column give two rows. Both profile and settings must be non-null.
     */
    private void populateProfileFields() {
        profileValues.clear();
        final Iterator iterator = settings.iterator();
        while (iterator.hasNext()) {
            final ModelSettings modelSettings = (ModelSettings) iterator.next();
            if (modelSettings.isConfigured()) {
                ModelProfileValues values = null;
                // Matching is exact and case-sensitive, so a name such as "area" matches no case
                // and is skipped.
                switch (modelSettings.getConfiguredColumnName()) {
                    case "ConfigurationColumn1":
                        if (profile.getConfigurationColumn1() != null && profile.getConfigurationColumn1().length() > 0) {
                            values = new ModelProfileValues(modelSettings.getChangedColumnName(), profile.getConfigurationColumn1());
                        }
                        break;
                    case "ConfigurationColumn2":
                        if (profile.getConfigurationColumn2() != null && profile.getConfigurationColumn2().length() > 0) {
                            values = new ModelProfileValues(modelSettings.getChangedColumnName(), profile.getConfigurationColumn2());
                        }
                        break;
                    case "ConfigurationColumn3":
                        if (profile.getConfigurationColumn3() != null && profile.getConfigurationColumn3().length() > 0) {
                            values = new ModelProfileValues(modelSettings.getChangedColumnName(), profile.getConfigurationColumn3());
                        }
                        break;
                    case "ConfigurationColumn4":
                        if (profile.getConfigurationColumn4() != null && profile.getConfigurationColumn4().length() > 0) {
                            values = new ModelProfileValues(modelSettings.getChangedColumnName(), profile.getConfigurationColumn4());
                        }
                        break;
                    case "ConfigurationColumn5":
                        if (profile.getConfigurationColumn5() != null && profile.getConfigurationColumn5().length() > 0) {
                            values = new ModelProfileValues(modelSettings.getChangedColumnName(), profile.getConfigurationColumn5());
                        }
                        break;
                    case "ConfigurationColumn6":
                        if (profile.getConfigurationColumn6() != null && profile.getConfigurationColumn6().length() > 0) {
                            values = new ModelProfileValues(modelSettings.getChangedColumnName(), profile.getConfigurationColumn6());
                        }
                        break;
                    case "ConfigurationColumn7":
                        if (profile.getConfigurationColumn7() != null && profile.getConfigurationColumn7().length() > 0) {
                            values = new ModelProfileValues(modelSettings.getChangedColumnName(), profile.getConfigurationColumn7());
                        }
                        break;
                    case "ConfigurationColumn8":
                        if (profile.getConfigurationColumn8() != null && profile.getConfigurationColumn8().length() > 0) {
                            values = new ModelProfileValues(modelSettings.getChangedColumnName(), profile.getConfigurationColumn8());
                        }
                        break;
                    case "ConfigurationColumn9":
                        if (profile.getConfigurationColumn9() != null && profile.getConfigurationColumn9().length() > 0) {
                            values = new ModelProfileValues(modelSettings.getChangedColumnName(), profile.getConfigurationColumn9());
                        }
                        break;
                    case "ConfigurationColumn10":
                        if (profile.getConfigurationColumn10() != null && profile.getConfigurationColumn10().length() > 0) {
                            values = new ModelProfileValues(modelSettings.getChangedColumnName(), profile.getConfigurationColumn10());
                        }
                        break;
                    case "ConfigurationColumn11":
                        if (profile.getConfigurationColumn11() != null && profile.getConfigurationColumn11().length() > 0) {
                            values = new ModelProfileValues(modelSettings.getChangedColumnName(), profile.getConfigurationColumn11());
                        }
                        break;
                    case "ConfigurationColumn12":
                        if (profile.getConfigurationColumn12() != null && profile.getConfigurationColumn12().length() > 0) {
                            values = new ModelProfileValues(modelSettings.getChangedColumnName(), profile.getConfigurationColumn12());
                        }
                        break;
                    case "Business":
                        if (profile.getBusiness() != null && profile.getBusiness().length() > 0) {
                            values = new ModelProfileValues(modelSettings.getChangedColumnName(), profile.getBusiness());
                        }
                        break;
                    case "Area":
                        if (profile.getArea() != null && profile.getArea().length() > 0) {
                            values = new ModelProfileValues(modelSettings.getChangedColumnName(), profile.getArea());
                        }
                        break;
                    case "Location":
                        if (profile.getLocation() != null && profile.getLocation().length() > 0) {
                            values = new ModelProfileValues(modelSettings.getChangedColumnName(), profile.getLocation());
                        }
                        break;
                    case "Group":
                        if (profile.getGroup() != null && profile.getGroup().length() > 0) {
                            values = new ModelProfileValues(modelSettings.getChangedColumnName(), profile.getGroup());
                        }
                }
                // values is still null when the chosen profile value was empty or the name matched
                // no case.
                if (values != null)
                    profileValues.add(values);
            }
        }
        // The adapter gets the same list object that was filled above, so it shows every entry
        // appended in this call.
        ProfileFieldAdapter adapter = new ProfileFieldAdapter(getActivity(), profileValues);
        mRecyclerProfileField.setAdapter(adapter);

        // Two columns are filled row by row from the top, so five entries take three rows and the
        // last row holds one.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        mRecyclerProfileField.setLayoutManager(manager);
    }

    /**
     * Fills the basic-info section and the spinners, then builds the additional-info grid. It runs
     * only after both the profile and the settings have arrived. Any exception is logged, and the
     * progress bar is swapped for the no-data view.
     */
    private void showProfile() {
        try {
            // String.valueOf turns a null value into the text "null" instead of throwing, so a
            // missing name or role shows as that word.
            mUserName.setText(String.valueOf(profile.getUserName()));
            mUserRole.setText(String.valueOf(profile.getUserRole()));
            // The profile carries the number in encrypted form and AesCipher decodes it for
            // display. A failure here reaches the outer catch and shows the no-data view.
            mMobileNumber.setText(AesCipher.decrypt(String.valueOf(profile.getMobileNumber())));
            mEmployeeCode.setText(String.valueOf(profile.getUserId()));

            // The language spinner offers a single entry and is set to it further down.
            ArrayList language = new ArrayList();
            language.add("English");
            ArrayAdapter spinnerArrayAdapter3 = new ArrayAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line, language);
            mSpinnerLanguage.setAdapter(spinnerArrayAdapter3);

            // Both asset readers return null on an IOException. Gson then yields a null list, and
            // the loops below throw, which the inner catch only prints.
            String timeZoneString = readTimeZonesJson();
            String currencyString = readCurrenciesJson();
            try {
                Type timeZoneType = new TypeToken<List<ModelTimeZone>>() {
                }.getType();
                timeZones = new Gson().fromJson(timeZoneString, timeZoneType);

                Type currencyType = new TypeToken<List<ModelCurrency>>() {
                }.getType();
                currencies = new Gson().fromJson(currencyString, currencyType);

                // Cleared before refilling so that a repeated call does not append a second copy
                // of the names.
                timeZoneNames.clear();
                currencyNames.clear();
                Iterator timeZoneIterator = timeZones.iterator();
                while (timeZoneIterator.hasNext()) {
                    timeZoneNames.add(((ModelTimeZone) timeZoneIterator.next()).getName());
                }
                Iterator currencyIterator = currencies.iterator();
                while (currencyIterator.hasNext()) {
                    currencyNames.add(((ModelCurrency) currencyIterator.next()).getName());
                }

                ArrayAdapter spinnerArrayAdapter1 = new ArrayAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line,
                        timeZoneNames);
                mSpinnerTimeZone.setAdapter(spinnerArrayAdapter1);

                ArrayAdapter spinnerArrayAdapter2 = new ArrayAdapter(getActivity(),
                        android.R.layout.simple_dropdown_item_1line, currencyNames);
                mSpinnerCurrency.setAdapter(spinnerArrayAdapter2);

                mSpinnerLanguage.setSelection(0);
                // Selects the saved currency by its position in the name list and falls back to
                // the first entry when it is absent. For names ["Euro", "Rupee"] and a saved
                // "Rupee" the index is 1. The time zone below follows the same rule.
                if (currencyNames.contains(profile.getCurrency())) {
                    mSpinnerCurrency.setSelection(currencyNames.indexOf(profile.getCurrency()));
                } else
                    mSpinnerCurrency.setSelection(0);
                if (timeZoneNames.contains(profile.getTimeZone())) {
                    mSpinnerTimeZone.setSelection(timeZoneNames.indexOf(profile.getTimeZone()));
                } else
                    mSpinnerTimeZone.setSelection(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The basic panel is shown by default; the additional panel appears only after a tap
            // on its header.
            mProgressBar.setVisibility(View.GONE);
            mNoData.setVisibility(View.GONE);
            mNoInternet.setVisibility(View.GONE);
            mLayoutBasic.setVisibility(View.VISIBLE);
            mLayoutAdditional.setVisibility(View.GONE);

            // Runs last, once the panels are visible; its own exceptions reach the outer catch.
            populateProfileFields();
        } catch (Exception e) {
            AppLogger.logError(e);
            mProgressBar.setVisibility(View.GONE);
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the asynchronous profile request. Retrofit delivers these callbacks on the Android
     * main thread, so they touch views directly. A null body, as with an error status, and a
     * transport failure both end with the no-data view. Only a non-null body goes on to
     * loadSettings.
     */
    public void loadProfile() {
        Call<ModelProfile> call = apiInterface.getUserDetails(authorization);
        call.enqueue(new Callback<ModelProfile>() {

            @Override
            public void onResponse(Call<ModelProfile> call, Response<ModelProfile> response) {

                if (response.body() != null) {
                    profile = response.body();
                    // Settings are fetched only after the profile is stored, so showProfile later
                    // finds both set.
                    loadSettings();
                } else {
                    mProgressBar.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ModelProfile> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fetches the settings list with the fixed arguments 1 and 50. On a non-null body it stores
     * the list and calls showProfile; otherwise it shows the no-data view. loadProfile calls it
     * after storing the profile, so profile is set when showProfile runs from here.
     */
    public void loadSettings() {
        Call<List<ModelSettings>> call = apiInterface.getUserSetting(this.authorization, Integer.valueOf(1), Integer.valueOf(50));
        call.enqueue(new Callback<List<ModelSettings>>() {

            @Override
            public void onResponse(Call<List<ModelSettings>> call, Response<List<ModelSettings>> response) {

                if (response.body() != null) {
                    settings = response.body();
                    showProfile();
                } else {
                    mProgressBar.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<ModelSettings>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Reads the whole currencies.json asset into a buffer sized by available() and decodes it as
     * UTF-8. Returns null when the asset cannot be opened or read.
     */
    public String readCurrenciesJson() {
        try {
            InputStream is = getActivity().getAssets().open("currencies.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as readCurrenciesJson, for timezones.json; showProfile calls both before parsing.
     */
    public String readTimeZonesJson() {
        try {
            InputStream is = getActivity().getAssets().open("timezones.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow inflation because the view fields are looked up inside rootView;
        // until then they are null.
        rootView = inflater.inflate(R.layout.fragment_profile_old, container, false);
        ButterKnife.bind(this, rootView);

        // Reads the session's login response directly, so a login must have completed before this
        // fragment is created.
        authorization = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        apiInterface = ApiClient.customGsonRetrofit().create(APIInterface.class);

        // Initial state shows only the progress bar until the request chain finishes or fails.
        mLayoutAdditional.setVisibility(View.GONE);
        mLayoutBasic.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mNoInternet.setVisibility(View.GONE);
        mNoData.setVisibility(View.GONE);

        // The two headers toggle the panels, so after either tap exactly one panel is visible.
        mAdditionalInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutAdditional.setVisibility(View.VISIBLE);
                mLayoutBasic.setVisibility(View.GONE);
            }
        });

        mBasicInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutAdditional.setVisibility(View.GONE);
                mLayoutBasic.setVisibility(View.VISIBLE);
            }
        });

        // When offline at creation, no request is made and the no-internet view is shown; nothing
        // in this class retries later.
        if (NetworkUtils.isOnline(getActivity())) {
            loadProfile();
        } else {
            mProgressBar.setVisibility(View.GONE);
            mNoInternet.setVisibility(View.VISIBLE);
        }

        mQRCodeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the profile as it is held at tap time, which is null until loadProfile's
                // response has been stored.
                Dialog builder = new QRCodeDialog(getActivity(), profile);
                // Layout and background are set on the dialog's window before show, so it fills
                // the screen over a transparent backdrop.
                builder.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                builder.show();
            }
        });
        return rootView;
    }
}
