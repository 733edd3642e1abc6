/*
 * Shows the signed-in user's profile header above a tabbed pager of team fragments. onCreate
 * builds the auth header and starts an async profile request that later fills in the mobile
 * number. It fills the name and email from UserSession and loads the profile picture through Glide
 * with the same Authorization header. The pager and TabLayout are linked both ways by listeners.
 * The static managerEvaluationAccess flag decides whether a third tab exists: TeamPagerAdapter
 * reads it to count and create pages, and onCreate removes the third tab when it is false.
 */
package com.zennenor.compasslearningacademy.view;

import android.os.Bundle;
import android.view.WindowManager;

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
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelProfile;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.fragment.FragmentBulkManagerEvaluation;
import com.zennenor.compasslearningacademy.view.fragment.FragmentMySupervisor;
import com.zennenor.compasslearningacademy.view.fragment.FragmentMyTeam;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.util.AesCipher;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

public class MyTeamActivity extends ActivityBase {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.userProfileImage)
    CircleImageView userProfileImage;

    @BindView(R.id.userName)
    AppCompatTextView userName;

    @BindView(R.id.userEmail)
    AppCompatTextView userEmail;

    @BindView(R.id.userMobile)
    AppCompatTextView userMobile;

    private ModelProfile profile;

    private TeamPagerAdapter pagerAdapter;

    private ViewPager viewPager;

    /**
     * Created in loadUserProfile; a new instance replaces it on each call.
     */
    public APIInterface apiService;

    private String authHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        ButterKnife.bind(this);
        // FLAG_SECURE blocks screenshots of this screen while the app-wide switch is on.
        if(AppConfig.screenCaptureBlocked){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; the try logs that case instead of crashing
        // onCreate.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e){
            AppLogger.logException(e);
        }
        // The steps below need UserSession.loginResponse and userDetails to be set. If any step
        // throws, for example a decrypt error, the remaining steps are skipped, including the
        // picture load, and the stack trace is printed.
        try {
            authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            // Asynchronous: the mobile number appears only after the response arrives, after name
            // and email are already shown.
            loadUserProfile();
            userName.setText(UserSession.userDetails.getUserName());
            // The session keeps the email encrypted, and it is decrypted only for display.
            userEmail.setText(AesCipher.decrypt(UserSession.userDetails.getEmailId()));
            // The gray profile image is shown while the picture loads and whenever the request
            // fails.
            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.profile_gray).error(R.mipmap.profile_gray);
            // The picture endpoint is requested with the same Authorization header as the API
            // calls, attached through LazyHeaders on the GlideUrl.
            String imageUrl = ApiClient.baseUrl + "/api/v1/user/GetMyProfilePicture";
            // The options become the default options of this request manager
            Glide.with(this)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(new GlideUrl(imageUrl,
                            new LazyHeaders.Builder().addHeader("Authorization", authHeader).build()))
                    .into(userProfileImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //creating object of pagerAdapter
        pagerAdapter = new TeamPagerAdapter(getSupportFragmentManager());

        //declaring object of pagerAdapter and viewPager
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        //declaring and initializing tabLayout
        TabLayout tabLayout = findViewById(R.id.tabs);

        //Adding addOnPageChangeListener
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        //adding onTabSelectedListener to swipe views
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Without access, getCount returns 2, so the third tab is removed to keep tabs and pages
        // matched. removeTabAt(2) needs at least three tabs to be present at this point.
        if (!UjjivanDashboardActivity.managerEvaluationAccess) {
            tabLayout.removeTabAt(2);
        }
    }

    /**
     * Used to load the User Profile Details
     */
    public void loadUserProfile() {
        // A new service instance is created on every call and overwrites the field.
        apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
        try {
            // Recomputed from the session. If that throws, the request is still sent with whatever
            // authHeader held before, possibly null.
            authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call call = apiService.getUserDetails(authHeader);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A null body, as with an error status, leaves the mobile number text
                    // unchanged.
                    if (response.body() != null) {
                        profile = (ModelProfile) response.body();
                        // The mobile number arrives encrypted and is decrypted for display.
                        userMobile.setText(AesCipher.decrypt(String.valueOf(profile.getMobileNumber())));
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
     * It is a FragmentPagerAdapter class
     * which is used to initialize content of tabs
     */
    public class TeamPagerAdapter extends FragmentPagerAdapter {
        public TeamPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        //method for returning fragment instance
        public Fragment getItem(int position) {
            // Defaults to FragmentMyTeam, so any position that matches no branch still returns a
            // fragment. Example: with access, position 2 gives FragmentBulkManagerEvaluation;
            // without access, only positions 0 and 1 exist because getCount returns 2.
            Fragment fragment = new FragmentMyTeam();
            if (!UjjivanDashboardActivity.managerEvaluationAccess) {
                if (position == 0) {
                    fragment = new FragmentMyTeam();
                } else if (position == 1) {
                    fragment =new FragmentMySupervisor();
                }
            } else {
                if (position == 0) {
                    fragment = new FragmentMyTeam();
                } else if (position == 1) {
                    fragment =new FragmentMySupervisor();
                } else if (position == 2) {
                    fragment =new FragmentBulkManagerEvaluation();
                }
            }
            return fragment;
        }

        @Override
        //declaring total number of tabs
        public int getCount() {
            // Must agree with the tabs left in onCreate: 2 without access and 3 with it.
            if (!UjjivanDashboardActivity.managerEvaluationAccess) {
                return 2;
            } else {
                return 3;
            }
        }
    }
}
