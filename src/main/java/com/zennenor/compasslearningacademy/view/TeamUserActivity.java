/*
 * Shows one team member's profile: a header with name, decrypted email and profile picture, and
 * four tabs of details below it. onCreate reads the member's UserID and UserRole from the intent,
 * sets up the back arrow, and calls loadUserProfile when online. loadUserProfile blocks the screen
 * with a progress dialog while it fetches the profile, and only a successful response fills the
 * header and attaches the tab pager. TeamUserPagerAdapter then hands userRole or userId to each
 * tab's fragment through its arguments.
 */
package com.zennenor.compasslearningacademy.view;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelProfile;
import com.zennenor.compasslearningacademy.model.ModelProfileRequest;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.fragment.FragmentAdditionInformation;
import com.zennenor.compasslearningacademy.view.fragment.FragmentBasicInformation;
import com.zennenor.compasslearningacademy.view.fragment.FragmentLearningStatus;
import com.zennenor.compasslearningacademy.view.fragment.FragmentManagerEvaluation;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AesCipher;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

public class TeamUserActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.userName)
    AppCompatTextView mUserName;
    @BindView(R.id.userEmail)
    AppCompatTextView mUserEmail;
    @BindView(R.id.userLastLogin)
    AppCompatTextView userLastLogin;
    @BindView(R.id.userProfileImage)
    CircleImageView mUserProfileImage;


    /**
     * Created for each load and dismissed on every outcome of the request.
     */
    ProgressDialog mProgressDialog;

    private String mAuthHeader;
    private APIInterface mApiService;
    /**
     * Set from the response body, and null until the profile loads.
     */
    public ModelProfile mUser;
    public String userId;
    public String userRole;

    /**
     * Both stay null until a successful response, because they are created inside the response
     * callback.
     */
    private TeamUserPagerAdapter mPagerAdapter;
    private ViewPager mViewPager;
    public List mFirstList = new ArrayList();
    public List mSecondList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);
        ButterKnife.bind(this);

        if (AppConfig.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mApiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
        // UserSession.loginResponse must already be set. The header joins the token type and the
        // access token with one space.
        mAuthHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        // get team user id and role
         userId = getIntent().getExtras().getString("UserID", "");
         // getExtras() must be non-null, so this activity has to be started with extras. A missing
         // key gives an empty string rather than null.
         userRole = getIntent().getExtras().getString("UserRole", "");

        setSupportActionBar(toolbar);
        ActionBar mActionBar = getSupportActionBar();

        // getSupportActionBar can return null. The exception is logged, and the screen continues
        // without the up arrow.
        try {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(true);
            mActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logError(e);
        }

        // When offline, nothing is loaded. OK closes the screen, while back or an outside touch
        // only dismisses the dialog and leaves an empty header.
        if (NetworkUtils.isOnline(this)) {
            loadUserProfile();
        } else {
            final ModelAlertDialog mModelAlertDialog = new ModelAlertDialog();
            mModelAlertDialog.setSuccess(false);
            mModelAlertDialog.setInfo(false);
            mModelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            mModelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            mModelAlertDialog.setPositiveEnabled(true);
            mModelAlertDialog.setNegativeEnabled(false);
            mModelAlertDialog.setNeutralEnabled(false);
            mModelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog customDialog = new CustomAlertDialog(this, mModelAlertDialog);
            customDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customDialog.setCancelable(true);
            customDialog.setCanceledOnTouchOutside(true);
            customDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    customDialog.dismiss();
                    finish();
                }
            });
            customDialog.show();
        }
    }

    /**
     * Sends one profile request for userId. The progress dialog cannot be cancelled, so the screen
     * waits until onResponse or onFailure dismisses it.
     */
    private void loadUserProfile() {
        mProgressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        mProgressDialog.setMessage(getResources().getString(R.string.please_wait));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        ModelProfileRequest request = new ModelProfileRequest();
        // The ID comes straight from the intent, and an empty string is sent as it is.
        request.setID(userId);

        mApiService.getUserByID(mAuthHeader, request).enqueue(new Callback<ModelProfile>() {
            @Override
            public void onResponse(Call<ModelProfile> call, Response<ModelProfile> response) {
                try {
                    // Dismissed first, so that neither the success path nor the error toast leaves
                    // the dialog on screen.
                    mProgressDialog.dismiss();
                    // A null body covers error statuses and empty responses, and both show a toast
                    // and close the screen.
                    if (response.body() != null) {
                        mUser = response.body();
                        // The requested ID is stored on the model, so mUser carries it.
                        mUser.setUserId(userId);
                        // Any exception in this block, such as a null name or picture, goes to the
                        // catch below. That catch dismisses the dialog, shows a toast, and closes
                        // the activity.
                        mUserName.setText(mUser.getUserName().toUpperCase());
                        // The email arrives encrypted and is shown decrypted.
                        mUserEmail.setText(AesCipher.decrypt(mUser.getEmailId()));
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.profile_gray)
                                .error(R.mipmap.profile_gray);

                        // Without blob storage, the picture value is a path appended to the
                        // content base URL, so base B and picture p.png load B + p.png.
                        if (!UserSession.blobStorageEnabled) {
                            Glide.with(TeamUserActivity.this)
                                    .applyDefaultRequestOptions(options)
                                    .load(ApiClient.contentRetrofit().baseUrl() + mUser.getProfilePicture())
                                    .into(mUserProfileImage);
                        } else {
                            String imageUrl = mUser.getProfilePicture();
                            String[] stringSeparators = imageUrl.split("://");
                            String path = stringSeparators[stringSeparators.length - 1];
                            String scheme = imageUrl.substring(0, imageUrl.length() - path.length());
                            if (scheme.matches("https://")) {
                                stringSeparators = imageUrl.split(UserSession.contentFolder);
                                path = stringSeparators[stringSeparators.length - 1];
                                imageUrl = ApiClient.contentUrlFallback + UserSession.contentFolder + path;
                            } else {
                                // A relative value, or one with another scheme, is prefixed with
                                // contentUrlFallback as it stands.
                                imageUrl = ApiClient.contentUrlFallback + imageUrl;
                            }
                            Glide.with(TeamUserActivity.this)
                                    .applyDefaultRequestOptions(options)
                                    .load(imageUrl)
                                    .into(mUserProfileImage);
                        }

                        // Create the adapter that will return a fragment for each of the four
                        // tabs of the activity.
                        mPagerAdapter = new TeamUserPagerAdapter(getSupportFragmentManager());

                        // Set up the ViewPager with the sections adapter.
                        mViewPager = (ViewPager) findViewById(R.id.container);
                        // The pager is attached only on success; an exception closes the activity.
                        mViewPager.setAdapter(mPagerAdapter);
                        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
                        // The two listeners keep the tabs and the pager in step both ways: swiping
                        // selects the tab, and tapping a tab moves the pager.
                        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

                    } else {
                        Toast.makeText(TeamUserActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {
                    mProgressDialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(TeamUserActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ModelProfile> call, Throwable t) {
                // Unlike the error paths in onResponse, a failure leaves the activity open with an
                // empty header and no tabs. The try guards the dismissal and the toast.
                try {
                    mProgressDialog.dismiss();
                    Toast.makeText(TeamUserActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * An inner, non-static class, so getItem reads the activity's userId and userRole at the
     * moment each fragment is created.
     */
    public class TeamUserPagerAdapter extends FragmentPagerAdapter {

        @Override
        public int getCount() {
            // Fixed at four tabs, so the pager only asks getItem for positions 0 to 3.
            return 4;
        }

        public TeamUserPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 gets the role, positions 2 and 3 get the user ID, and position 1 gets no
         * arguments. FragmentPagerAdapter calls this only when no fragment exists yet for a
         * position.
         */
        @Override
        public Fragment getItem(int position) {
            // Default for positions outside 0 to 3, which is returned without arguments.
            Fragment fragment = new FragmentBasicInformation();
            Bundle args;

            if (position == 0) {
                fragment = new FragmentBasicInformation();
                args = new Bundle();
                args.putString("UserRole", userRole);
            } else if (position == 1) {
                // this fragment takes no arguments
                return new FragmentAdditionInformation();
            } else if (position == 2) {
                fragment = new FragmentLearningStatus();
                args = new Bundle();
                args.putString("UserID", userId);
            } else if (position == 3) {
                fragment = new FragmentManagerEvaluation();
                args = new Bundle();
                args.putString("UserID", userId);
            } else {
                return fragment;
            }
            // args is assigned on every path that reaches here, because position 1 and
            // out-of-range positions return early.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
