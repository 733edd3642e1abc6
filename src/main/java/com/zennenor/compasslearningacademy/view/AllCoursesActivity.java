/*
 * Shows a paged list of courses and lets the user open one, enroll in one or ask for access to
 * one. onCreate turns the intent extras into fields and a ModelURLVars, works out the catalogue
 * flag and sort order from them, and then starts one of three loaders. Each loader builds an
 * "api/v1/mycourses/..." path of fifteen segments. The loaders share courseList, courseAdapter,
 * pageIndex and urlVars. A tap on a row goes through a server applicability check and then
 * openCourseDetails before CourseDetailsNewActivity starts; catalogue prerequisite courses also
 * pass a prerequisite check. A receiver registered in onStart writes a new status into the row
 * last tapped.
 */
package com.zennenor.compasslearningacademy.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.GsonBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CourseFilterDialog;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.CourseEnrollModule;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelCourseCategory;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;
import com.zennenor.compasslearningacademy.model.ModelCoursePreReqData;
import com.zennenor.compasslearningacademy.model.ModelPreReqStatus;
import com.zennenor.compasslearningacademy.model.ModelRequestForCourse;
import com.zennenor.compasslearningacademy.model.ModelURLVars;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.google.android.material.tabs.TabLayout;

import androidx.core.view.ViewCompat;

import adapter.CourseListAdapter;
import adapter.OnLoadMoreListener;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Lists courses for several entry points from one paged endpoint: catalogue, category,
 * subcategory, search, notification, status tabs and classroom. Three loaders fill courseList.
 * loadCourses appends pages, while loadCoursesByStatus and loadClassroomCourses replace the list
 * and loadMoreCourses appends their later pages.
 */
public class AllCoursesActivity extends ActivityBase implements TabLayout.OnTabSelectedListener {

    /**
     * Built with the timeout variant of the custom Gson Retrofit client. It carries the list,
     * category, enroll, access-request, applicability and enroll-configuration calls.
     * preRequisiteApiService uses the plain custom Gson client and only checkPreRequisites uses
     * it.
     */
    APIInterface apiService;
    APIInterface preRequisiteApiService;
    /**
     * Token type and access token joined by one space, sent as the first argument of every request
     * made here.
     */
    private String accessToken;
    private CourseListAdapter courseAdapter;
    /**
     * Holds ModelCourseDetails rows. A trailing null entry is treated as a loading placeholder,
     * and it is removed when a later page comes back empty. The tab and classroom loaders clear
     * this list, while loadCourses and loadMoreCourses append to it. It is passed to each
     * CourseListAdapter built here, and each change to it is followed by an adapter notify.
     */
    private List courseList = new ArrayList<>();
    /**
     * Filled only after a 200 category reply, with an "All Categories" entry of id 0 placed first,
     * then handed to CourseFilterDialog.
     */
    private List categories;
    /**
     * 1-based page number. It is incremented before each load-more request and reset to 1 when a
     * list is loaded from the start.
     */
    private int pageIndex = 1;
    private int totalCount = 0;
    /**
     * From "isTab". "Yes" turns on the status selectors and status loading. "catalogue" only
     * changes the toolbar title. Any other value, including a missing extra (empty), uses the
     * default listing.
     */
    private String tabFlag = "";
    /**
     * Zero means no filter. onCreate turns 0 into the text "null" for categoryParam, and a
     * positive category makes the catalogue flag "true" unless the page title decides otherwise.
     */
    private int categoryId = 0;
    private int subcategoryId = 0;
    /**
     * Missing search and status extras become the literal text "null", which the URL builders send
     * as a path segment meaning no value.
     */
    private String searchQuery = "";
    private String statusFilter = "null";
    /**
     * From "PageTitle". It is compared without case against "catalogue", "learn", "Classroom",
     * "Continue learning", "Completed" and "Not started" to pick the catalogue flag, the sort and
     * the classroom mode.
     */
    private String pageTitle = "";

    /**
     * Only the value "fromNotification" matters, and only together with a non-empty search. In
     * that case the catalogue flag becomes "false" and the sort "null".
     */
    private String notificationSource = "";
    /**
     * Null until loadEnrollConfiguration gets a 200. Adapters built before that receive null and
     * are updated later through setEnrollModule.
     */
    private CourseEnrollModule enrollConfig;
    /**
     * The last prerequisite reply. Only the callback in checkPreRequisites reads it.
     */
    private ModelPreReqStatus preRequisiteStatus;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The four status selectors (assigned, in progress, completed, not started) are each a layout
     * with a text view. The selected one gets the bg_selected_notification_card background and
     * white text, and the others get white_text_back and colorPrimaryDark text.
     */
    @BindView(R.id.assignedTexttxt)
    TextView assignedTexttext;

    @BindView(R.id.inprogressTexttxt)
    TextView inprogressTexttxt;

    @BindView(R.id.completedTexttxt)
    TextView completedTextttxt;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Only onTabSelected touches the pager; it follows the selected tab's position.
     */
    @BindView(R.id.mPager)
    ViewPager mViewPager;

    @BindView(R.id.assignedText)
    RelativeLayout assignedText;

    @BindView(R.id.inprogressText)
    RelativeLayout inprogressText;

    @BindView(R.id.completedText)
    RelativeLayout completedText;

    @BindView(R.id.recyclerCourses)
    RecyclerView recyclerCourses;

    /**
     * Each loader shows this text when no adapter has been built yet or when the adapter reports
     * zero items.
     */
    @BindView(R.id.txtNoCourse)
    AppCompatTextView textNoCourse;

    @BindView(R.id.toolbarTitle)
    AppCompatTextView toolbarTitle;

    /**
     * refreshCourses hides this title once an online filter reload starts.
     */
    @BindView(R.id.pageTitle)
    AppCompatTextView textPageTitle;
    @BindView(R.id.notStartedLay)
    RelativeLayout notStartedLay;
    @BindView(R.id.notStartedTxt)
    TextView notStartedText;
    @BindView(R.id.filterDialog)
    RelativeLayout filterDialog;
    /**
     * Container of the status selectors. It is visible only when tabFlag is "Yes".
     */
    @BindView(R.id.courseTypes)
    LinearLayout courseCategoriesTabsLayout;
    /**
     * blendedLayout and classroomLayout are the two toggles inside classRoomLayout, shown for the
     * "Classroom" page title. Each one reloads through loadClassroomCourses with its own course
     * type.
     */
    @BindView(R.id.blendedlayout)
    RelativeLayout blendedLayout;
    @BindView(R.id.txtblended)
    AppCompatTextView textBlended;
    @BindView(R.id.txtclassroom)
    AppCompatTextView textClassroom;
    @BindView(R.id.classLayout)
    LinearLayout classRoomLayout;
    @BindView(R.id.classroomlayout)
    RelativeLayout classroomLayout;
    /**
     * Shown when a list, access-request or category-independent load starts, and hidden in the
     * matching callbacks.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Found with findViewById instead of being bound. It is hidden on the Classroom page and on
     * category or subcategory entry. A tap fetches categories before any dialog appears.
     */
    AppCompatImageView filterButton;

