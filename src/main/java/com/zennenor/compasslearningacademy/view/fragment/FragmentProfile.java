/*
 * Shows the signed-in user's profile details and reward points, with two tabs that show or hide
 * the basic-info panel. onCreateView binds the views, reads the tab list from the hosting
 * ActivityMyProfile, and starts loadUserDetails. That method opens a blocking progress dialog,
 * builds the API client and auth header, and requests the profile. When the profile arrives, its
 * fields fill the text views (several are passed through AesCipher.decrypt first), and only then
 * is loadRewardPoints chained, reusing the same client and header.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelProfile;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.ActivityMyProfile;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;

import app.util.AesCipher;
import app.util.AppLogger;
import app.util.UserSession;

// this fragment shows the user details
public class FragmentProfile extends Fragment {

    @BindView(R.id.layoutBasic)
    ScrollView layoutBasic; // ScrollView containing the basic user details
    @BindView(R.id.lastLoginText)
    AppCompatTextView lastLoginText; // textview that shows the last login time of the user i.e. employee
    @BindView(R.id.mUserRole)
    AppCompatTextView mUserRole; // textview showing the role of the user
    @BindView(R.id.mMobileNumber)
    AppCompatTextView mMobileNumber; // textview showing the mobile number of the user
    @BindView(R.id.mEmployeeCode)
    AppCompatTextView mEmployeeCode; // textview showing the employee code/id of the user i.e. employee
    @BindView(R.id.mEmailId)
    AppCompatTextView mEmailId; // textview showing user email id
    @BindView(R.id.businessCountry)
    AppCompatTextView businessCountry; // textview that shows the business unit
    @BindView(R.id.supervisorEmail)
    AppCompatTextView supervisorEmail; // textview showing superior i.e. supervisor email
    @BindView(R.id.showBasicInfo)
    AppCompatTextView showBasicInfo; // tab that shows the basic info
    @BindView(R.id.showAdditionalInfo)
    AppCompatTextView showAdditionalInfo; // tab that hides the basic info
    @BindView(R.id.rewardPointsText)
    AppCompatTextView rewardPointsText; // textview showing the reward points

    View rootView;

    List entryList = new ArrayList();
    ArrayList infoList = new ArrayList();
    ArrayList detailList = new ArrayList();

    /**
     * Created in loadUserDetails and reused by loadRewardPoints, so the reward call works only
     * after loadUserDetails has run.
     */
    public APIInterface apiInterface;
    private ModelProfile profile; // containing the profile info of the user i.e. employee
    private List tabList; // list provided by the hosting activity
    private String authHeader; // authorization token

    // to load the reward points
    private void loadRewardPoints() {
        // Any exception while enqueuing is logged rather than thrown. A failed reward call leaves
        // rewardPointsText unchanged.
        try {
            apiInterface.getRewardPointUser(authHeader).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Both a non-null body and HTTP 200 are needed. The body is turned into
                        // text with String.valueOf, so a body of 150 shows as "150".
                        if (response.body() != null && response.code() == 200) {
                            String rewardPoints = String.valueOf(response.body());
                            rewardPointsText.setText(rewardPoints);
                        }
                    } catch (Exception e) {
                        AppLogger.log(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {

                }
            });
        } catch (Exception e) {
            AppLogger.log(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadUserDetails() {
        // progress dialog, dismissed once the profile data arrives
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        // The dialog cannot be cancelled, so it stays up until onResponse or onFailure dismisses
        // it.
        progressDialog.setMessage("Please Wait....");
        progressDialog.setCancelable(false);
        progressDialog.show();
        apiInterface = ApiClient.customGsonRetrofit().create(APIInterface.class);
        // If the session has no login response, the exception is printed and authHeader keeps its
        // previous value, which is null on first use. The request below is still sent.
        try {
            authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }
        apiInterface.getUserDetails(authHeader).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The dialog is dismissed before any view is filled, so an exception later in
                    // this block still closes it. That exception is logged by the catch below.
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        profile = (ModelProfile) response.body();
                        mUserRole.setText(String.valueOf(profile.getRoleName()));
                        mMobileNumber.setText(AesCipher.decrypt(String.valueOf(profile.getMobileNumber())));
                        mEmployeeCode.setText(AesCipher.decrypt(String.valueOf(profile.getUserId())));
                        mEmailId.setText(AesCipher.decrypt(String.valueOf(profile.getEmailId())));
                        // The last-login text comes from UserSession.userDetails rather than the
                        // profile response, and it is rendered as HTML.
                        lastLoginText.setText(Html.fromHtml(UserSession.userDetails.getLastLoggedInTime()));
                        businessCountry.setText(getResources().getString(R.string.businesscountry) + " " + profile.getBusiness());
                        // reportsTo is decrypted as is, while the other encrypted fields go
                        // through String.valueOf first.
                        supervisorEmail.setText(getResources().getString(R.string.supervisorEmail) + " " + AesCipher.decrypt(profile.getReportsTo()));
                        // Runs only after a profile body has arrived and been shown, so reward
                        // points never load when the profile call fails.
                        loadRewardPoints();
                    }
                } catch (Exception e) {
                    AppLogger.log(e);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, rootView);
        // The host must be ActivityMyProfile, otherwise the cast throws ClassCastException.
        tabList = ((ActivityMyProfile) getActivity()).getUserSettings();
        loadUserDetails();

        // The basic tab takes the selected colour, turns the other tab white and shows
        // layoutBasic. The additional tab below does the reverse and hides layoutBasic.
        showBasicInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBasicInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.tabSelectedTextColorMyProfile));
                showAdditionalInfo.setTextColor(Color.WHITE);
                layoutBasic.setVisibility(View.VISIBLE);
            }
        });

        showAdditionalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBasicInfo.setTextColor(Color.WHITE);
                showAdditionalInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.tabSelectedTextColorMyProfile));
                layoutBasic.setVisibility(View.GONE);
            }
        });

        // This must come after both listeners are set, so that the basic tab's listener runs and
        // sets the starting colours and visibility.
        showBasicInfo.performClick(); // to default click on basicinfo tab

        return rootView;
    }

}
