/*
 * Shows a career-advancement tab with three parts: recommended next job roles, the user's dream
 * job roles, and a list of courses with an optional master-test row for the chosen role. Each
 * onResume, if online, starts a chain: fetchRecommendedJobRoles fills the recommended row, then
 * calls refreshCourses(null) and fetchCareerJobNames. refreshCourses starts fetchEnrollConfig and
 * one course request (paged courses with no role, or one role's courses) in parallel, then
 * fetchCourseCategories. Clicking a dream role loads that role's courses and its master tests.
 * Course rows can open a details screen or send request and enroll calls that update the row in
 * place.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import adapter.CourseListAdapter;
import adapter.JobRoleAdapter;
import adapter.NextJobRoleAdapter;
import adapter.OnLoadMoreListener;
import androidx.core.app.ActivityOptionsCompat;
import com.google.gson.GsonBuilder;
import app.network.ApiClient;
import app.network.NetworkUtils;
import androidx.core.view.ViewCompat;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.CourseEnrollModule;
import com.zennenor.compasslearningacademy.model.MasterTestModel;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelCourseCategory;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;
import com.zennenor.compasslearningacademy.model.ModelRequestForCourse;
import com.zennenor.compasslearningacademy.model.ModelURLVars;
import com.zennenor.compasslearningacademy.model.ModelUserJobRoles;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.AllCoursesActivity;
import com.zennenor.compasslearningacademy.view.CourseDetailsNewActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onCreate must run before any fetch, because it sets apiService and authToken. onCreateView must
 * run before any callback arrives, because the callbacks write to the views bound there and read
 * urlVars, which is built there.
 */
public class CareerAdvancmentTabFragment extends Fragment {
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    APIInterface apiService;
    private String authToken;
    @BindView(R.id.textNoCourse)
    AppCompatTextView textNoCourse;
    @BindView(R.id.recyclerCourses)
    RecyclerView recyclerCourses;
    @BindView(R.id.recyclerAddedDtreamRolesList)
    RecyclerView recyclerAddedDtreamRolesList;
    @BindView(R.id.textPageTitle)
    AppCompatTextView textPageTitle;
    @BindView(R.id.recyclerrecommenedJobRole)
    RecyclerView recyclerrecommenedJobRole;
    @BindView(R.id.recommedroleText)
    TextView recommedroleText;
    @BindView(R.id.imageButtonMore)
    AppCompatImageButton imageButtonMore;
    @BindView(R.id.relativeTest)
    RelativeLayout relativeTest;
    @BindView(R.id.masterTestName)
    TextView masterTestName;
    @BindView(R.id.testText)
    TextView testText;
    View rootView;
    /**
     * Holds an "All Categories" entry with id 0 followed by the server's categories. It is filled
     * only when the server returns at least one category.
     */
    private List courseCategories;
    private ModelUserJobRoles userJobRoles;
    /**
     * Raw list of MasterTestModel items for the last clicked dream role, cast on each read. It
     * stays null until fetchMasterTest gets a 200 response.
     */
    private List masterTests;
    /**
     * The dream roles from the last successful fetchCareerJobNames. They are handed to the bottom
     * sheet opened by the more button.
     */
    private List careerJobNames;
    private String finalCategory;
    private String searchText;
    private String statusFilter;
    private String pageType;

    private String finalSubcategory;
    private int categoryId;
    private int subcategoryId;
    /**
     * Page number for the unfiltered course list. It is 1-based and starts at 1, and each
     * load-more request adds one.
     */
    private int pageIndex;
    /**
     * Page number for role-filtered courses. It is copied into urlVars as indexnew, and a
     * dream-role click resets indexnew to 1.
     */
    private int roleIndex = 1;
    private int sortMode;
    /**
     * Page size sent in both course URLs, so each page asks for up to 100 courses.
     */
    private int pageSize;
    private CourseListAdapter courseAdapter;
    private String isShowCatalogue;
    private String sortBy;
    /**
     * Path values for the course URLs, built in onCreateView. fetchCourses and onLoadMore keep its
     * index in step with pageIndex.
     */
    public ModelURLVars urlVars;
    private String courseType;
    /**
     * Backing list shared with courseAdapter. Adapters are built on this same list object, so
     * changes to it must be followed by an adapter notify call.
     */
    private List<ModelCourseDetails> courses;
    private JobRoleAdapter dreamRolesAdapter;
    private NextJobRoleAdapter nextRolesAdapter;
    private int selectedCourseIndex;
    /**
     * The latest enrollment configuration from fetchEnrollConfig. It is null until the first 200
     * response arrives, and a 200 with an empty body can also set it to null.
     */
    private CourseEnrollModule enrollConfig;
    /**
     * Written by fetchMasterTest for each test in turn, so after a response it holds the code of
     * the last test in the list.
     */
    String masterTestCode = "";