    /**
     * Paging and filter values read by all three URL builders. refreshCourses replaces this
     * object, and the same object is handed to CourseFilterDialog.
     */
    public ModelURLVars urlVars;
    ModelURLVars urlVarsCopy = new ModelURLVars();
    boolean isRefreshing = false;
    /**
     * Set only by onItemClick in the three row listeners, not by onEnrollClick. The refresh
     * receiver uses it to find the row to update.
     */
    int selectedPosition = 0;
    /**
     * Stored in urlVars. The URL builders write 10 or 500 directly instead of reading it.
     */
    int pageSize = 10;
    /**
     * isShowCatalogue holds the text "true" or "false". sortBy stays null when a positive category
     * arrives without the "catalogue", "learn" or "Classroom" title, and string concatenation then
     * writes "null" wherever it is used in a path.
     */
    String isShowCatalogue, sortBy, courseType;
    String subsubcategoryId, categoryParam, subcategoryParam;
    // Updates the status of the last opened course when a refresh broadcast arrives
    private BroadcastReceiver courseRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // If selectedPosition is past the end of the list, or the entry there is the null
                // placeholder, the exception is caught below and no row changes.
                String updatedStatus = intent.getStringExtra("ProgressStatus");

                ModelCourseDetails course = (ModelCourseDetails) courseList.get(selectedPosition);
                course.setStatus(updatedStatus);
                // Redraws only the changed row, so the rest of the list and the scroll position
                // are kept.
                courseAdapter.notifyItemChanged(selectedPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    boolean fromCategory = false;
    boolean fromSubcategory = false;
    SharedPreferences preferences;

    SharedPreferences.Editor preferencesEditor;

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Moves the pager to the same index as the tab just selected. The other two tab callbacks do
     * nothing.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Views are bound first because later steps read, hide and highlight them. The services and
     * token are built next, then the extras are read into fields and the URL values derived. Only
     * at the end is a loader started and the click listeners attached, so the first request uses
     * the fields exactly as they stand at that point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_courses);
        ButterKnife.bind(this);
        filterButton = findViewById(R.id.filterCourses);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while
        // AppConfig.screenCaptureBlocked is set.
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null. The catch logs the error so onCreate goes on.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // If setup throws, the exception is only printed and onCreate continues with the fields
        // that were assigned before the failure.
        try {
            apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
            preRequisiteApiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
            accessToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            // The applicability result is stored in this file by checkCourseApplicable. onStop
            // clears a different file.
            preferences = getSharedPreferences("courseApplicabilityPreference", MODE_PRIVATE);
            preferencesEditor = preferences.edit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // getExtras() returns null when the starting intent has no extras, so this activity
        // expects at least one extra. Each key below is optional, and a missing key gets the
        // default in its else branch.
        if (getIntent().getExtras().containsKey("Fromcategory")) {
            fromCategory = getIntent().getExtras().getBoolean("Fromcategory");
        } else {
            fromCategory = false;
        }
        if (getIntent().getExtras().containsKey("FromSubcategory")) {
            fromSubcategory = getIntent().getExtras().getBoolean("FromSubcategory");
        } else {
            fromSubcategory = false;
        }

        if (getIntent().getExtras().containsKey("category")) {
            categoryId = getIntent().getExtras().getInt("category");
        } else {
            categoryId = 0;
        }
        if (getIntent().getExtras().containsKey("subcategory")) {
            subcategoryId = getIntent().getExtras().getInt("subcategory");
        } else {
            subcategoryId = 0;
        }
        if (getIntent().getExtras().containsKey("search")) {
            searchQuery = getIntent().getExtras().getString("search");
        } else {
            searchQuery = "null";
        }
        if (getIntent().getExtras().containsKey("fromNotification")) {
            notificationSource = getIntent().getExtras().getString("fromNotification");
        } else {
            notificationSource = "null";
        }
        AppLogger.logDebug("Push Noti", "--> " + notificationSource);

        if (getIntent().getExtras().containsKey("status")) {
            statusFilter = getIntent().getExtras().getString("status");
        } else {
            statusFilter = "null";
        }

        if (getIntent().getExtras().containsKey("totalCount")) {
            totalCount = getIntent().getExtras().getInt("totalCount");
        } else {
            totalCount = 0;
        }
        if (getIntent().getExtras().containsKey("PageTitle")) {
            pageTitle = getIntent().getExtras().getString("PageTitle");
        } else {
            pageTitle = "";
        }


        if (getIntent().getExtras().containsKey("isTab")) {
            tabFlag = getIntent().getExtras().getString("isTab");
        } else {
            tabFlag = "";
        }

        // Only "catalogue", in any case, gives the catalogue toolbar title; "Yes" and every other
        // value get the generic courses title.
        if (tabFlag.equalsIgnoreCase("catalogue")) {
            toolbarTitle.setText(getResources().getString(R.string.course_cateloge));
        } else {
            toolbarTitle.setText(getResources().getString(R.string.coursesTitle));
        }

        // Example: a category extra of 12 gives categoryParam "12", while a missing extra or 0
        // gives "null". The subcategory below follows the same rule.
        if (categoryId == 0) {
            categoryParam = "null";
        } else {
            categoryParam = String.valueOf(categoryId);
        }

        if (subcategoryId == 0) {
            subcategoryParam = "null";
        } else {
            subcategoryParam = String.valueOf(subcategoryId);
        }
        urlVars = new ModelURLVars();
        courseType = "null";
        // Tab mode shows the status selectors and hides the classroom toggle row. It also adds a
        // BELOW rule to the list's existing layout params so the list sits under
        // layout_courseTypes.
        if (tabFlag.equalsIgnoreCase("Yes")) {
            courseCategoriesTabsLayout.setVisibility(View.VISIBLE);
            classRoomLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerCourses.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.layout_courseTypes);

        } else {
            courseCategoriesTabsLayout.setVisibility(View.GONE);
        }

