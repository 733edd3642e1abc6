/*
 * Shows the signed-in user's in-progress courses in a list and handles a tap, an enroll action or
 * a request action on each row. Android calls onCreate, then onCreateView, then onResume. onCreate
 * builds the authorization header and API client, onCreateView binds the views and fills urlVars,
 * and onResume triggers refreshCourses. refreshCourses enqueues three independent calls:
 * enrollment configuration into enrollModule, the course list built from urlVars, and categories
 * into courseCategories. The course adapter gets whatever enrollModule holds when the list
 * response arrives. Row taps read isShowCatalogue, urlVars and enrollModule to decide whether to
 * open CourseDetailsNewActivity.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import adapter.CourseListAdapter;
import com.zennenor.compasslearningacademy.R;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;
import com.zennenor.compasslearningacademy.model.CourseEnrollModule;
import com.zennenor.compasslearningacademy.model.ModelCourseCategory;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;
import com.zennenor.compasslearningacademy.model.ModelRequestForCourse;
import com.zennenor.compasslearningacademy.model.ModelURLVars;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.CourseDetailsNewActivity;

import androidx.core.view.ViewCompat;

import com.google.gson.GsonBuilder;

import androidx.core.app.ActivityOptionsCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentInProgressCourses extends Fragment {

    /**
     * ButterKnife fills these four views from the inflated layout in onCreateView, so they stay
     * null until then.
     */
    @BindView(R.id.recyclerCourses)
    RecyclerView recyclerCourses;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.textNoCourse)
    AppCompatTextView textNoCourse;
    @BindView(R.id.textPageTitle)
    AppCompatTextView textPageTitle;

    View rootView;

    APIInterface apiInterface;

    /**
     * Replaced by a fresh list on each non-empty course response and emptied when the response has
     * no items.
     */
    private List courses = new ArrayList<>();
    private CourseListAdapter coursesAdapter;

    /**
     * Holds the segments that buildCoursesPath joins into the request path; it is filled once in
     * onCreateView.
     */
    public ModelURLVars urlVars;

    /**
     * Filters are reset in onCreateView, where 0 and the literal string "null" both mean "no
     * filter".
     */
    private int categoryId;
    private int subcategoryId;
    private String search;
    private String listSource;

    String keyword = "";
    String courseType;
    /**
     * Sent as the page-size segment together with page index 1, so one request asks for up to 200
     * courses.
     */
    int pageSize = 200;

    private String authorization;

    String finalCategory;
    String isShowCatalogue;
    String sortBy;
    String finalSubcategory;

    /**
     * At the end of onCreateView this points to the same object as urlVars.
     */
    ModelURLVars currentUrlVars = new ModelURLVars();
    private String selectedSubcategory;
    boolean isLoading = false;

    private int pageIndex = 1;
    private int offset = 0;

    /**
     * Set to the position of the last tapped row.
     */
    int selectedPosition = 0;
    /**
     * Rebuilt from each non-empty categories response, with an "All Categories" entry of id 0
     * placed first.
     */
    private List courseCategories;
    /**
     * Null until loadEnrollConfiguration gets a 200 response; its value string decides whether
     * catalogue taps open details.
     */
    private CourseEnrollModule enrollModule;

    /**
     * Backed by the private preference file "courseApplicabilityPreference"; a row tap writes
     * isCourseApplicable = true to it.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    /**
     * Reloads every time the fragment resumes, but only when online; when offline the list already
     * on screen stays as it was.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtils.isOnline(getActivity())) {
            refreshCourses();
        }
    }

    /**
     * The three calls are enqueued one after another without waiting, so their callbacks can
     * arrive in any order; an exception while enqueuing is only logged.
     */
    public void refreshCourses() {
        try {
            if (NetworkUtils.isOnline(getContext())) {
                loadEnrollConfiguration();
                loadInProgressCourses();
                loadCourseCategories();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Runs before onCreateView. If UserSession.loginResponse is missing, the exception is logged
     * and apiInterface stays null, so later loads fail inside their own catch blocks.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Joins the token type and access token with one space, for example "Bearer abc123".
            authorization = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            apiInterface = ApiClient.customGsonRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Inflates and binds the layout, then fills urlVars from fixed defaults; no request is made
     * here because loading starts in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_tab_incourses, container, false);
        ButterKnife.bind(this, rootView);

        categoryId = 0;
        subcategoryId = 0;
        // These defaults are the literal string "null", which the server receives as a path
        // segment rather than an absent value.
        search = "null";
        selectedSubcategory = "null";
        offset = 0;
        listSource = "";

        preferences = getContext().getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // Maps an id of 0 to the segment "null", otherwise to the number as text, for example 12
        // becomes "12".
        finalCategory = categoryId == 0 ? "null" : String.valueOf(categoryId);
        finalSubcategory = subcategoryId == 0 ? "null" : String.valueOf(subcategoryId);

        urlVars = new ModelURLVars();
        courseType = "null";

        // With the defaults above, listSource is "", categoryId is 0 and search is "null", so the
        // last branch applies: isShowCatalogue becomes "false" and sortBy becomes "recently".
        if (listSource.equalsIgnoreCase("catalogue")) {
            isShowCatalogue = "true";
            sortBy = "a-z";
        } else {
            // When categoryId is positive only isShowCatalogue is set, and sortBy keeps its
            // current value.
            if (categoryId > 0) {
                isShowCatalogue = "true";
            } else {
                if (search != null) {
                    // A real search term, one that is not "null" and not empty, switches to
                    // catalogue mode with sortBy "undefined".
                    if (!search.equalsIgnoreCase("null") && search.length() > 0) {
                        isShowCatalogue = "true";
                        sortBy = "undefined";
                    } else {
                        isShowCatalogue = "false";
                        sortBy = "recently";
                    }
                } else {
                    isShowCatalogue = "false";
                    sortBy = "recently";
                }
            }
        }

        urlVars.setIndex(pageIndex);
        urlVars.setPageSize(pageSize);
        urlVars.setFinalCategory(finalCategory);
        urlVars.setSearch(search);
        // The status is fixed to "inprogress", which is what limits this list to courses already
        // started.
        urlVars.setStatus("inprogress");
        urlVars.setFinalSubcategory(finalSubcategory);
        urlVars.setCourseType(courseType);
        urlVars.setIsShowCatalogue(isShowCatalogue);
        urlVars.setSortBy(sortBy);

        currentUrlVars = urlVars;

        return rootView;
    }

    /**
     * Called from onEnrollClick, which has already shown the progress bar, so both callbacks hide
     * it. The outcome is written to the course object only; the adapter is not told to redraw.
     */
    private void enrollInCourse(final ModelCourseDetails courseDetails) {
        apiInterface.enrollForCourse(authorization, courseDetails.getCourseId()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // Only HTTP 200 counts as enrolled; any other code marks the course not
                    // applicable and shows the enroll_fail toast.
                    if (response.code() == 200) {
                        courseDetails.setCourseApplicable(true);
                    } else {
                        courseDetails.setCourseApplicable(false);
                        Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    progressBar.setVisibility(View.GONE);
                    courseDetails.setCourseApplicable(false);
                    Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Joins urlVars into one path in a fixed order, ending with three constant segments. With the
     * defaults the result is
     * "api/v1/mycourses/1/200/null/null/inprogress/null/null/false/recently/null/All/null". Note
     * that the subcategory comes after the course type.
     */
    private String buildCoursesPath() {
        return "api/v1/mycourses/" + urlVars.getIndex() +
                "/" + urlVars.getPageSize() +
                "/" + urlVars.getFinalCategory() +
                "/" + urlVars.getSearch()
                + "/" + urlVars.getStatus()
                + "/" + urlVars.getCourseType()
                + "/" + urlVars.getFinalSubcategory()
                + "/" + urlVars.getIsShowCatalogue()
                + "/" + urlVars.getSortBy()
                + "/" + "null"
                + "/" + "All"
                + "/" + "null";
    }

    /**
     * On a 200 response with at least one item it replaces courseCategories. An empty or non-200
     * response leaves the previous list in place, and a failure is only logged.
     */
    private void loadCourseCategories() {
        apiInterface.getCourseCategories(authorization).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The unauthorized check runs before the status check, for every response.
                    new AppUtils().handleUnauthorized(response, getContext());
                    if (response.raw().code() == 200) {
                        if (response.body() != null) {
                            if (((List) response.body()).size() > 0) {
                                courseCategories = new ArrayList<>();
                                // The placeholder uses id 0, which matches the categoryId value
                                // that onCreateView maps to "no filter".
                                courseCategories.add(new ModelCourseCategory(0, "", "All " + "Categories", ""));
                                courseCategories.addAll((Collection) response.body());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    AppLogger.logError("ERROR", "" + t.toString());
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        });
    }

    /**
     * Hides the empty-state text before the request is sent, so stale text does not show while
     * loading.
     */
    private void loadInProgressCourses() {
        try {
            textNoCourse.setVisibility(View.GONE);

            apiInterface.getCourses(authorization, buildCoursesPath()).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Runs the unauthorized handling before any status branch, so a 401
                        // reaches it as well.
                        new AppUtils().handleUnauthorized(response, getContext());
                        if (response.code() == 200) {
                            // A 200 with no body returns early and leaves the progress bar and
                            // list as they were.
                            if (response.body() == null) return;
                            // The layout manager is created for each response, but it is attached
                            // only in the non-empty branch.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

                            // Each non-empty response gets a new list, a new adapter and a new
                            // click listener, and enrollModule is passed as it is at this moment.
                            if (((List) response.body()).size() > 0) {
                                courses = new ArrayList<>();
                                courses.addAll(((List) response.body()));

                                recyclerCourses.setLayoutManager(linearLayoutManager);
                                coursesAdapter = new CourseListAdapter(getContext(), courses, recyclerCourses, "false", enrollModule);
                                recyclerCourses.setAdapter(coursesAdapter);
                                progressBar.setVisibility(View.GONE);
                                textNoCourse.setVisibility(View.GONE);
                                recyclerCourses.setVisibility(View.VISIBLE);

                                if (coursesAdapter != null) {
                                    coursesAdapter.setItemClickListener(new CourseListAdapter.CourseItemListener() {
                                        @Override
                                        public void onItemClick(ModelCourseDetails courseDetails, int position, View view) {
                                            // Before deciding, it records the position and commits
                                            // isCourseApplicable = true synchronously.
                                            selectedPosition = position;
                                            preferencesEditor.putBoolean("isCourseApplicable", true);
                                            preferencesEditor.commit();

                                            Intent intent = null;
                                            // With the values from onCreateView both checks are
                                            // false, so the final else opens details. In catalogue
                                            // mode a course that is not applicable opens details
                                            // only when enrollModule is "DirectAccess"; other
                                            // values leave intent null and the tap does nothing.
                                            if (isShowCatalogue.equalsIgnoreCase("true") || urlVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
                                                if (!courseDetails.isCourseApplicable()) {
                                                    if (enrollModule.getValue().equalsIgnoreCase("SelfEnroll")) {

                                                    } else if (enrollModule.getValue().equalsIgnoreCase("TrainingApproval")) {

                                                    } else if (enrollModule.getValue().equalsIgnoreCase("NoAccess")) {

                                                    } else if (enrollModule.getValue().equalsIgnoreCase("DirectAccess")) {
                                                        intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                    }
                                                } else {
                                                    intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                }
                                            } else {
                                                intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                            }
                                            if (intent != null) {
                                                // Passes the course fields to the details screen as
                                                // extras; CourseConfigType is null when no
                                                // configuration has arrived yet.
                                                intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                                                intent.putExtra("CourseCode", courseDetails.getCode());
                                                intent.putExtra("CourseTitle", courseDetails.getTitle());
                                                intent.putExtra("CourseDescription", courseDetails.getDescription());
                                                intent.putExtra("CourseId", courseDetails.getCourseId());
                                                intent.putExtra("CourseType", courseDetails.getCourseType());
                                                intent.putExtra("CourseConfigType", enrollModule != null ? enrollModule.getValue() : null);
                                                intent.putExtra("IsCourseCourseApplicable", courseDetails.isCourseApplicable());
                                                // Clears the shared session flag before the details
                                                // activity starts.
                                                UserSession.courseDetailsFlag = false;
                                                intent.putExtra("CourseApprovalStatus", courseDetails.getCourseApprovalStatus());

                                                // Starts a shared-element transition from the tapped
                                                // row view, using that view's transition name.
                                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ViewCompat.getTransitionName(view));
                                                startActivity(intent, options.toBundle());
                                            }
                                        }

                                        @Override
                                        public void onRequestClick(ModelCourseDetails courseDetails, int position, View view) {
                                            progressBar.setVisibility(View.VISIBLE);
                                            requestCourse(courseDetails);
                                        }

                                        @Override
                                        public void onEnrollClick(ModelCourseDetails courseDetails, int position, final View view) {
                                            progressBar.setVisibility(View.VISIBLE);
                                            enrollInCourse(courseDetails);
                                        }
                                    });
                                }
                            } else {
                                // On an empty 200 list it clears the items. The empty-state text
                                // then shows when there is no adapter or the adapter reports zero
                                // items.
                                progressBar.setVisibility(View.GONE);
                                courses.clear();
                                if (coursesAdapter != null) coursesAdapter.notifyDataSetChanged();
                                if (coursesAdapter == null || coursesAdapter.getItemCount() == 0) {
                                    textNoCourse.setVisibility(View.VISIBLE);
                                    recyclerCourses.setVisibility(View.GONE);
                                } else {
                                    // When more than one item remains and the last one is null, it
                                    // drops that entry and notifies the adapter of the removal at
                                    // the new size.
                                    if (courses.size() > 1) {
                                        if (courses.get(courses.size() - 1) == null) {
                                            courses.remove(courses.size() - 1);
                                            coursesAdapter.notifyItemRemoved(courses.size());
                                        }
                                    }
                                }
                            }
                        } else if (response.code() == 204) {
                            progressBar.setVisibility(View.GONE);
                            textNoCourse.setVisibility(View.VISIBLE);
                            recyclerCourses.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        AppLogger.logError("FragmentInProgressCourses", "Exception--> " + e.toString());
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    AppLogger.logError("FragmentInProgressCourses", "Exception--> " + t.toString());
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            AppLogger.logError("FragmentInProgressCourses", "Exception--> " + e.toString());
            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the body of a 200 response in enrollModule; the list adapter and row taps read it.
     * Any other code, or a null response, shows the server_error toast and leaves enrollModule
     * unchanged.
     */
    private void loadEnrollConfiguration() {
        apiInterface.getCourseEnrollConfiguration(authorization).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null) {
                        if (response.code() == 200) {
                            enrollModule = (CourseEnrollModule) response.body();
                        } else {
                            Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    // Logs the failure and shows the server_error toast; only a missing string
                    // resource is caught here.
                    AppLogger.logException((Exception) t);
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    AppLogger.logException(e);
                }
            }
        });
    }

    /**
     * Sends a request for the course with status "Requested" and logs the request body as JSON.
     */
    private void requestCourse(final ModelCourseDetails selectedItem) {
        progressBar.setVisibility(View.VISIBLE);
        ModelRequestForCourse modelRequestForCourse = new ModelRequestForCourse();
        modelRequestForCourse.setCourseId(selectedItem.getCourseId());
        modelRequestForCourse.setCourseTitle(selectedItem.getTitle());
        modelRequestForCourse.setRequestStatus("Requested");

        AppLogger.logDebug("Course Request", "--> " + new GsonBuilder().create().toJson(modelRequestForCourse));
        apiInterface.requestForCourse(authorization, modelRequestForCourse).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressBar.setVisibility(View.GONE);

                try {
                    // On 200 it marks the course "Requested" and redraws the whole list through
                    // the shared adapter. Any other code clears the status to "" and shows
                    // request_fail.
                    if (response.code() == 200) {
                        selectedItem.setCourseApprovalStatus("Requested");
                        coursesAdapter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), R.string.request_sent_successfully, Toast.LENGTH_SHORT).show();
                    } else {
                        selectedItem.setCourseApprovalStatus("");
                        Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                try {
                    selectedItem.setCourseApprovalStatus("");
                    Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
