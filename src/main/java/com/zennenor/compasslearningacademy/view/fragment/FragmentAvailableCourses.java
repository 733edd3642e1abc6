/*
 * Shows the course catalogue as a list and lets the user open a course, enrol in it or request it.
 * onCreateView fills urlVars with the query defaults. On each resume while online, loadData
 * enqueues three independent Retrofit calls: the enroll configuration, the course page whose path
 * buildCoursesUrl builds, and the category list. The course response replaces the list and builds
 * a fresh adapter, and that adapter's listener routes each click to the details screen, the
 * prerequisite check, requestCourse or enrollForCourse. Those handlers change the clicked model
 * object in place and then refresh the adapter; enrollModule, courses and courseAdapter are
 * written only inside callbacks.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import adapter.CourseListAdapter3;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;
import com.zennenor.compasslearningacademy.R;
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
import com.zennenor.compasslearningacademy.view.CourseDetailsNewActivity;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every request sends the authToken built in onCreate, so UserSession.loginResponse has to be
 * filled before this fragment is created.
 */
public class FragmentAvailableCourses extends Fragment {
   View rootView;

    /**
     * ButterKnife assigns these four views in onCreateView, so they hold views only between that
     * call and unbinding.
     */
    @BindView(R.id.recyclerCourses)
    RecyclerView recyclerCourses;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.textNoCourse)
    AppCompatTextView textNoCourse;
    @BindView(R.id.textPageTitle)
    AppCompatTextView textPageTitle;

    private int totalCount;
    private int subcategoryId;
    String filterText = "";
    String isShowCatalogue, sortBy, finalCategory, finalSubcategory, courseType;
    private String categoryFilter, viewType, search;
    private int offset;
    /**
     * pageSize and pageIndex are copied into urlVars, so one request asks for up to 200 courses
     * with index 1.
     */
    int pageSize = 200;
    public ModelURLVars urlVars;
    ModelURLVars lastUrlVars = new ModelURLVars();

    boolean isLoading = false;

    /**
     * Set on every item click to the position of the clicked row.
     */
    int clickedPosition = 0;

    private CourseListAdapter3 courseAdapter;
    /**
     * Raw lists: categories is filled by loadCourseCategories, and courses is cast to
     * List<ModelCourseDetails> when it is handed to the adapter.
     */
    private List categories;
    private List courses = new ArrayList();

    private int pageIndex = 1;

    /**
     * Builds a thirteen-segment path from urlVars, in a fixed order. A bare null concatenates as
     * the text "null", and "All" is a literal. If the getters return the values set in
     * onCreateView, the result is
     * api/v1/mycourses/1/200/null/null/null/null/null/true/a-z/null/All/null/null.
     */
    private String buildCoursesUrl() {
        return "api/v1/mycourses/" +
                urlVars.getIndexnew() + "/" +
                urlVars.getPageSize() + "/" +
                urlVars.getFinalCategory() + "/" +
                urlVars.getSearch() + "/" +
                null + "/" +
                urlVars.getCourseType() + "/" +
                urlVars.getFinalSubcategory() + "/" +
                urlVars.getIsShowCatalogue() + "/" +
                urlVars.getSortBy() + "/" +
                null + "/" +
                "All" + "/" +
                null + "/" +
                null;
    }


    private String authToken;
    /**
     * Holds the body of the last successful prerequisite check.
     */
    private ModelPreReqStatus preReqStatus;

    APIInterface apiService;

    private CourseEnrollModule enrollModule;

    /**
     * Asks the server for the prerequisite state of the given course id. It only informs the user
     * through a toast; nothing in the list changes. Exceptions raised while building or enqueuing
     * the call are printed.
     */
    private void fetchPreRequisiteStatus(final ModelCourseDetails course) {
        try {
            ModelCoursePreReqData modelCoursePreReqData = new ModelCoursePreReqData();
            modelCoursePreReqData.setCourseId(course.getCourseId());
            apiService.getPreRequisiteStatus(authToken, modelCoursePreReqData).enqueue(new Callback<ModelPreReqStatus>() {
                @Override
                public void onResponse(Call<ModelPreReqStatus> call, Response<ModelPreReqStatus> response) {
                    Toast mToast = null;
                    try {
                        if (response.code() == 200) {
                            preReqStatus = response.body();
                            // The check ignores case, so "NotStarted" also matches. Any other
                            // status returns without a toast.
                            if (preReqStatus.getCourseStatus().equalsIgnoreCase("notstarted")) {
                                mToast = Toast.makeText(getActivity(), "PreReq:--> " + preReqStatus.getCourseName(), Toast.LENGTH_SHORT);
                            } else {
                                return;
                            }
                        } else {
                            mToast = Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT);
                        }
                        // mToast is set on both paths that reach this line. A null body, or a
                        // fragment no longer attached, throws here or earlier and is logged.
                        mToast.show();
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<ModelPreReqStatus> call, Throwable t) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enrolls the user in the course. On success it marks the same model object as applicable and
     * redraws the list, so the row changes without a reload.
     */
    private void enrollForCourse(final ModelCourseDetails modelCourseDetails) {
        Call<Integer> call = apiService.enrollForCourse(authToken, modelCourseDetails.getCourseId());
        call.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                // onEnrollClick showed the progress bar, so both outcomes hide it before doing
                // anything else.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        // The row is redrawn from the model object the adapter holds.
                        modelCourseDetails.setCourseApplicable(true);
                        courseAdapter.notifyDataSetChanged();

                    } else {
                        // A non-200 reply keeps the row marked not applicable; only the toast
                        // reports it, and the list is not redrawn here.
                        modelCourseDetails.setCourseApplicable(false);
                        Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                try {
                    modelCourseDetails.setCourseApplicable(false);
                    if (getActivity() != null)
                        Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches one page of courses and rebuilds the list from it. A 200 reply with items replaces
     * courses and the adapter. A 200 reply with an empty list, or a 204, shows the empty-state
     * text. Anything else shows a server-error toast.
     */
    private void loadCourses() {
        try {
            Call<List<ModelCourseDetails>> call = apiService.getCourses(authToken, buildCoursesUrl());
            call.enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {
                        AppUtils appUtils = new AppUtils();
                        // Every response is passed to handleUnauthorized before its status is
                        // checked.
                        appUtils.handleUnauthorized(response, getContext());
                        // A 200 reply with a null body fails this test and also misses the 204
                        // test, so it ends in the server-error toast.
                        if (response.code() == 200 && response.body() != null) {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                            if (response.body() == null) return;

                            if (response.body().size() > 0) {
                                // A fresh list is built on each successful load; the adapter
                                // created below replaces any earlier one.
                                courses = new ArrayList();
                                courses.addAll(response.body());
                                ArrayList<ModelCourseDetails> noApplicableCourses = new ArrayList<>();
                                for(ModelCourseDetails availableCourse : (List<ModelCourseDetails>) courses){
                                    if(!availableCourse.isCourseApplicable()){
                                        noApplicableCourses.add(availableCourse);
                                    }
                                  
                                }
                                recyclerCourses.setLayoutManager(layoutManager);
                                courseAdapter = new CourseListAdapter3(getContext(), (List<ModelCourseDetails>) courses, recyclerCourses, isShowCatalogue, enrollModule);
                                recyclerCourses.setAdapter(courseAdapter);
                                progressBar.setVisibility(View.GONE);
                                textNoCourse.setVisibility(View.GONE);
                                recyclerCourses.setVisibility(View.VISIBLE);


                                if (courseAdapter != null) {


                                    // The listener is attached to the adapter just created, so
                                    // each reload wires its own click handling.
                                    courseAdapter.setItemListener(new CourseListAdapter3.CourseItemListener() {
                                        @Override
                                        public void onItemClick(ModelCourseDetails course, int position, View view) {
                                            clickedPosition = position;
                                            Intent intent;
                                            // onCreateView sets the isShowCatalogue field to
                                            // "true", so the first test already passes and the
                                            // urlVars value is not read.
                                            if (isShowCatalogue.equalsIgnoreCase("true") || urlVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
                                                // A course that is not applicable yet opens the
                                                // prerequisite check when it is a prerequisite
                                                // course. Otherwise the enroll configuration
                                                // decides, and only "DirectAccess" opens the details
                                                // screen. Before the configuration has arrived the
                                                // value is "", which matches no branch, so the click
                                                // does nothing.
                                                if (!course.isCourseApplicable()) {
                                                    if (course.getIsPreRequisiteCourse().equalsIgnoreCase("True")) {
                                                        fetchPreRequisiteStatus(course);
                                                    } else {
                                                        String configType = enrollModule != null ? enrollModule.getValue() : "";
                                                        if (configType.equalsIgnoreCase("SelfEnroll")) {
                                                        } else if (configType.equalsIgnoreCase("TrainingApproval")) {
                                                        } else if (configType.equalsIgnoreCase("NoAccess")) {
                                                        } else if (configType.equalsIgnoreCase("DirectAccess")) {
                                                            intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                            goToDetailsScreen(course, view, intent);
                                                        }

                                                    }

                                                } else {
                                                    intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                    goToDetailsScreen(course, view, intent);
                                                }

                                            } else {
                                                intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                goToDetailsScreen(course, view, intent);
                                            }

                                        }

                                        // Copies the course fields into the intent as extras.
                                        // CourseConfigType is null when no enroll configuration
                                        // has been loaded.
                                        private void goToDetailsScreen(ModelCourseDetails course, View view, Intent intent) {
                                            intent.putExtra("ThumbnailPath", course.getThumbnailPath());
                                            intent.putExtra("CourseCode", course.getCode());
                                            intent.putExtra("CourseTitle", course.getTitle());
                                            intent.putExtra("CourseDescription", course.getDescription());
                                            intent.putExtra("CourseId", course.getCourseId());
                                            intent.putExtra("CourseType", course.getCourseType());
                                            intent.putExtra("CourseConfigType", enrollModule != null ? enrollModule.getValue() : null);
                                            intent.putExtra("IsCourseCourseApplicable", course.isCourseApplicable());
                                            intent.putExtra("CourseApprovalStatus", course.getCourseApprovalStatus());
                                            // Shared-element transition keyed by the clicked view's transition name
                                            androidx.core.app.ActivityOptionsCompat options =
                                                    androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ViewCompat.getTransitionName(view));
                                            startActivity(intent, options.toBundle());
                                        }

                                        @Override
                                        public void onRequestClick(final ModelCourseDetails modelCourseDetails, int position, View view) {
                                            // requestCourse also shows the progress bar, so
                                            // showing it here just gives immediate feedback.
                                            progressBar.setVisibility(View.VISIBLE);
                                            requestCourse(modelCourseDetails);
                                        }

                                        @Override
                                        public void onEnrollClick(final ModelCourseDetails course, int position, View view) {
                                            progressBar.setVisibility(View.VISIBLE);
                                            enrollForCourse(course);
                                        }
                                    });
                                }
                            } else {
                                // The reply holds no courses: hide progress, empty the current
                                // list and redraw what the adapter shows.
                                progressBar.setVisibility(View.GONE);
                                // An empty response clears the list and shows the empty-state text.
                                courses.clear();
                                if (courseAdapter != null) courseAdapter.notifyDataSetChanged();
                                // Shows the empty-state text when no adapter exists yet or the
                                // adapter reports no items.
                                if (courseAdapter == null || courseAdapter.getItemCount() == 0) {

                                    textNoCourse.setVisibility(View.VISIBLE);
                                    recyclerCourses.setVisibility(View.GONE);

                                } else if (courses.size() > 1 && courses.get(courses.size() - 1) == null) {

                                    courses.remove(courses.size() - 1);
                                    courseAdapter.notifyItemRemoved(courses.size());
                                }
                            }
                        } else if (response.code() == 204) {
                            // 204 hides the list and shows the empty-state text, but it leaves
                            // courses and the adapter as they were.
                            progressBar.setVisibility(View.GONE);
                            textNoCourse.setVisibility(View.VISIBLE);
                            recyclerCourses.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Any exception while handling the reply ends here. The toast is skipped
                        // if the fragment has no activity.
                        progressBar.setVisibility(View.GONE);

                        if (getActivity() != null)
                            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        AppLogger.logError("FragmentAvailableCourses", "Exception--> " + e.toString());
                    }

                }

                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    // A network or parse failure hides progress and shows an error only while an
                    // activity is attached.
                    progressBar.setVisibility(View.GONE);

                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Catches failures raised before the call is enqueued, for example apiService still
            // null because setup in onCreate threw.
            progressBar.setVisibility(View.GONE);

            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the course categories. categories is replaced only when a 200 reply has at least one
     * item, so an empty or failed reply keeps the previous list.
     */
    private void loadCourseCategories() {

        Call<List<ModelCourseCategory>> call = apiService.getCourseCategories(authToken);
        call.enqueue(new Callback<List<ModelCourseCategory>>() {
            @Override
            public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                try {
                    AppUtils appUtils = new AppUtils();

                    appUtils.handleUnauthorized(response, getContext());

                    if (response.raw().code() == 200 && response.body() != null && response.body().size() > 0) {
                        categories = new ArrayList();
                        // An "All Categories" entry with id 0 is put first, ahead of the server's
                        // categories.
                        categories.add(new ModelCourseCategory(0, "", "All Categories", ""));
                        categories.addAll(response.body());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                try {
                    AppLogger.logError("ERROR", t.toString() + "");
                } catch (Exception e) {
                    AppLogger.logException(e);
                }

            }
        });


    }

    /**
     * Loads the enrollment configuration that the click handling and goToDetailsScreen read.
     */
    private void loadEnrollConfiguration() {

        Call<CourseEnrollModule> call = apiService.getCourseEnrollConfiguration(authToken);
        call.enqueue(new Callback<CourseEnrollModule>() {
            @Override
            public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {
                try {
                    Toast mToast = null;
                    if (response != null) {
                        if (response.code() == 200) {
                            // The return skips the toast below. A null body leaves enrollModule
                            // null, and the click code then falls back to "" or null.
                            enrollModule = response.body();
                            return;
                        } else {
                            mToast = Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT);

                        }

                    } else {
                        mToast = Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT);
                    }
                    // Reached only on a non-200 code or a null response, both of which set mToast.
                    mToast.show();

                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(Call<CourseEnrollModule> call, Throwable t) {
                try {
                    AppLogger.logException((Exception) t);
                    if (getActivity() != null)
                        Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();

                } catch (Resources.NotFoundException e) {
                    AppLogger.logException(e);
                }
            }
        });
    }

    /**
     * Sends a course request with status "Requested" for the given course id and title. On success
     * it changes the same model object in place and redraws the list.
     */
    private void requestCourse(ModelCourseDetails modelCourseDetails) {
        progressBar.setVisibility(View.VISIBLE);
        ModelRequestForCourse requestForCourse = new ModelRequestForCourse();
        requestForCourse.setCourseId(modelCourseDetails.getCourseId());
        requestForCourse.setCourseTitle(modelCourseDetails.getTitle());
        requestForCourse.setRequestStatus("Requested");

        // The request body is serialized with Gson only so it can be written to the debug log.
        AppLogger.logDebug("Course Request", "--> " + new com.google.gson.GsonBuilder().create().toJson(requestForCourse));
        Call<Void> call = apiService.requestForCourse(authToken, requestForCourse);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    Toast toast;
                    if (response.code() == 200) {
                        // On success the row shows "Requested". A failed or rejected request
                        // blanks the status without redrawing.
                        modelCourseDetails.setCourseApprovalStatus("Requested");
                        courseAdapter.notifyDataSetChanged();
                        toast = Toast.makeText(getActivity(), com.zennenor.compasslearningacademy.R.string.request_sent_successfully, Toast.LENGTH_SHORT);

                    } else {
                        modelCourseDetails.setCourseApprovalStatus("");
                        toast = Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT);
                    }
                    toast.show();
                } catch (Exception e) {
                    AppLogger.logException(e);
                }

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                try {
                    modelCourseDetails.setCourseApprovalStatus("");
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Cannot be cancelled by back or an outside tap. OK only dismisses it, unlike the offline
     * dialog in loadData, which can be cancelled and also calls finish() on getActivity().
     */
    private void showNoConnectionDialog() {
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);

        // The transparent background and wrap-content size leave only the dialog's own layout
        // visible.
        alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The only way out of this dialog is the OK button.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();

            }
        });

        alertDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment reloads configuration, courses and
        // categories. loadData checks connectivity again, so its own dialog appears only if the
        // connection drops between the two checks or loadData is called from elsewhere.
        if (NetworkUtils.isOnline(getActivity())) {
            loadData();
        } else {
            showNoConnectionDialog();
        }
    }

    /**
     * Enqueues the three requests without waiting for any of them, so their replies can arrive in
     * any order. A course list can therefore be shown before enrollModule is set.
     */
    public void loadData() {
        final boolean networkAvailable = NetworkUtils.isOnline(getContext());
        if (networkAvailable) {
            loadEnrollConfiguration();
            try {
                loadCourses();
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            loadCourseCategories();
        } else {
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(getContext(), modelAlertDialog);

            alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    // Beyond dismissing the dialog, OK ends the host by calling finish() on getActivity().
                    getActivity().finish();
                }
            });

            alertDialog.show();
        }
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public FragmentAvailableCourses() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Builds the auth header as token type, a space, then access token: type "T" with
            // token "X" gives "T X". Any exception is only logged, which leaves authToken and
            // apiService unset.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds the @BindView fields before anything touches them.
        rootView = inflater.inflate(R.layout.frag_tab_allcourses, container, false);
        ButterKnife.bind(this, rootView);


        // The defaults use the text "null" so that the matching path segments read null.
        totalCount = 0;
        subcategoryId = 0;
        search = "null";
        categoryFilter = "null";
        offset = 0;
        viewType = "catalogue";
        finalCategory = "null";
        // subcategoryId was just set to 0, so finalSubcategory is always "null" here.
        finalSubcategory = (subcategoryId == 0) ? "null" : String.valueOf(subcategoryId);

        urlVars = new ModelURLVars();
        courseType = "null";

        isShowCatalogue = "true";
        sortBy = "a-z";
        urlVars.setIndexnew(pageIndex);
        urlVars.setPageSize(pageSize);
        urlVars.setFinalCategory(finalCategory);
        urlVars.setSearch(search);
        urlVars.setStatus("All");
        urlVars.setFinalSubcategory(finalSubcategory);
        urlVars.setCourseType(courseType);
        urlVars.setIsShowCatalogue(isShowCatalogue);
        urlVars.setSortBy(sortBy);
        // lastUrlVars now refers to the same object as urlVars, not a copy.
        lastUrlVars = urlVars;

        return rootView;
    }
}