        // Cases are checked in order. The title "catalogue" gives "true" and "a-z". Otherwise a
        // positive category gives "true" and leaves sortBy unset. Otherwise a real search gives
        // "false" and "null" when notificationSource is "fromNotification", and "true" and
        // "undefined" when it is not. Otherwise the titles "Continue learning", "Completed" or
        // "Not started" give "false" and "All". Anything else gives "false" and "recently".
        if (pageTitle.equalsIgnoreCase("catalogue")) {
            isShowCatalogue = "true";
            sortBy = "a-z";
        } else {
            if (categoryId > 0) {
                isShowCatalogue = "true";
            } else {
                if (searchQuery != null && (!searchQuery.equalsIgnoreCase("null") && searchQuery.length() > 0)) {
                    if (notificationSource.equalsIgnoreCase("fromNotification")) {
                        isShowCatalogue = "false";
                        sortBy = "null";
                    } else {
                        isShowCatalogue = "true";
                        sortBy = "undefined";
                    }
                } else {
                    if (pageTitle.equalsIgnoreCase("Continue learning") || pageTitle.equalsIgnoreCase("Completed") || pageTitle.equalsIgnoreCase("Not started")) {
                        isShowCatalogue = "false";
                        sortBy = "All";
                    } else {
                        isShowCatalogue = "false";
                        sortBy = "recently";
                    }
                }
            }
        }
        // These two checks run after the chain above and override it. "learn" forces "false" and
        // "All". "Classroom" sets courseType to "Classroom" and sortBy to "Assigned" but keeps the
        // catalogue flag the chain chose.
        if (pageTitle.equalsIgnoreCase("learn")) {
            isShowCatalogue = "false";
            sortBy = "All";
        }
        if (pageTitle.equalsIgnoreCase("Classroom")) {
            classRoomLayout.setVisibility(View.VISIBLE);
            filterButton.setVisibility(View.GONE);
            courseType = "Classroom";
            sortBy = "Assigned";
        }
        // For category and subcategory entry the filter is hidden; buildCoursesUrl also writes
        // fixed catalogue and sort segments for these two cases.
        if (fromCategory || fromSubcategory) {
            filterButton.setVisibility(View.GONE);
        }
        //Initialize URL params
        urlVars.setIndex(pageIndex);
        // The first page is 1 and the size is 10. buildCoursesUrl reads the index stored here,
        // while the tab and classroom builders read pageIndex directly.
        urlVars.setPageSize(pageSize);
        urlVars.setFinalCategory(categoryParam);
        urlVars.setSearch(searchQuery);
        urlVars.setStatus(statusFilter);
        urlVars.setFinalSubcategory(subcategoryParam);
        urlVars.setSubsubcatId(subsubcategoryId);
        urlVars.setCourseType(courseType);
        urlVars.setIsShowCatalogue(isShowCatalogue);
        urlVars.setSortBy(sortBy);
        urlVarsCopy = urlVars;