    /**
     * Sets the paging defaults before any view exists: page 1 for both lists and 100 items per
     * page. It also creates the empty course list that the adapters will share.
     */
    public CareerAdvancmentTabFragment() {
        pageIndex = 1;
        roleIndex = 1;
        sortMode = 0;
        pageSize = 100;
        lastUrlVars = new ModelURLVars();
        courses = new ArrayList<>();
        selectedCourseIndex = 0;
    }

    /**
     * This will fetch the courses from the server
     */
    private void fetchCourses() {
        // The progress bar is hidden again in onResponse or onFailure.
        progressBar.setVisibility(View.VISIBLE);
        try {
            // The request URL is rebuilt from urlVars on each call. This is how a load-more
            // request picks up the new page index.
            apiService.getCourses(authToken, buildMyCoursesUrl()).enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        new AppUtils().handleUnauthorized(response, getContext());
                        // A non-200 status or a null body is ignored here, so the current list and
                        // views are left as they were.
                        if (response.code() == 200 && response.body() != null) {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                            if (response.body() != null) {
                                if (response.body().size() > 0) {
                                    // Page 1 replaces the list and later pages are appended. For
                                    // example, after a refresh page 1 clears the list and adds up
                                    // to 100 courses; a load-more then asks for page 2 and adds
                                    // its courses after them.
                                    if (pageIndex == 1) {
                                        courses.clear();
                                    }
                                    recyclerCourses.setVisibility(View.VISIBLE);
                                    textNoCourse.setVisibility(View.GONE);
                                    courses.addAll(response.body());
                                    // The first non-empty response creates the adapter and layout
                                    // manager. Later responses reuse that adapter and only notify
                                    // it, so the scroll list is not rebuilt.
                                    if (courseAdapter == null) {
                                        recyclerCourses.setLayoutManager(layoutManager);
                                        courseAdapter = new CourseListAdapter(getContext(), courses, recyclerCourses,"false",enrollConfig);
                                        recyclerCourses.setAdapter(courseAdapter);
                                        progressBar.setVisibility(View.GONE);
                                    } else {
                                        // For a reused adapter, resetLoadingState runs before
                                        // notifyDataSetChanged, so the appended page is drawn
                                        // after the adapter's load-more state is cleared.
                                        courseAdapter.setAccessEnabled("false");
                                        courseAdapter.resetLoadingState();
                                        courseAdapter.notifyDataSetChanged();
                                    }
                                    // The click listener is set again after every non-empty page,
                                    // replacing the previous one. Each new listener reads the
                                    // current field values.
                                    if (courseAdapter != null) {
                                        courseAdapter.setItemClickListener(new CourseListAdapter.CourseItemListener() {
                                            @Override
                                            public void onItemClick(ModelCourseDetails courseDetails, int position, View view) {
                                                selectedCourseIndex = position;
                                                Intent intent = null;

                                                // A course counts as catalogue mode if either the
                                                // field or urlVars says "true". With the values
                                                // onCreateView sets, both are "false", so a click
                                                // always falls through to opening the details
                                                // screen.
                                                if (isShowCatalogue.equalsIgnoreCase("true") || urlVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
                                                    if(!courseDetails.isCourseApplicable()){
                                                        // In catalogue mode, a course the user cannot access
                                                        // opens details only when the enrollment value is
                                                        // "DirectAccess". SelfEnroll, TrainingApproval,
                                                        // NoAccess and any other value leave intent null, so
                                                        // nothing opens.
                                                        if(enrollConfig.getValue().equalsIgnoreCase("SelfEnroll") || enrollConfig.getValue().equalsIgnoreCase("TrainingApproval")){

                                                        } else if(enrollConfig.getValue().equalsIgnoreCase("NoAccess")){

                                                        } else if(enrollConfig.getValue().equalsIgnoreCase("DirectAccess")){
                                                            intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                        }
                                                    }else{
                                                        intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                    }
                                                } else {
                                                    intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                }

                                                // The details screen needs these extras to show the
                                                // course without fetching it again. CourseConfigType
                                                // is sent as null when no enrollment configuration
                                                // has arrived yet.
                                                if (intent != null) {
                                                    intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                                                    intent.putExtra("CourseCode", courseDetails.getCode());
                                                    intent.putExtra("CourseTitle", courseDetails.getTitle());
                                                    intent.putExtra("CourseDescription", courseDetails.getDescription());
                                                    intent.putExtra("CourseId", courseDetails.getCourseId());
                                                    intent.putExtra("CourseType", courseDetails.getCourseType());
                                                    intent.putExtra("CourseConfigType", enrollConfig != null ? enrollConfig.getValue() : null);
                                                    intent.putExtra("IsCourseCourseApplicable", courseDetails.isCourseApplicable());
                                                    intent.putExtra("CourseApprovalStatus", courseDetails.getCourseApprovalStatus());
                                                    // The shared-element transition uses the clicked row
                                                    // view and its transition name, so the details
                                                    // screen can animate from that row.
                                                    ActivityOptionsCompat transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ViewCompat.getTransitionName(view));
                                                    startActivity(intent, transitionOptions.toBundle());
                                                }
                                            }

                                            @Override
                                            public void onRequestClick(ModelCourseDetails courseDetails, int position, View view) {
                                                progressBar.setVisibility(View.VISIBLE);
                                                requestCourse(courseDetails);
                                            }

                                            @Override
                                            public void onEnrollClick(ModelCourseDetails courseDetails, int position, View view) {
                                                progressBar.setVisibility(View.VISIBLE);
                                                enrollForCourse(courseDetails);
                                            }
                                        });
                                    }
                                    // Load-more advances pageIndex and urlVars together, then
                                    // calls fetchCourses again. The new page is then appended
                                    // because pageIndex is above 1.
                                    courseAdapter.setLoadMoreListener(new OnLoadMoreListener() {
                                        @Override
                                        public void onLoadMore() {
                                            pageIndex++;
                                            urlVars.setIndex(pageIndex);
                                            try {
                                                fetchCourses();
                                            } catch (Exception e) {
                                                AppLogger.exception(e);
                                            }
                                        }
                                    });
                                } else {
                                    // An empty page ends paging. When the adapter exists and shows
                                    // no rows, nothing more happens. Otherwise a trailing null
                                    // entry is removed if the list has more than one item; for
                                    // example, with five entries and the last null, index 4 is
                                    // removed and notifyItemRemoved(4) is sent.
                                    progressBar.setVisibility(View.GONE);
                                    if (courseAdapter != null && courseAdapter.getItemCount() == 0) ;
                                    else {
                                        if (courses.size() > 1 && courses.get(courses.size() - 1) == null) {
                                            courses.remove(courses.size() - 1);
                                            courseAdapter.notifyItemRemoved(courses.size());
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    if (getContext() != null)
                        Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * This will fetch the courses of the given job role from the server
     */
    private void fetchRoleCourses(String roleId) {
        // Unlike fetchCourses, this path has no paging: each response replaces the whole list and
        // gets a fresh adapter without a load-more listener.
        progressBar.setVisibility(View.VISIBLE);
        try {
            // The URL uses indexnew and ends with the role id, which a dream-role click resets to
            // 1 beforehand.
            apiService.getCourses(authToken, buildRoleCoursesUrl(roleId)).enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        new AppUtils().handleUnauthorized(response, getContext());
                        if (response.code() == 200 && response.body() != null) {
                            recyclerCourses.setVisibility(View.VISIBLE);
                            textNoCourse.setVisibility(View.GONE);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                            if (response.body() != null) {
                                if (response.body().size() > 0) {
                                    // The shared courses list is cleared and refilled in place, so
                                    // the old adapter keeps its reference to this same list.
                                    courses.clear();
                                    courses.addAll(response.body());
                                    recyclerCourses.setLayoutManager(layoutManager);
                                    // A new adapter is built on every non-empty response. It takes
                                    // enrollConfig as it stands when this response arrives,
                                    // because fetchEnrollConfig runs alongside this request and is
                                    // not awaited.
                                    courseAdapter = new CourseListAdapter(getContext(), courses, recyclerCourses,"false",enrollConfig);
                                    recyclerCourses.setAdapter(courseAdapter);
                                    progressBar.setVisibility(View.GONE);
                                    courseAdapter.notifyDataSetChanged();
                                    if (courseAdapter != null) {
                                        courseAdapter.setItemClickListener(new CourseListAdapter.CourseItemListener() {
                                            @Override
                                            public void onItemClick(ModelCourseDetails courseDetails, int position, View view) {
                                                selectedCourseIndex = position;
                                                Intent intent = null;

                                                // This is the same catalogue and enrollment rule as
                                                // the unfiltered list: only "DirectAccess", or an
                                                // accessible course, opens the details screen in
                                                // catalogue mode.
                                                if (isShowCatalogue.equalsIgnoreCase("true") || urlVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
                                                    if(!courseDetails.isCourseApplicable()){
                                                        if(enrollConfig.getValue().equalsIgnoreCase("SelfEnroll") || enrollConfig.getValue().equalsIgnoreCase("TrainingApproval")){

                                                        } else if(enrollConfig.getValue().equalsIgnoreCase("NoAccess")){

                                                        } else if(enrollConfig.getValue().equalsIgnoreCase("DirectAccess")){
                                                            intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                        }
                                                    }else{
                                                        intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                    }
                                                } else {
                                                    intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                }

                                                if (intent != null) {
                                                    intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                                                    intent.putExtra("CourseCode", courseDetails.getCode());
                                                    intent.putExtra("CourseTitle", courseDetails.getTitle());
                                                    intent.putExtra("CourseDescription", courseDetails.getDescription());
                                                    intent.putExtra("CourseId", courseDetails.getCourseId());
                                                    intent.putExtra("CourseType", courseDetails.getCourseType());
                                                    intent.putExtra("CourseConfigType", enrollConfig != null ? enrollConfig.getValue() : null);
                                                    intent.putExtra("IsCourseCourseApplicable", courseDetails.isCourseApplicable());
                                                    intent.putExtra("CourseApprovalStatus", courseDetails.getCourseApprovalStatus());
                                                    ActivityOptionsCompat transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ViewCompat.getTransitionName(view));
                                                    startActivity(intent, transitionOptions.toBundle());
                                                }
                                            }
                                            @Override
                                            public void onRequestClick(ModelCourseDetails courseDetails, int position, View view) {
                                                progressBar.setVisibility(View.VISIBLE);
                                                requestCourse(courseDetails);
                                            }
                                            @Override
                                            public void onEnrollClick(ModelCourseDetails courseDetails, int position, View view) {
                                                progressBar.setVisibility(View.VISIBLE);
                                                enrollForCourse(courseDetails);
                                            }
                                        });
                                    }
                                } else {
                                    // An empty role result clears the shared list and notifies any
                                    // adapter, so rows from an earlier role do not stay on screen.
                                    // It then shows the no-course text.
                                    progressBar.setVisibility(View.GONE);
                                    courses.clear();
                                    if (courseAdapter != null) {
                                        courseAdapter.notifyDataSetChanged();
                                    }
                                    recyclerCourses.setVisibility(View.GONE);
                                    textNoCourse.setVisibility(View.VISIBLE);
                                    if (courseAdapter != null && courseAdapter.getItemCount() == 0) ;
                                    else {
                                        if (courses.size() > 1 && courses.get(courses.size() - 1) == null) {
                                            courses.remove(courses.size() - 1);
                                            courseAdapter.notifyItemRemoved(courses.size());
                                        }
                                    }
                                }
                            }
                        } else {
                            // A non-200 status or null body shows the no-course text. The courses
                            // list itself is not cleared here.
                            recyclerCourses.setVisibility(View.GONE);
                            textNoCourse.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Exceptions raised while binding the response are reported with the same
                        // server-error toast as a network failure.
                        Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * This will fetch the course categories from the server
     */
    private void fetchCourseCategories() {
        // Runs after each refresh, whether or not the course request succeeded.
        apiService.getCourseCategories(authToken).enqueue(new Callback<List<ModelCourseCategory>>() {
            @Override
            public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                try {
                    new AppUtils().handleUnauthorized(response, getContext());
                    // This checks the status of the raw HTTP response. An empty category list
                    // leaves courseCategories as it was.
                    if (response.raw().code() == 200 && response.body() != null && response.body().size() > 0) {
                        courseCategories = new ArrayList<>();
                        // The synthetic entry with id 0 stands for no category filter and is
                        // placed ahead of the server categories.
                        courseCategories.add(new ModelCourseCategory(0, "", "All Categories", ""));
                        courseCategories.addAll(response.body());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                try {
                    AppLogger.error("ERROR", "" + t.toString());
                } catch (Exception e) {
                    AppLogger.exception(e);
                }
            }
        });
    }

    private String buildMyCoursesUrl() {
        // Path segments are joined in a fixed order, with the literal "null" string for unset
        // filters. With the defaults from onCreateView, the result is
        // api/v1/mycourses/1/100/null/null/null/null/null/false/recently/null/CareerPath/null.
        String myCoursesUrl = "api/v1/mycourses/" + urlVars.getIndex() + "/" + urlVars.getPageSize() + "/" + urlVars.getFinalCategory() + "/" + urlVars.getSearch() + "/" + urlVars.getStatus() + "/" + urlVars.getCourseType() + "/" + urlVars.getFinalSubcategory() + "/" + urlVars.getIsShowCatalogue() + "/" + urlVars.getSortBy()+"/null/"+"CareerPath"+"/"+"null";
        return myCoursesUrl;
    }

    private String buildRoleCoursesUrl(String roleId) {
        // This is the same layout as buildMyCoursesUrl, except that the page comes from indexnew
        // and the last segment is the role id. For role 42 on its first page it starts
        // api/v1/mycourses/1/100/ and ends /recently/null/CareerPath/42.
        String myCoursesUrl = "api/v1/mycourses/" + urlVars.getIndexnew() + "/" + urlVars.getPageSize() + "/" + urlVars.getFinalCategory() + "/" + urlVars.getSearch() + "/" + urlVars.getStatus() + "/" + urlVars.getCourseType() + "/" + urlVars.getFinalSubcategory() + "/" + urlVars.getIsShowCatalogue() + "/" + urlVars.getSortBy()+"/null/"+"CareerPath"+"/"+roleId;
        return myCoursesUrl;
    }

    /**
     * This will fetch the recommended job roles from the server
     */
    private void fetchRecommendedJobRoles() {
        try {
            // This is the first step of the load chain started by onResume and by the bottom
            // sheet's change callback.
            apiService.getRecommendedJobRoles(authToken).enqueue(new Callback<ModelUserJobRoles>() {
                @Override
                public void onResponse(Call<ModelUserJobRoles> call, Response<ModelUserJobRoles> response) {
                    try {
                        // The recommended-role heading is shown only when a 200 response carries a
                        // body. In both branches the unfiltered course list is then refreshed.
                        if (response.code() == 200 && response.body() != null) {
                            recommedroleText.setVisibility(View.VISIBLE);
                            userJobRoles = response.body();
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                            nextRolesAdapter = new NextJobRoleAdapter(getActivity(), response.body().getNextJobRoles());
                            DividerItemDecoration itemDecorator = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
                            itemDecorator.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
                            recyclerrecommenedJobRole.setLayoutManager(layoutManager);
                            recyclerrecommenedJobRole.setAdapter(nextRolesAdapter);
                            // Each call builds a new divider, but it is added only while none is
                            // attached. Without this check, repeated resumes would stack dividers
                            // between items.
                            if (recyclerrecommenedJobRole.getItemDecorationCount() == 0) {
                                recyclerrecommenedJobRole.addItemDecoration(itemDecorator);
                            }
                            refreshCourses(null);
                        } else {
                            recommedroleText.setVisibility(View.GONE);
                            refreshCourses(null);
                        }
                        // The dream-role list loads after the recommended roles, whether or not
                        // they succeeded. A network failure reaches onFailure instead, so neither
                        // this call nor refreshCourses runs.
                        fetchCareerJobNames();
                    } catch (Exception e) {
                        AppLogger.error("Constraints", "Exception--> " + e.toString());
                    }
                }

                @Override
                public void onFailure(Call<ModelUserJobRoles> call, Throwable t) {

                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * This will fetch the dream job roles of the user from the server
     */
    private void fetchCareerJobNames() {
        try {
            // Fills the dream-role row and wires its clicks to the role-filtered course list and
            // the master-test row.
            apiService.getCareerBasedJobNames(authToken).enqueue(new Callback<List<ModelUserJobRoles>>() {
                @Override
                public void onResponse(Call<List<ModelUserJobRoles>> call, Response<List<ModelUserJobRoles>> response) {
                    try {
                        if (response.code() == 200 && response.body() != null) {
                            // The dream-role list is kept so the more button can pass it to the
                            // bottom sheet.
                            careerJobNames = response.body();
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                            dreamRolesAdapter = new JobRoleAdapter(getActivity(), response.body());
                            DividerItemDecoration itemDecorator = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
                            itemDecorator.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
                            recyclerAddedDtreamRolesList.setLayoutManager(layoutManager);
                            recyclerAddedDtreamRolesList.setAdapter(dreamRolesAdapter);
                            // The divider is added only while none is attached, so the list does
                            // not gain one on each reload.
                            if (recyclerAddedDtreamRolesList.getItemDecorationCount() == 0) {
                                recyclerAddedDtreamRolesList.addItemDecoration(itemDecorator);
                            }
                            dreamRolesAdapter.setOnItemClickListener(new JobRoleAdapter.OnJobRoleClickListener() {
                                @Override
                                public void onItemClick(ModelUserJobRoles userJobRole, int position) {
                                    // The role page index is reset before the request is built, so
                                    // every role starts from its first page.
                                    urlVars.setIndexnew(1);
                                    refreshCourses(String.valueOf(userJobRole.getJobRoleId()));
                                    // Both requests run in parallel. The master-test row is
                                    // updated independently of the course list.
                                    fetchMasterTest(userJobRole.getJobRoleId());
                                }
                            });
                        }
                    } catch (Exception e) {
                        AppLogger.error("Constraints", "Exception--> " + e.toString());
                    }
                }
                @Override
                public void onFailure(Call<List<ModelUserJobRoles>> call, Throwable t) {
                }
            });
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        // This runs on every resume, including return from the details screen, so the role rows
        // and the course list are refreshed each time the tab becomes visible.
        super.onResume();
        if (NetworkUtils.isOnline(getActivity())) {
            fetchRecommendedJobRoles();
        } else {
            showNoConnectionDialog();
        }
    }

    /**
     * The request is sent with status "Requested". The row is updated only after the server
     * replies, so a failed request leaves no visible change.
     */
    private void requestCourse(ModelCourseDetails courseDetails) {
        progressBar.setVisibility(View.VISIBLE);
        ModelRequestForCourse requestForCourse = new ModelRequestForCourse();
        requestForCourse.setCourseId(courseDetails.getCourseId());
        requestForCourse.setCourseTitle(courseDetails.getTitle());
        requestForCourse.setRequestStatus("Requested");
        // Logs the exact JSON body sent to the server.
        AppLogger.debug("Course Request", "--> " + new GsonBuilder().create().toJson(requestForCourse));
        apiService.requestForCourse(authToken, requestForCourse).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // On a 200 response the row's status changes to "Requested" and the adapter
                    // redraws, using the course object held in the list.
                    if (response.code() == 200) {
                        courseDetails.setCourseApprovalStatus("Requested");
                        courseAdapter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), "Your request has been sent successfully!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other status clears the approval status to an empty string before
                        // the failure toast.
                        courseDetails.setCourseApprovalStatus("");
                        Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    AppLogger.exception(e);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                try {
                    courseDetails.setCourseApprovalStatus("");
                    Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The course is sent by id only. The 200 response body is not read; the status code alone
     * decides success.
     */
    private void enrollForCourse(ModelCourseDetails courseDetails) {
        apiService.enrollForCourse(authToken, courseDetails.getCourseId()).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        // On success the course is marked applicable, which the item-click rule
                        // uses to open details directly.
                        courseDetails.setCourseApplicable(true);
                        courseAdapter.notifyDataSetChanged();
                    } else {
                        // On a failed enroll the course is marked not applicable, so later clicks
                        // follow the enrollment-configuration rule.
                        courseDetails.setCourseApplicable(false);
                        Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    AppLogger.exception(e);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                try {
                    courseDetails.setCourseApplicable(false);
                    Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * onCreateView points this at the same object as urlVars, so later changes through either name
     * are seen by both.
     */
    private ModelURLVars lastUrlVars;

    /**
     * This will refresh the course list with applied filters
     */
    public void refreshCourses(String roleId) {
        // Online, this starts three requests in parallel. Offline, it shows a dialog instead and
        // sends no request.
        if (NetworkUtils.isOnline(getContext())) {
            // The enrollment configuration is requested on every refresh, alongside the course
            // request rather than before it.
            fetchEnrollConfig();
            try {
                // A null roleId means the unfiltered list, which restarts at page 1. Any other
                // value loads that role's courses.
                if(roleId == null) {
                    pageIndex = 1;
                    urlVars.setIndex(pageIndex);
                    fetchCourses();
                } else {
                    fetchRoleCourses(roleId);
                }
            } catch (Exception e) {
                AppLogger.exception(e);
            }
            // Categories are reloaded on each online refresh, after the course request has been
            // queued.
            fetchCourseCategories();
        } else {
            // This offline dialog differs from showNoConnectionDialog: it can be cancelled by
            // tapping outside, and its OK button closes the whole activity.
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customDialog = new CustomAlertDialog(getContext(), modelAlertDialog);
            customDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customDialog.setCancelable(true);
            customDialog.setCanceledOnTouchOutside(true);
            customDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    customDialog.dismiss();
                    // Finishing the host activity leaves the screen rather than showing it with no
                    // data.
                    getActivity().finish();
                }
            });
            customDialog.show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The auth header value is built once per fragment instance from the stored login, joining
        // the token type and access token with a single space.
        super.onCreate(savedInstanceState);
        try {
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            // If reading the session throws, the exception is logged and apiService stays null.
            // Later requests then depend on their own try blocks.
            apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            AppLogger.exception(e);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before updatePageTitle and the listeners below use them.
        rootView = inflater.inflate(R.layout.activity_career_advancement, container, false);
        ButterKnife.bind(this, rootView);
        // These filters are reset to fixed defaults each time the view is created. The branches
        // below therefore always give the same result: finalCategory "null", finalSubcategory
        // "null", isShowCatalogue "false" and sortBy "recently".
        categoryId = 0;
        subcategoryId = 0;
        searchText = "null";
        statusFilter = "null";
        sortMode = 0;
        pageType = "";
        updatePageTitle();

        // A 0 id becomes the literal "null" path segment; any other id is sent as its number.
        if (categoryId == 0) {
            finalCategory = "null";
        } else {
            finalCategory = "" + categoryId;
        }
        if (subcategoryId == 0) {
            finalSubcategory = "null";
        } else {
            finalSubcategory = "" + subcategoryId;
        }
        urlVars = new ModelURLVars();
        courseType = "null";
        // The catalogue mode and sort order are chosen in this order: page type "catalogue" first,
        // then a positive category, then a non-empty search that is not "null", then the default.
        if (pageType.equalsIgnoreCase("catalogue")) {
            isShowCatalogue = "true";
            sortBy = "a-z";
        } else {
            if (categoryId > 0) {
                isShowCatalogue = "true";
            } else if (searchText != null && !searchText.equalsIgnoreCase("null") && searchText.length() > 0) {
                isShowCatalogue = "true";
                sortBy = "undefined";
            } else {
                isShowCatalogue = "false";
                sortBy = "recently";
            }
        }

        // All URL values are copied into urlVars here. The course requests read only urlVars, not
        // these fields.
        urlVars.setIndex(pageIndex);
        urlVars.setIndexnew(roleIndex);
        urlVars.setPageSize(pageSize);
        urlVars.setFinalCategory(finalCategory);
        urlVars.setSearch(searchText);
        urlVars.setStatus(statusFilter);
        urlVars.setFinalSubcategory(finalSubcategory);
        urlVars.setCourseType(courseType);
        urlVars.setIsShowCatalogue(isShowCatalogue);
        urlVars.setSortBy(sortBy);
        lastUrlVars = urlVars;

        // Clicks depend on masterTests, which is filled only after a dream role has been clicked
        // and its tests have loaded.
        testText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every master test is checked in turn until one starts a search, so earlier tests
                // may each show their own toast. masterTests is set only by fetchMasterTest.
                for (int i = 0; i <masterTests.size(); i++) {
                    // A test counts as startable only when it is both approved by a manager and
                    // master-course enabled. The first such test opens the course search and ends
                    // the loop.
                    if (((MasterTestModel) masterTests.get(i)).isApprovedByManager() && ((MasterTestModel) masterTests.get(i)).isMasterCourseEnable()) {
                        Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                        // The search uses this test's own code, not masterTestCode, which
                        // fetchMasterTest overwrites on every pass.
                        String testCode = ((MasterTestModel) masterTests.get(i)).getCode();
                        intent.putExtra("search", testCode);
                        intent.putExtra("PageTitle", getResources().getString(R.string.results_for) + " \"" + testCode + "\"");
                        startActivity(intent);
                        break;
                    } else if (!((MasterTestModel) masterTests.get(i)).isApprovedByManager() && !((MasterTestModel) masterTests.get(i)).isMasterCourseEnable()) {
                        Toast.makeText(getActivity(), "Please complete below courses.", Toast.LENGTH_SHORT).show();
                    } else if (!((MasterTestModel) masterTests.get(i)).isApprovedByManager() && ((MasterTestModel) masterTests.get(i)).isMasterCourseEnable()) {
                        Toast.makeText(getActivity(), "Approval Pending", Toast.LENGTH_SHORT).show();
                    } else if (!((MasterTestModel) masterTests.get(i)).isMasterCourseEnable() && ((MasterTestModel) masterTests.get(i)).isApprovedByManager()) {
                        Toast.makeText(getActivity(), "Please complete below courses", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Approval Pending.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // The more button opens a bottom sheet for editing dream roles, passing the dream roles
        // fetched last.
        imageButtonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list passed in is null if fetchCareerJobNames has not yet succeeded.
                CareerAdvancementBottomSheet bottomSheet = new CareerAdvancementBottomSheet(careerJobNames, new CareerAdvancementBottomSheet.PositionsChangedListener() {
                    @Override
                    public void onPositionsChanged() {
                        // After a change in the sheet, the whole load chain runs again, so the
                        // dream-role row and the course list both reload.
                        fetchRecommendedJobRoles();
                        Toast.makeText(getActivity(), " Dream Job Role added Successfully.", Toast.LENGTH_SHORT).show();
                    }
                });
                bottomSheet.show(getActivity().getSupportFragmentManager(), bottomSheet.getTag());
            }
        });
        return rootView;
    }

    /**
     * This will update the page title according to the parameters
     */
    private void updatePageTitle() {
        // Only a known page type changes the title. An unknown type that does not start with
        // "Result" leaves the layout's title as it is. With the empty pageType set in
        // onCreateView, the default case is taken and the title is not changed.
        try {
            switch (pageType) {
                case "catalogue":
                    textPageTitle.setText(R.string.catalogue_page_title);
                    break;
                case "Continue learning":
                    textPageTitle.setText(R.string.continue_learning_page_title);
                    break;
                case "Not started":
                    textPageTitle.setText(R.string.not_started_page_title);
                    break;
                case "Completed":
                    textPageTitle.setText(R.string.Completed_page_title);
                    break;
                case "My courses":
                    textPageTitle.setText(R.string.my_courses_page_title);
                    break;
                default:
                    // A page type such as a search-result label is shown verbatim as the title.
                    if (pageType.startsWith("Result")) {
                        textPageTitle.setText(pageType);
                    }
                    break;
            }
        } catch (Exception e) {
            AppLogger.exception(e);
        }
    }

    /**
     * This will fetch the course enrollment configuration from the server
     */
    private void fetchEnrollConfig() {
        // The response replaces enrollConfig. The course adapters read enrollConfig when they are
        // created, and the click listeners read it on each click.
        apiService.getCourseEnrollConfiguration(authToken).enqueue(new Callback<CourseEnrollModule>() {
            @Override
            public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {
                try {
                    // Only a 200 status updates the stored configuration. Any other status keeps
                    // the previous value and shows a server-error toast.
                    if (response != null) {
                        if (response.code() == 200) {
                            enrollConfig = response.body();
                        } else {
                            Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    AppLogger.exception(e);
                }
            }

            @Override
            public void onFailure(Call<CourseEnrollModule> call, Throwable t) {
                try {
                    // The failure is logged before the toast is shown.
                    AppLogger.exception((Exception) t);
                    Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    AppLogger.exception(e);
                }
            }
        });
    }

    /**
     * This will display the no internet connection dialog
     */
    private void showNoConnectionDialog() {
        // Shown from onResume when offline. Unlike the dialog in refreshCourses, this one cannot
        // be cancelled by back or outside touch, and OK only dismisses it, leaving the screen
        // open.
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        customDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With both cancel options off, the dialog can only be closed through its OK button.
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    private void fetchMasterTest(int roleId) {
        // The request takes the job role id from a dream-role click. There is no master-test
        // request for recommended roles or for the unfiltered list.
        apiService.getMasterTest(authToken, roleId).enqueue(new Callback<List<MasterTestModel>>() {
            public void onResponse(Call<List<MasterTestModel>> call, Response<List<MasterTestModel>> response) {
                try {
                    // The progress bar shown for the role's course request is also hidden here,
                    // whichever response arrives first.
                    progressBar.setVisibility(View.GONE);
                    if (response.code() == 200) {
                        masterTests = (List) response.body();
                        // The test row is shown only for a 200 response with at least one test. An
                        // empty list or an error status hides it.
                        if (masterTests.size() != 0) {
                            relativeTest.setVisibility(View.VISIBLE);
                            int i = 0;
                            // Every test overwrites the same name, code, label and colour, so the
                            // last test in the list decides the row. For example, with [A approved
                            // and enabled, B not], the row shows B's name and "Test" in gray.
                            while (true) {
                                if (i >= masterTests.size())
                                    break;
                                masterTestName.setText(((MasterTestModel) masterTests.get(i)).getName());
                                masterTestCode = ((MasterTestModel) masterTests.get(i)).getCode();
                                // The label is "Start Test" in black only when the test is both
                                // approved and master-course enabled. Every other combination
                                // shows "Test" in gray.
                                if (((MasterTestModel) masterTests.get(i)).isApprovedByManager() && ((MasterTestModel) masterTests.get(i)).isMasterCourseEnable()) {
                                    testText.setText("Start Test");
                                    testText.setTextColor(getActivity().getColor(R.color.colorBlack));
                                } else {
                                    testText.setText("Test");
                                    testText.setTextColor(getActivity().getColor(R.color.colorRatingGray));
                                }
                                i++;
                            }
                        } else {
                            relativeTest.setVisibility(View.GONE);
                        }
                    } else {
                        relativeTest.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<List<MasterTestModel>> call, Throwable t) {
            }
        });
    }
}
