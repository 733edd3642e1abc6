/*
 * Shows one course's details for a courseId taken from one of three intent layouts. When online,
 * onCreate starts a storage-status call and a course-modules fetch. onResume fetches again, and a
 * "CourseApplicableReceiver" broadcast triggers another fetch while the activity is resumed. A
 * successful fetch with isRefresh false puts a new FragmentCourseDetails in courseContainer; with
 * true it only broadcasts "value_changed_refresh". isRefreshed picks between the two in onResume,
 * and courseDetails holds the latest response, whose status goes out as "course_list_refresh" on
 * destroy.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelBlobStorageStatus;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.fragment.FragmentCourseDetails;
import com.google.android.material.tabs.TabLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

public class CourseDetailsNewActivity extends ActivityBase {

    /**
     * ButterKnife.bind fills these through the generated _ViewBinding class, which assigns them
     * directly, so they must stay non-private and each id must exist in the layout with this view
     * type.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.container)
    ViewPager mViewPager;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.courseNotAvailable)
    AppCompatTextView mCourseNotAvailable;
    @BindView(R.id.courseContainer)
    FrameLayout courseContainer;

    /**
     * Both clients are built in onCreate; courseModulesApi uses the timeout-configured client and
     * is rebuilt in onResume, while assessmentApi is used only for the storage-status call.
     */
    APIInterface courseModulesApi;
    APIInterface assessmentApi;
    /**
     * Token type and access token joined by one space, for example "Bearer" and "abc" give "Bearer
     * abc".
     */
    String authHeader;

    /**
     * Null until the first successful fetch unless onCreate resets it; each successful fetch
     * replaces it, and onDestroy reads its status.
     */
    public
    ModelCourseDetails courseDetails;

    private
    int courseId;

    SharedPreferences courseApplicabilityPrefs;
    SharedPreferences.Editor courseApplicabilityEditor;

    /**
     * Reloaded from the "isCourseApplicable" preference at the start of every fetch, keeping the
     * current value when the key is absent.
     */
    public
    boolean isCourseApplicable = false;
    public
    boolean isEnrolled = false, isCompleted = false, isRefreshing = false, isLoaded=false;
    public
    boolean isFromNotification;
    public
    boolean isReadOnly = false, isOffline = false;
    int initialTab = 1;

    private
    String thumbnailPath = "";
    private
    String courseCode = "";
    private
    String courseType = "";
    private
    String courseTitle = "";
    private
    String courseDescription = "";
    public
    String courseConfigType = "";
    /**
     * Static, so these flags are shared by all instances and outlive this activity; onCreate
     * writes them only when the matching extra is present.
     */
    public static boolean isFromPreReq = false;
    public static boolean isFromRecommended = false;
    public static boolean isFromCalendar = false;
    /**
     * Passed by onResume as isRefresh, so once true, resumes broadcast a refresh instead of
     * replacing the fragment.
     */
    private boolean isRefreshed=false;
    private boolean isResumed=false;
    public boolean isFromCourseLibrary = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details_new);
        ButterKnife.bind(this);

        if (AppConfig.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setSupportActionBar(toolbar);
        ActionBar mActionBar = getSupportActionBar();

        try {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(true);
            mActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        //initialize shared pref for course applicability

        courseApplicabilityPrefs = getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
        courseApplicabilityEditor = courseApplicabilityPrefs.edit();

        // If UserSession.loginResponse is null, this block stops after courseModulesApi is built,
        // leaving authHeader and assessmentApi null; the status call below then throws and is
        // caught.
        try {
            courseModulesApi = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
            authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            assessmentApi = ApiClient.customGsonRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getExtras() must not be null here. Keys are checked in order, so an intent carrying both
        // "isNotification" and "fromPreReq" is a notification; CourseID is a String in that form,
        // an int for prerequisites, and the default form reads "CourseId".
        if (getIntent().getExtras().containsKey("isNotification")) {
            isFromNotification = true;
            // A missing or non-numeric CourseID makes parseInt throw NumberFormatException, which
            // nothing here catches; "12" gives 12.
            courseId = Integer.parseInt(getIntent().getExtras().getString("CourseID"));
        } else if (getIntent().getExtras().containsKey("fromPreReq")) {
            isFromPreReq = true;
            courseId = getIntent().getExtras().getInt("CourseID");
        } else {
            if (getIntent().getExtras().containsKey("ThumbnailPath")) {
                thumbnailPath = getIntent().getExtras().getString("ThumbnailPath");
            }
            // Absent keys leave these strings null and courseId 0; only the thumbnail path keeps
            // its "" default.
            courseCode = getIntent().getExtras().getString("CourseCode");
            courseTitle = getIntent().getExtras().getString("CourseTitle");
            courseDescription = getIntent().getExtras().getString("CourseDescription");
            courseId = getIntent().getExtras().getInt("CourseId");
            courseType = getIntent().getExtras().getString("CourseType");
            courseConfigType = getIntent().getExtras().getString("CourseConfigType");
            isFromCourseLibrary = getIntent().getBooleanExtra("isEnteredFromCourseLibrary", false);
            // When the extra is absent the static flag keeps whatever an earlier launch set.
            if (getIntent().getExtras().containsKey("fromRecommended")) {
                isFromRecommended = getIntent().getExtras().getBoolean("fromRecommended", false);
            }

            if (getIntent().getExtras().containsKey("fromCalender")) {
                isFromCalendar = getIntent().getExtras().getBoolean("fromCalender", false);
            }
        }

        // Offline, nothing is fetched here and isRefreshed stays false, so onResume's fetch shows
        // the fragment.
        if (NetworkUtils.isOnline(this)) {
            try {
                loadAssessmentStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (tabLayout.getTabCount() > 0)  {
                tabLayout.removeAllTabs();
                courseDetails = new ModelCourseDetails();
            }
            mProgressBar.setVisibility(View.VISIBLE);
            // Set before the fetch so the onResume that follows asks for a broadcast, not a second
            // fragment.
            isRefreshed = true;
            try {
                loadCourseModules(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each broadcast fetches with isRefresh false, so a success replaces the shown fragment with
     * one built from fresh data.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                loadCourseModules(false);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };


    @Override
    protected void onDestroy() {
        // Sent only when a status was loaded; setPackage keeps delivery inside this app.
        Intent intent = new Intent("course_list_refresh");
        if (courseDetails != null && courseDetails.getStatus() != null) {
            intent.putExtra("ProgressStatus", courseDetails.getStatus());
            intent.setPackage(getApplicationContext().getPackageName());
            sendBroadcast(intent);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // unregisterReceiver throws IllegalArgumentException if onResume failed before
            // registering; that case is caught here.
            unregisterReceiver(refreshReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so a first start issues both a false and a true
        // load. After an offline start, it issues false loads until a fragment has been shown.
        mProgressBar.setVisibility(View.VISIBLE);
        try {
            courseModulesApi = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
            authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            // RECEIVER_NOT_EXPORTED, passed through the flags overload, keeps broadcasts from
            // other apps out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(refreshReceiver, new IntentFilter("CourseApplicableReceiver"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(refreshReceiver, new IntentFilter("CourseApplicableReceiver"));
            }
            loadCourseModules(isRefreshed);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onResume();
    }

    /**
     * matches is a whole-string regex test, so only exactly "No" clears the flag; "no" or "Yes"
     * set it. A null status throws and is caught, and a non-200 code, null body or failed call
     * leaves the flag unchanged.
     */
    private void loadAssessmentStatus(){
        String authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        assessmentApi.getAssessmentPercentageStatus(authHeader).enqueue(new Callback<ModelBlobStorageStatus>() {
            @Override
            public void onResponse(Call<ModelBlobStorageStatus> call, Response<ModelBlobStorageStatus> response) {
                try {
                    if(response.code() == 200) {
                        if (response.body() != null) {
                            ModelBlobStorageStatus bbStorageStatus = response.body();
                            if (bbStorageStatus.getStorageStatus().matches("No")) {
                                UserSession.isBlobStorageEnabled = false;
                            } else {
                                UserSession.isBlobStorageEnabled = true;
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ModelBlobStorageStatus> call, Throwable t) { }
        });
    }

        /**
         * Retrofit delivers these callbacks on the main thread, so views are touched directly.
         * handleUnauthorized sees every response; a 404 or an empty 200 shows the not-available
         * text and keeps the previous courseDetails, while onFailure only hides the spinner.
         */
        private void loadCourseModules(boolean isRefresh) {
        isCourseApplicable = courseApplicabilityPrefs.getBoolean("isCourseApplicable", isCourseApplicable);
        courseModulesApi.getCourseModules(authHeader, courseId).enqueue(new Callback<ModelCourseDetails>() {
            @Override
            public void onResponse(Call<ModelCourseDetails> call, Response<ModelCourseDetails> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    new AppUtils().handleUnauthorized(response, CourseDetailsNewActivity.this);
                    if (response.body() != null && response.raw().code() == 200) {
                        courseDetails = response.body();
                        mCourseNotAvailable.setVisibility(View.GONE);
                        // isRefresh is the value captured when the call started, even if
                        // isRefreshed has changed since.
                        if (!isRefresh)
                            showCourseFragment(courseDetails);
                        else {
                            Intent intent = new Intent("value_changed_refresh");
                            intent.setPackage(getApplicationContext().getPackageName());
                            sendBroadcast(intent);
                        }
                    } else {
                        mCourseNotAvailable.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelCourseDetails> call, Throwable t) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a new fragment with the model as a Parcelable argument, replaces the container's
     * content, and sets isRefreshed so later resumes broadcast instead.
     */
    private void showCourseFragment(ModelCourseDetails modelCourseDetails) {
        Bundle bundle = new Bundle();
        FragmentCourseDetails courseDetailsFragment = new FragmentCourseDetails();
        FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
        bundle.putParcelable("courseDetails", modelCourseDetails);
        courseDetailsFragment.setArguments(bundle);
        fTransaction.replace(R.id.courseContainer, courseDetailsFragment);
        fTransaction.commit();
        isRefreshed = true;

    }
}