        // Exactly one starting load runs. Tab mode loads the Assigned list (status "null") and
        // highlights it, and it takes precedence even when the title is also "Classroom".
        // Otherwise the Classroom title loads classroom courses, and every other case goes through
        // reloadCoursesIfConnected.
        if (tabFlag.equalsIgnoreCase("Yes")) {
            try {
                loadCoursesByStatus("null");
                assignedTexttext.setTextColor(getResources().getColor(R.color.colorWhite));
                assignedText.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
                inprogressText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                completedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                notStartedLay.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                notStartedText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                inprogressTexttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                completedTextttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (pageTitle.equalsIgnoreCase("Classroom")) {
            classroomLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
            blendedLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            textBlended.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            textClassroom.setTextColor(getResources().getColor(R.color.colorWhite));
            try {
                loadClassroomCourses("Classroom");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            classRoomLayout.setVisibility(View.GONE);
            // Only this default path requests the enroll configuration; the tabbed and Classroom
            // modes never do, so their adapters get a null enrollConfig. Both requests here are
            // sent at once and may answer in either order, so the first adapter built here can
            // also see null until the configuration arrives.
            reloadCoursesIfConnected();
        }
        //click events
        blendedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blendedLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
                classroomLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                textClassroom.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                textBlended.setTextColor(getResources().getColor(R.color.colorWhite));
                try {
                    loadClassroomCourses("Blended");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        classroomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textBlended.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                textClassroom.setTextColor(getResources().getColor(R.color.colorWhite));
                classroomLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
                blendedLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                try {
                    loadClassroomCourses("Classroom");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Each status selector moves the highlight and replaces the list with its status. The
        // not-started tap target is its text view, while its highlight goes on notStartedLay.
        notStartedText.setOnClickListener(view -> onNotStartedClicked(view));
        assignedText.setOnClickListener(view -> onAssignedClicked(view));
        inprogressText.setOnClickListener(view -> onInProgressClicked(view));
        completedText.setOnClickListener(view -> onCompletedClicked(view));
        // The filter dialog opens only after the category request returns 200.
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    loadCourseCategories();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


    /**
     * Replaces the list with courses of the given type. The parameter courseType hides the field
     * of the same name, so both the URL and the load-more listener carry the argument, for example
     * "Blended". pageIndex is reset before the URL is built because buildClassroomCoursesUrl reads
     * it.
     */
    private void loadClassroomCourses(String courseType) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            pageIndex = 1;
            Call<List<ModelCourseDetails>> call = apiService.getCourses(accessToken, buildClassroomCoursesUrl(courseType));
            call.enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        AppLogger.logError("ERROR", "" + t.toString());
                        Toast.makeText(AllCoursesActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        AppUtils appUtils = new AppUtils();
                        appUtils.handleUnauthorized(response, AllCoursesActivity.this);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AllCoursesActivity.this, LinearLayoutManager.VERTICAL, false);
                        // The old rows are cleared and the adapter is told before the body is
                        // checked. A null or empty body therefore leaves an empty list and the
                        // no-course text, while a network failure leaves the previous list in
                        // place.
                        courseList.clear();
                        if (courseAdapter != null) {
                            courseAdapter.notifyDataSetChanged();
                        }
                        if (response.body() != null) {
                            if (response.body().size() > 0) {
                                courseList.addAll(response.body());
                                recyclerCourses.setLayoutManager(linearLayoutManager);
                                // Each non-empty reply gets a new adapter built with the current
                                // catalogue flag and enrollConfig. New click and load-more
                                // listeners are attached to it below.
                                courseAdapter = new CourseListAdapter(AllCoursesActivity.this, courseList, recyclerCourses, urlVars.getIsShowCatalogue(), enrollConfig);
                                recyclerCourses.setAdapter(courseAdapter);
                                if (courseAdapter != null) {
                                    // A row tap records its position for the refresh receiver and
                                    // checks applicability. The request button sends an access
                                    // request. The enroll button checks applicability without
                                    // updating selectedPosition.
                                    courseAdapter.setItemClickListener(new CourseListAdapter.CourseItemListener() {
                                        @Override
                                        public void onItemClick(ModelCourseDetails courseDetails, int position, View view) {
                                            selectedPosition = position;
                                            checkCourseApplicable(courseDetails, position, view);
                                        }

                                        @Override
                                        public void onRequestClick(ModelCourseDetails courseDetails, int position, View view) {
                                            progressBar.setVisibility(View.GONE);
                                            requestCourseAccess(courseDetails);
                                        }

                                        @Override
                                        public void onEnrollClick(ModelCourseDetails courseDetails, int position, View view) {
                                            progressBar.setVisibility(View.GONE);
                                            checkCourseApplicable(courseDetails, position, view);
                                        }
                                    });
                                }
                                // Load-more here appends the next page built by the classroom URL.
                                // pageIndex is shared with every other loader in this class.
                                courseAdapter.setLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        pageIndex++;
                                        urlVars.setIndex(pageIndex);
                                        try {
                                            loadMoreCourses(buildClassroomCoursesUrl(courseType));
                                        } catch (Exception ste) {
                                            AppLogger.logException(ste);
                                        }
                                    }
                                });
                            } else {
                                progressBar.setVisibility(View.GONE);
                                // Drop the trailing loading placeholder
                                if (courseAdapter == null || courseAdapter.getItemCount() != 0) {
                                    if (courseList.size() > 1) {
                                        if (courseList.get(courseList.size() - 1) == null) {
                                            courseList.remove(courseList.size() - 1);
                                            courseAdapter.notifyItemRemoved(courseList.size());
                                        }
                                    }
                                }
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            if (courseAdapter == null || courseAdapter.getItemCount() != 0) {
                                if (courseList.size() > 1) {
                                    if (courseList.get(courseList.size() - 1) == null) {
                                        courseList.remove(courseList.size() - 1);
                                        courseAdapter.notifyItemRemoved(courseList.size());
                                    }
                                }
                            }
                        }
                        // The no-course text follows the adapter. It is hidden when the adapter
                        // reports rows, and shown when the adapter is empty or when no non-empty
                        // page has built one yet.
                        if (courseAdapter != null) {
                            if (courseAdapter.getItemCount() > 0) {
                                textNoCourse.setVisibility(View.GONE);
                            } else {
                                textNoCourse.setVisibility(View.VISIBLE);
                            }
                        } else {
                            textNoCourse.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        progressBar.setVisibility(View.GONE);
                        AppLogger.logException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the list with the courses of one status tab, starting at page 1. The status string
     * is captured by the load-more listener, so later pages keep the same tab. For example, after
     * page 1 of "inprogress", reaching the end sets pageIndex to 2 and requests page 2 with
     * "inprogress". pageIndex is shared with the other loaders, so each new tab restarts the count
     * at 1.
     */
    private void loadCoursesByStatus(String status) {

        try {
            progressBar.setVisibility(View.VISIBLE);
            pageIndex = 1;
            Call<List<ModelCourseDetails>> call = apiService.getCourses(accessToken, buildAssignedCoursesUrl(status));
            call.enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        AppLogger.logError("ERROR", "" + t.toString());
                        Toast.makeText(AllCoursesActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        AppUtils appUtils = new AppUtils();
                        appUtils.handleUnauthorized(response, AllCoursesActivity.this);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AllCoursesActivity.this, LinearLayoutManager.VERTICAL, false);
                        // Clears the list before showing the new tab's rows, so rows from the
                        // previous tab are not shown under the new highlight.
                        courseList.clear();
                        if (courseAdapter != null) {
                            courseAdapter.notifyDataSetChanged();
                        }
                        if (response.body() != null) {
                            if (response.body().size() > 0) {
                                courseList.addAll(response.body());
                                recyclerCourses.setLayoutManager(linearLayoutManager);
                                courseAdapter = new CourseListAdapter(AllCoursesActivity.this, courseList, recyclerCourses, urlVars.getIsShowCatalogue(), enrollConfig);
                                recyclerCourses.setAdapter(courseAdapter);
                                if (courseAdapter != null) {
                                    courseAdapter.setItemClickListener(new CourseListAdapter.CourseItemListener() {
                                        @Override
                                        public void onItemClick(ModelCourseDetails courseDetails, int position, View view) {
                                            selectedPosition = position;
                                            checkCourseApplicable(courseDetails, position, view);
                                        }

                                        @Override
                                        public void onRequestClick(ModelCourseDetails courseDetails, int position, View view) {
                                            progressBar.setVisibility(View.GONE);
                                            requestCourseAccess(courseDetails);
                                        }

                                        @Override
                                        public void onEnrollClick(ModelCourseDetails courseDetails, int position, View view) {
                                            progressBar.setVisibility(View.GONE);
                                            checkCourseApplicable(courseDetails, position, view);
                                        }
                                    });
                                }
                                // Load-more here appends the next page built by the status URL.
                                // pageIndex is shared with every other loader in this class.
                                courseAdapter.setLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        // pageIndex is raised before the URL is rebuilt, because
                                        // buildAssignedCoursesUrl reads the field and not urlVars.
                                        pageIndex++;
                                        urlVars.setIndex(pageIndex);
                                        try {
                                            loadMoreCourses(buildAssignedCoursesUrl(status));
                                        } catch (Exception ste) {
                                            AppLogger.logException(ste);
                                        }
                                    }
                                });
                            } else {
                                progressBar.setVisibility(View.GONE);
                                if (courseAdapter == null || courseAdapter.getItemCount() != 0) {
                                    if (courseList.size() > 1) {
                                        if (courseList.get(courseList.size() - 1) == null) {
                                            courseList.remove(courseList.size() - 1);
                                            courseAdapter.notifyItemRemoved(courseList.size());
                                        }
                                    }
                                }
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            if (courseAdapter == null || courseAdapter.getItemCount() != 0) {
                                if (courseList.size() > 1) {
                                    if (courseList.get(courseList.size() - 1) == null) {
                                        courseList.remove(courseList.size() - 1);
                                        courseAdapter.notifyItemRemoved(courseList.size());
                                    }
                                }
                            }
                        }
                        if (courseAdapter != null) {
                            if (courseAdapter.getItemCount() > 0) {
                                textNoCourse.setVisibility(View.GONE);
                            } else {
                                textNoCourse.setVisibility(View.VISIBLE);
                            }
                        } else {
                            textNoCourse.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        progressBar.setVisibility(View.GONE);
                        AppLogger.logException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Appends one page to the list set up by a tab or classroom load. It is called only from
     * load-more listeners attached to courseAdapter, so courseAdapter is set whenever it runs. A
     * non-empty page is added, resetLoadingState is called, and the whole list is redrawn. An
     * empty or null page removes the trailing null placeholder if the list holds more than one
     * entry. For example, 10 courses plus a null make 11 entries, so index 10 is removed and
     * notifyItemRemoved(10) is sent.
     */
    private void loadMoreCourses(String url) {
        progressBar.setVisibility(View.VISIBLE);
        Call<List<ModelCourseDetails>> call = apiService.getCourses(accessToken, url);
        call.enqueue(new Callback<List<ModelCourseDetails>>() {
            @Override
            public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(AllCoursesActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    new AppUtils().handleUnauthorized(response, AllCoursesActivity.this);
                    if (response.body() != null && response.body().size() > 0) {
                        courseList.addAll(response.body());
                        courseAdapter.resetLoadingState();
                        courseAdapter.notifyDataSetChanged();
                    } else if (courseList.size() > 1 && courseList.get(courseList.size() - 1) == null) {
                        courseList.remove(courseList.size() - 1);
                        courseAdapter.notifyItemRemoved(courseList.size());
                    }
                } catch (Exception ex) {
                    AppLogger.logException(ex);
                }
            }
        });
    }

    /**
     * Removes the receiver that onStart registered before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(courseRefreshReceiver);

        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /*
method to load courses using URl parameters
 */
    private void loadCourses() {
        // Appends one page of the default listing to courseList. It neither clears the list nor
        // resets pageIndex, so a caller that wants a fresh list must do both first, as
        // refreshCourses does. The first non-empty page builds the adapter. Later pages keep that
        // adapter, update its catalogue flag and call resetLoadingState. Load-more calls this
        // method again with the next index, so page 1 holds items 1 to 10 and page 2 appends items
        // 11 to 20.
        try {
            progressBar.setVisibility(View.VISIBLE);
            Call<List<ModelCourseDetails>> call = apiService.getCourses(accessToken, buildCoursesUrl());
            call.enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        AppLogger.logError("ERROR", "" + t.toString());
                        Toast.makeText(AllCoursesActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        AppUtils appUtils = new AppUtils();
                        appUtils.handleUnauthorized(response, AllCoursesActivity.this);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AllCoursesActivity.this, LinearLayoutManager.VERTICAL, false);
                        if (response.body() != null) {
                            if (response.body().size() > 0) {
                                courseList.addAll(response.body());
                                if (courseAdapter == null) {
                                    recyclerCourses.setLayoutManager(linearLayoutManager);
                                    // Built only once per adapter lifetime in this loader. Later
                                    // pages reuse it, which keeps the scroll position.
                                    courseAdapter = new CourseListAdapter(AllCoursesActivity.this, courseList, recyclerCourses, urlVars.getIsShowCatalogue(), enrollConfig);
                                    recyclerCourses.setAdapter(courseAdapter);
                                } else {
                                    // The adapter keeps its own copy of the catalogue flag. It is
                                    // refreshed here because refreshCourses may have swapped
                                    // urlVars for one with a different flag.
                                    courseAdapter.setAccessEnabled(urlVars.getIsShowCatalogue());
                                    courseAdapter.resetLoadingState();
                                    courseAdapter.notifyDataSetChanged();
                                }
                                if (courseAdapter != null) {
                                    courseAdapter.setItemClickListener(new CourseListAdapter.CourseItemListener() {
                                        @Override
                                        public void onItemClick(ModelCourseDetails courseDetails, int position, View view) {
                                            selectedPosition = position;
                                            // Java binds && tighter than ||, so this reads as
                                            // (Requested and not applicable) or (Rejected and not
                                            // applicable). For example, "Rejected" with
                                            // isCourseApplicable false shows the cannot-access
                                            // toast with the status appended. An empty status with
                                            // false asks the user to send a request. Any other
                                            // status, or a true flag, goes on to the server check.
                                            if (courseDetails.getCourseApprovalStatus().
                                                    equalsIgnoreCase("Requested") && !courseDetails.isCourseApplicable()
                                                    || courseDetails.getCourseApprovalStatus().equalsIgnoreCase("Rejected") && !courseDetails.isCourseApplicable()) {
                                                Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.cant_access_course) + "" + courseDetails.getCourseApprovalStatus(), Toast.LENGTH_LONG).show();
                                            } else if (courseDetails.getCourseApprovalStatus().equalsIgnoreCase("") && !courseDetails.isCourseApplicable()) {
                                                Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.send_request_to_access_course) + " " + courseDetails.getCourseApprovalStatus(), Toast.LENGTH_LONG).show();
                                            } else {
                                                checkCourseApplicable(courseDetails, position, view);
                                            }
                                        }

                                        @Override
                                        public void onRequestClick(ModelCourseDetails courseDetails, int position, View view) {
                                            progressBar.setVisibility(View.GONE);
                                            requestCourseAccess(courseDetails);
                                        }

                                        @Override
                                        public void onEnrollClick(ModelCourseDetails courseDetails, int position, View view) {
                                            progressBar.setVisibility(View.GONE);
                                            // Reads the role from the "userrole" preferences file.
                                            // "EU", in any case, goes through the applicability
                                            // check. Any other role, or a missing one (default
                                            // ""), calls enrollInCourse directly.
                                            if (getSharedPreferences("userrole", MODE_PRIVATE).getString("userrole", "").equalsIgnoreCase("EU")) {
                                                checkCourseApplicable(courseDetails, position, view);
                                            } else {
                                                enrollInCourse(courseDetails);
                                            }

                                        }
                                    });
                                }
                                // The listener calls loadCourses again, which appends the next
                                // page and attaches a new listener to the same adapter.
                                courseAdapter.setLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        pageIndex++;
                                        AppLogger.logDebug("AllCourses", "Pagination--> " + pageIndex);
                                        urlVars.setIndex(pageIndex);
                                        try {
                                            loadCourses();
                                        } catch (Exception ste) {
                                            AppLogger.logException(ste);
                                        }
                                    }
                                });
                            } else {
                                progressBar.setVisibility(View.GONE);
                                // This list is not cleared here, unlike in the replacing loaders,
                                // so an empty page can find the trailing placeholder. With 20
                                // courses and a null at the end, index 20 is removed and
                                // notifyItemRemoved(20) is sent. A list of one entry is left as it
                                // is.
                                if (courseAdapter == null || courseAdapter.getItemCount() != 0) {
                                    if (courseList.size() > 1) {
                                        if (courseList.get(courseList.size() - 1) == null) {
                                            courseList.remove(courseList.size() - 1);
                                            courseAdapter.notifyItemRemoved(courseList.size());
                                        }
                                    }
                                }
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            if (courseAdapter == null || courseAdapter.getItemCount() != 0) {
                                if (courseList.size() > 1) {
                                    if (courseList.get(courseList.size() - 1) == null) {
                                        courseList.remove(courseList.size() - 1);
                                        courseAdapter.notifyItemRemoved(courseList.size());
                                    }
                                }
                            }

                        }
                        if (courseAdapter != null) {
                            if (courseAdapter.getItemCount() > 0) {
                                textNoCourse.setVisibility(View.GONE);
                            } else {
                                textNoCourse.setVisibility(View.VISIBLE);
                            }
                        } else {
                            textNoCourse.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        progressBar.setVisibility(View.GONE);
                        AppLogger.logException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Enrolls the user and records the result on the item through setCourseApplicable: true on
     * 200, and false plus the enroll warning on any other code or a network failure. This is the
     * flag the default listing's onItemClick tests through isCourseApplicable;
     * checkCourseApplicable sets the separate applicable flag instead. No adapter notify happens
     * here.
     */
    private void enrollInCourse(ModelCourseDetails courseDetails) {

        Call<Integer> call = apiService.enrollForCourse(accessToken, courseDetails.getCourseId());
        call.enqueue(new Callback<Integer>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    courseDetails.setCourseApplicable(false);
                    showEnrollWarning();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onResponse(Call call, Response response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        courseDetails.setCourseApplicable(true);

                    } else {
                        courseDetails.setCourseApplicable(false);
                        showEnrollWarning();
                    }
                } catch (Exception ex) {
                    AppLogger.logException(ex);
                }
            }
        });
    }

    /**
     * Asks the prerequisite endpoint about one course, sending only its id in a
     * ModelCoursePreReqData. On 200 the body is kept in preRequisiteStatus. Any course status
     * other than "completed" (in any case) shows the alert naming the prerequisite, while
     * "completed" opens the details screen with the catalogue extras. Other codes and failures
     * show the server error toast, and a 200 with no body ends in the catch and is only logged.
     */
    private void checkPreRequisites(ModelCourseDetails courseDetails) {
        try {
            ModelCoursePreReqData courseData = new ModelCoursePreReqData();
            courseData.setCourseId(courseDetails.getCourseId());
            Call<ModelPreReqStatus> call = preRequisiteApiService.getPreRequisiteStatus(accessToken, courseData);
            call.enqueue(new Callback<ModelPreReqStatus>() {
                @Override
                public void onFailure(Call<ModelPreReqStatus> call, Throwable t) {
                    Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<ModelPreReqStatus> call, Response<ModelPreReqStatus> response) {
                    try {
                        if (response.code() == 200) {
                            preRequisiteStatus = response.body();
                            if (!preRequisiteStatus.getCourseStatus().equalsIgnoreCase("completed")) {
                                showPreRequisiteAlert(preRequisiteStatus);
                            } else {
                                // No tapped view reaches this method, so the details screen starts
                                // without the shared-element transition that openCourseDetails
                                // uses.
                                Intent nextActiivty = new Intent(AllCoursesActivity.this, CourseDetailsNewActivity.class);
                                nextActiivty.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                                nextActiivty.putExtra("CourseCode", courseDetails.getCode());
                                nextActiivty.putExtra("CourseTitle", courseDetails.getTitle());
                                nextActiivty.putExtra("CourseDescription", courseDetails.getDescription());
                                nextActiivty.putExtra("CourseId", courseDetails.getCourseId());
                                nextActiivty.putExtra("CourseType", courseDetails.getCourseType());
                                nextActiivty.putExtra("IsCourseCourseApplicable", courseDetails.isApplicable());
                                nextActiivty.putExtra("CourseApprovalStatus", courseDetails.getCourseApprovalStatus());
                                UserSession.isFromCourseLibrary = true;
                                nextActiivty.putExtra("isEnteredFromCourseLibrary", true);
                                startActivity(nextActiivty);
                            }
                        } else {
                            Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        AppLogger.logException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends an access request marked "Requested" for one course and logs the request body as JSON.
     * On 200 the item's approval status becomes "Requested" and every row is redrawn. After that,
     * a tap in the default listing shows the cannot-access toast while the course is not
     * applicable. On any other code, or on failure, the status is set to "", the value that
     * listing treats as no request yet.
     */
    private void requestCourseAccess(ModelCourseDetails courseDetails) {
        progressBar.setVisibility(View.VISIBLE);
        ModelRequestForCourse requestCourse = new ModelRequestForCourse();
        requestCourse.setCourseId(courseDetails.getCourseId());
        requestCourse.setCourseTitle(courseDetails.getTitle());
        requestCourse.setRequestStatus("Requested");
        AppLogger.logDebug("Course Request", "--> " + new GsonBuilder().create().toJson(requestCourse));
        Call<Void> call = apiService.requestForCourse(accessToken, requestCourse);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                try {
                    courseDetails.setCourseApprovalStatus("");
                    Toast.makeText(AllCoursesActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        courseDetails.setCourseApprovalStatus("Requested");
                        // courseAdapter is set here, because the request was started from one of
                        // its rows.
                        courseAdapter.notifyDataSetChanged();
                        Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.request_sent_successfully), Toast.LENGTH_SHORT).show();
                    } else {
                        courseDetails.setCourseApprovalStatus("");
                        Toast.makeText(AllCoursesActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    AppLogger.logException(ex);
                }
            }
        });
    }

    /**
     * Fetches the categories for the filter dialog. A blocking loader is shown while the request
     * runs, and the dialog opens only from the success path below.
     */
    private void loadCourseCategories() {
        // The user cannot cancel this loader. It is dismissed on a network failure or when any
        // response arrives.
        final ProgressDialog courseCategoryLoader = new ProgressDialog(this);
        courseCategoryLoader.setMessage("Loading..");
        courseCategoryLoader.setCancelable(false);
        courseCategoryLoader.show();
        try {
            Call<List<ModelCourseCategory>> call = apiService.getCourseCategories(accessToken);
            call.enqueue(new Callback<List<ModelCourseCategory>>() {

                @Override
                public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                    // Log error here since request failed
                    try {
                        courseCategoryLoader.dismiss();
                        AppLogger.logError("ERROR", "" + t.toString());
                    } catch (Exception ex) {
                        AppLogger.logException(ex);
                    }
                }

                @Override
                public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                    try {
                        AppUtils appUtils = new AppUtils();
                        courseCategoryLoader.dismiss();
                        appUtils.handleUnauthorized(response, AllCoursesActivity.this);
                        // Only a 200 builds the list and opens the dialog; other codes just close
                        // the loader. A 200 with no body fails in addAll and is caught, so no
                        // dialog appears.
                        if (response.raw().code() == 200) {
                            courseCategoryLoader.dismiss();
                            categories = new ArrayList<>();
                            // Example: a reply of two categories gives three entries, with "All
                            // Categories" (id 0) first and the two replies after it in server
                            // order.
                            categories.add(new ModelCourseCategory(0, "", "All Categories", ""));
                            categories.addAll(response.body());
                            showCourseFilterDialog();

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hands the dialog the current urlVars object and the category list. Back and outside touches
     * do not close it, so it can only be closed by its own controls.
     */
    private void showCourseFilterDialog() {
        try {
            final Dialog dialog = new CourseFilterDialog(AllCoursesActivity.this, urlVars, categories);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the default listing path from urlVars, with a page size of 10 in every form. The
     * three forms differ only in segments 8 to 10. Category entry sends "true", "false",
     * "recently". Subcategory entry sends the sub-subcategory id, "true", "recently". Otherwise
     * the path carries "null", the catalogue flag and the sort from urlVars. Example of the
     * default form with index 2, no filters, catalogue "false" and sort "recently":
     * "api/v1/mycourses/2/10/null/null/null/null/null/null/false/recently/null/All/null/null/null".
     */
    private String buildCoursesUrl() {
        String apiBuildUrl;
        if (fromCategory) {
            apiBuildUrl = "api/v1/mycourses/" + urlVars.getIndex() + "/" + 10 + "/" + urlVars.getFinalCategory() + "/" + urlVars.getSearch() + "/" + urlVars.getStatus() + "/" + urlVars.getCourseType() + "/" + urlVars.getFinalSubcategory() + "/" + true + "/" + false + "/" + "recently" + "/" + "null" + "/" + "All" + "/" + "null" + "/" + "null" + "/" + "null";
            return apiBuildUrl;
        } else if (fromSubcategory) {
            apiBuildUrl = "api/v1/mycourses/" + urlVars.getIndex() + "/" + 10 + "/" + urlVars.getFinalCategory() + "/" + urlVars.getSearch() + "/" + urlVars.getStatus() + "/" + urlVars.getCourseType() + "/" + urlVars.getFinalSubcategory() + "/" + urlVars.getSubsubcatId() + "/" + true + "/" + "recently" + "/" + "null" + "/" + "All" + "/" + "null" + "/" + "null" + "/" + "null";
            return apiBuildUrl;
        } else {
            apiBuildUrl = "api/v1/mycourses/" + urlVars.getIndex() + "/" + 10 + "/" + urlVars.getFinalCategory() + "/" + urlVars.getSearch() + "/" + urlVars.getStatus() + "/" + urlVars.getCourseType() + "/" + urlVars.getFinalSubcategory() + "/" + "null" + "/" + urlVars.getIsShowCatalogue() + "/" + urlVars.getSortBy() + "/" + "null" + "/" + "All" + "/" + "null" + "/" + "null" + "/" + "null";
            return apiBuildUrl;
        }

    }

    /**
     * Uses pageIndex with size 500, so the first request normally returns the whole classroom or
     * blended list. The course type comes from the argument, the sort is fixed to "recently", and
     * segment 12 is "Assigned".
     */
    private String buildClassroomCoursesUrl(String courseType) {
        // Example with pageIndex 1, type "Blended", no filters and catalogue "true":
        // "api/v1/mycourses/1/500/null/null/null/Blended/null/null/true/recently/null/Assigned/null/null/null".
        String apiBuildUrl;
        apiBuildUrl = "api/v1/mycourses/" + pageIndex + "/" + 500 + "/" + urlVars.getFinalCategory() + "/" + urlVars.getSearch() + "/" + urlVars.getStatus() + "/" + courseType + "/" + urlVars.getFinalSubcategory() + "/" + "null" + "/" + urlVars.getIsShowCatalogue() + "/" + "recently" + "/" + "null" + "/" + "Assigned" + "/" + "null" + "/" + "null" + "/" + "null";
        return apiBuildUrl;
    }

    /**
     * Uses pageIndex with size 10. The status argument replaces the status held in urlVars, but the
     * course type is the field set in onCreate, not the value in urlVars. The Assigned tab passes
     * the text "null" to send no status.
     */
    private String buildAssignedCoursesUrl(String status) {
        // Example with pageIndex 1, status "completed", courseType "null", no filters and
        // catalogue "false":
        // "api/v1/mycourses/1/10/null/null/completed/null/null/null/false/recently/null/Assigned/null/null/null".
        String apiBuildUrl = "api/v1/mycourses/" + pageIndex + "/" + 10 + "/" + urlVars.getFinalCategory() + "/" + urlVars.getSearch() + "/" + status + "/" + courseType + "/" + urlVars.getFinalSubcategory() + "/" + "null" + "/" + urlVars.getIsShowCatalogue() + "/" + "recently" + "/" + "null" + "/" + "Assigned" + "/" + "null" + "/" + "null" + "/" + "null";
        return apiBuildUrl;
    }

    /**
     * The list request goes out first, and the highlight then moves to the not-started selector
     * while the reply is still pending.
     */
    private void onNotStartedClicked(View view) {
        try {
            loadCoursesByStatus("notstarted");
            notStartedText.setTextColor(getResources().getColor(R.color.colorWhite));
            notStartedLay.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
            inprogressText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            completedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            assignedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            assignedTexttext.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            inprogressTexttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            completedTextttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Reloads with the text "null" as status, the same list tab mode opens with, and moves the
     * highlight back to the Assigned selector.
     */
    private void onAssignedClicked(View view) {
        try {
            loadCoursesByStatus("null");
            assignedTexttext.setTextColor(getResources().getColor(R.color.colorWhite));
            assignedText.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
            inprogressText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            completedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            notStartedLay.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            notStartedText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            inprogressTexttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            completedTextttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Loads the "inprogress" list, then gives the in-progress layout the selected background and
     * white text.
     */
    private void onInProgressClicked(View view) {
        try {
            loadCoursesByStatus("inprogress");
            inprogressText.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
            assignedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            completedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            notStartedLay.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            notStartedText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            assignedTexttext.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            inprogressTexttxt.setTextColor(getResources().getColor(R.color.colorWhite));
            completedTextttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the "completed" list. The selector handlers differ only in the status text and in
     * which layout and text view get the selected look.
     */
    private void onCompletedClicked(View view) {
        try {
            loadCoursesByStatus("completed");
            completedText.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
            assignedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            inprogressText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            notStartedLay.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            notStartedText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            assignedTexttext.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            inprogressTexttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            completedTextttxt.setTextColor(getResources().getColor(R.color.colorWhite));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the enroll configuration each time reloadCoursesIfConnected runs. On 200 the body is
     * kept in enrollConfig and pushed into an existing adapter, which is then redrawn; adapters
     * built later get it through their constructor. Other codes, a null response and failures show
     * the server error toast and leave enrollConfig as it was.
     */
    private void loadEnrollConfiguration() {
        try {
            Call<CourseEnrollModule> call = apiService.getCourseEnrollConfiguration(accessToken);
            call.enqueue(new Callback<CourseEnrollModule>() {

                @Override
                public void onFailure(Call<CourseEnrollModule> call, Throwable t) {
                    try {
                        AppLogger.logException((Exception) t);
                        Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    } catch (Resources.NotFoundException e) {
                        AppLogger.logException(e);
                    }
                }

                @Override
                public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {
                    try {
                        if (response != null) {
                            if (response.code() == 200) {
                                enrollConfig = response.body();
                                if (courseAdapter != null) {
                                    courseAdapter.setEnrollModule(enrollConfig);
                                    courseAdapter.notifyDataSetChanged();
                                }
                            } else {
                                Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        AppLogger.logException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks the server whether the user may open a course. A 200 body of 0 marks the item not
     * applicable, stores false under "isCourseApplicable" and shows the enroll warning. Any other
     * number stores true and calls openCourseDetails with the tapped view. commit writes
     * synchronously, so the stored flag is on disk before the next screen starts. Non-200 replies
     * show the error toast, and a 200 with no body fails the Integer unboxing, so the catch shows
     * the same toast.
     */
    private void checkCourseApplicable(ModelCourseDetails courseDetails, int position, View view) {
        progressBar.setVisibility(View.GONE);
        try {
            Call<Integer> call = apiService.getIsCourseApplicable(accessToken, courseDetails.getCourseId());
            call.enqueue(new Callback<Integer>() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        AppLogger.logException((Exception) t);
                        Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    } catch (Resources.NotFoundException e) {
                        AppLogger.logException(e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response != null) {
                            if (response.code() == 200) {
                                // Only 0 blocks the course. For example, a body of 3 counts as
                                // applicable and opens the details screen.
                                if ((Integer) response.body() == 0) {
                                    courseDetails.setApplicable(false);
                                    preferencesEditor.putBoolean("isCourseApplicable", false);
                                    preferencesEditor.commit();
                                    showEnrollWarning();
                                } else {
                                    courseDetails.setApplicable(true);
                                    preferencesEditor.putBoolean("isCourseApplicable", true);
                                    preferencesEditor.commit();
                                    openCourseDetails(courseDetails, view);
                                }
                            } else {
                                Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        progressBar.setVisibility(View.GONE);
                        AppLogger.logException(ex);
                        Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /************************when course is available to assign********/
    private void openCourseDetails(ModelCourseDetails courseDetails, View view) {
        // Opens the details screen with a shared-element transition from the tapped view, using
        // that view's transition name. The catalogue branch is chosen when either the field
        // isShowCatalogue or the current urlVars flag is "true", so a filter that turns the flag
        // on takes effect here too. Catalogue opens set UserSession.isFromCourseLibrary and the
        // isEnteredFromCourseLibrary extra to true. The other branch sets the session flag to
        // false and sends no such extra.
        Intent nextActiivty;
        if (isShowCatalogue.equalsIgnoreCase("true") || urlVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
            // A prerequisite course is not opened from here. checkPreRequisites shows an alert
            // when the prerequisite is not completed and opens the course when it is.
            if (courseDetails.getIsPreRequisiteCourse().equalsIgnoreCase("True")) {
                checkPreRequisites(courseDetails);
            } else {
                nextActiivty = new Intent(this, CourseDetailsNewActivity.class);
                nextActiivty.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                nextActiivty.putExtra("CourseCode", courseDetails.getCode());
                nextActiivty.putExtra("CourseTitle", courseDetails.getTitle());
                nextActiivty.putExtra("CourseDescription", courseDetails.getDescription());
                nextActiivty.putExtra("CourseId", courseDetails.getCourseId());
                nextActiivty.putExtra("CourseType", courseDetails.getCourseType());
                nextActiivty.putExtra("IsCourseCourseApplicable", courseDetails.isApplicable());
                nextActiivty.putExtra("CourseApprovalStatus", courseDetails.getCourseApprovalStatus());
                UserSession.isFromCourseLibrary = true;
                nextActiivty.putExtra("isEnteredFromCourseLibrary", true);
                startActivity(nextActiivty, ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, ViewCompat.getTransitionName(view)).toBundle());
            }
        } else {
            nextActiivty = new Intent(this, CourseDetailsNewActivity.class);
            nextActiivty.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
            nextActiivty.putExtra("CourseCode", courseDetails.getCode());
            nextActiivty.putExtra("CourseTitle", courseDetails.getTitle());
            nextActiivty.putExtra("CourseDescription", courseDetails.getDescription());
            nextActiivty.putExtra("CourseId", courseDetails.getCourseId());
            nextActiivty.putExtra("CourseType", courseDetails.getCourseType());
            nextActiivty.putExtra("IsCourseCourseApplicable", courseDetails.isApplicable());
            nextActiivty.putExtra("CourseApprovalStatus", courseDetails.getCourseApprovalStatus());
            UserSession.isFromCourseLibrary = false;
            startActivity(nextActiivty, ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, ViewCompat.getTransitionName(view)).toBundle());
        }
    }

    /**
     * Builds a one-button alert whose message names the prerequisite course from the reply; OK
     * only dismisses it. The window setup is the same as in showEnrollWarning.
     */
    private void showPreRequisiteAlert(ModelPreReqStatus preReqStatus) {
        ModelAlertDialog alert = new ModelAlertDialog();
        alert.setSuccess(true);
        alert.setInfo(true);
        alert.setAlertTitle(getResources().getString(R.string.warning));
        alert.setAlertMsg("Please Complete " + preReqStatus.getCourseName() + " Course first");
        alert.setPositiveEnabled(true);
        alert.setNegativeEnabled(false);
        alert.setNeutralEnabled(false);
        alert.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alert);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Used by enrollInCourse and checkCourseApplicable. It shows the course_enroll_warning text
     * with a single OK button that closes the dialog.
     */
    private void showEnrollWarning() {
        ModelAlertDialog alert = new ModelAlertDialog();
        alert.setSuccess(true);
        alert.setInfo(true);
        alert.setAlertTitle(getResources().getString(R.string.warning));
        alert.setAlertMsg(getResources().getString(R.string.course_enroll_warning));
        alert.setPositiveEnabled(true);
        alert.setNegativeEnabled(false);
        alert.setNeutralEnabled(false);
        alert.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alert);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Applies filters chosen elsewhere and restarts the default listing. courseAdapter is kept, so
     * the first reply goes through the update branch of loadCourses, which passes the new
     * catalogue flag to setAccessEnabled and leaves the existing listeners to be replaced.
     */
    public void refreshCourses(ModelURLVars updatedFilterVars) {
        // The passed object replaces urlVars outright, so its filters and catalogue flag drive
        // the next request. pageIndex restarts at 1 because the list is emptied below.
        this.urlVars = updatedFilterVars;
        pageIndex = 1;
        urlVars.setIndex(pageIndex);
        if (courseList != null) {
            // The list is emptied before the network check. When offline it stays empty, and
            // nothing is reloaded or announced. The adapter is told of the empty list at once.
            courseList.clear();
            if (courseAdapter != null) {
                courseAdapter.notifyDataSetChanged();
            }
            if (NetworkUtils.isOnline(this)) {
                // Hidden only when a reload actually starts; offline, the title keeps its current
                // visibility.
                textPageTitle.setVisibility(View.GONE);
                try {
                    loadCourses();
                } catch (Exception ex) {
                    AppLogger.logException(ex);
                }
            }
        }

    }

    /**
     * Starts the default listing by sending the enroll-configuration request and the first page
     * request together. When NetworkUtils reports no connection it does nothing, so the list and
     * the no-course text stay as they were.
     */
    public void reloadCoursesIfConnected() {
        if (NetworkUtils.isOnline(this)) {
            loadEnrollConfiguration();
            try {
                loadCourses();
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        }
    }

    /**
     * Registers the refresh receiver for "course_list_refresh" before super.onStart. From API 26
     * it is registered with RECEIVER_NOT_EXPORTED, so broadcasts from other apps are not
     * delivered; older versions use the plain registration. It is removed in onDestroy, not in
     * onStop.
     */
    @Override
    protected void onStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(
                    courseRefreshReceiver,
                    new IntentFilter("course_list_refresh"),
                    Context.RECEIVER_NOT_EXPORTED
            );
        } else {
            registerReceiver(courseRefreshReceiver, new IntentFilter("course_list_refresh"));
        }
        super.onStart();
    }

    /**
     * Clears every key of the "mysharedpref" file each time the activity stops. The applicability
     * flag lives in "courseApplicabilityPreference" and the role in "userrole", so neither is
     * touched here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences preferences = getSharedPreferences("mysharedpref", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }
}
