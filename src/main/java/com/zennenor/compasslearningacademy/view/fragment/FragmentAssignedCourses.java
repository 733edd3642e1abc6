/*
 * Shows the signed-in user's assigned courses, fetched from a paged REST endpoint through
 * Retrofit, and decides what a tap on a course does: open the details screen, warn about an
 * unfinished prerequisite, enroll, or send a course request. onCreate builds the auth header and
 * the API service. onCreateView binds the views and fills urlVars with the query settings.
 * onResume then, when online, enqueues three independent calls, for enroll configuration, courses
 * and categories. Their responses land in shared fields (enrollModule, courses, categories) that
 * the item click handlers read later, so a tap uses whatever configuration has arrived by then.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import adapter.CourseListAdapter;

import com.google.gson.GsonBuilder;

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
import java.util.Collection;
import java.util.List;

import app.network.ApiClient;
import app.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.core.app.ActivityOptionsCompat;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

/**
 * Holds the query settings, the loaded course list and the adapter for one tab. It also holds the
 * enroll configuration, which every click path compares against to decide whether a course may be
 * opened.
 */
public class FragmentAssignedCourses extends Fragment {

    /**
     * Created in onCreate. If that step threw, this stays null, and every later load call throws
     * inside its own try block and only logs the error.
     */
    APIInterface apiService;
    /**
     * The Authorization header value, built as token type, a space, then the access token. For
     * example, type "Bearer" and token "abc" give "Bearer abc".
     */
    private String authToken;

    @BindView(R.id.recycler_courses)
    RecyclerView recyclerCourses;
    /**
     * Replaced by a new adapter on every non-empty course response and null before the first one.
     * The enroll and request callbacks call notifyDataSetChanged on it, but they are reached only
     * through this adapter's listener, so it exists by then.
     */
    private CourseListAdapter courseAdapter;
    /**
     * Raw list of ModelCourseDetails. loadCourses replaces it with a fresh list on each non-empty
     * response and clears it on an empty 200.
     */
    private List courses = new ArrayList();
    /**
     * Filled by loadCategories with an "All Categories" entry at index 0 followed by the server's
     * categories. It keeps its previous value, initially null, when the response is empty or not
     * 200.
     */
    private List categories;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.text_no_course)
    AppCompatTextView textNoCourse;

    @BindView(R.id.text_page_title)
    AppCompatTextView textPageTitle;

    View rootView;

    /**
     * categoryId, subcategoryId, searchText, filterValue and pageMode are reset in onCreateView.
     * They then feed the derived strings below, which end up in urlVars.
     */
    private int categoryId;
    private String filterValue;
    private int subcategoryId;
    private String searchText;
    String finalCategory;
    String finalSubcategory;
    String courseType;
    String showCatalogue;
    String sortBy;
    private String pageMode;

    /**
     * Last prerequisite status received. It is overwritten on each 200 response in
     * checkPreRequisite.
     */
    private ModelPreReqStatus preReqStatus;
    String query = "";

    /**
     * Together with pageSize, each load asks for page 1 with up to 200 courses.
     */
    private  int pageIndex=1;
    int pageSize = 200;
    private int pageOffset = 0;

    /**
     * Built in onCreateView and read by buildCoursesUrl and by every click path's catalogue check.
     * It is null until the view has been created.
     */
    public ModelURLVars urlVars;
    /**
     * onCreateView assigns urlVars to this field, so both names refer to the same object
     * afterwards.
     */
    ModelURLVars lastUrlVars = new ModelURLVars();
    boolean isLoading = false;

    /**
     * Updated by item clicks to the tapped adapter position.
     */
    int selectedPosition = 0;
     /**
      * Preference file "courseApplicabilityPreference", opened in onCreateView; each item tap
      * writes through the editor.
      */
     SharedPreferences preferences;
     SharedPreferences.Editor preferencesEditor;

    /**
     * Null until loadEnrollConfiguration gets a 200. The click paths compare its value against
     * "SelfEnroll", "TrainingApproval", "NoAccess" and "DirectAccess".
     */
    private CourseEnrollModule enrollModule;

    /**
     * Builds a positional path of 13 slash-separated segments, so a value's meaning depends only
     * on its place. The defaults from onCreateView give
     * "api/v1/mycourses/1/200/null/null/null/null/null/false/recently/null/Assigned/null/null".
     */
    private String buildCoursesUrl() {
        return "api/v1/mycourses/"
                + urlVars.getIndex() + "/"
                + urlVars.getPageSize() + "/"
                + urlVars.getFinalCategory() + "/"
                + urlVars.getSearch() + "/"
                + "null" + "/"
                + "null" + "/"
                + "null" + "/"
                + urlVars.getIsShowCatalogue() + "/"
                + urlVars.getSortBy() + "/"
                + "null" + "/"
                + urlVars.getStatus() + "/"
                + "null" + "/"
                + "null";
    }


    /**
     * Asks the server whether the course's prerequisite is done. If the returned status is
     * anything other than "completed", it shows a warning naming the prerequisite. Otherwise it
     * opens the details screen using the same catalogue and enroll rules as a direct item tap. The
     * tapped view is passed along as the shared element for the screen transition.
     */
    private void checkPreRequisite(final ModelCourseDetails course, final View view) {

        try {

            ModelCoursePreReqData courseCrtr=new ModelCoursePreReqData();
            courseCrtr.setCourseId(course.getCourseId());


            // Retrofit's enqueue returns at once and runs the callback on the Android main thread,
            // so the UI work inside it is allowed there.
            Call<ModelPreReqStatus> call = apiService.getPreRequisiteStatus(authToken,courseCrtr);
            call.enqueue(new Callback<ModelPreReqStatus>() {
                @Override
                public void onResponse(Call<ModelPreReqStatus> call, Response<ModelPreReqStatus> response) {
                    try {

                        if (response.code() == 200) {

                            // A null body or a null course status makes the next check throw. The
                            // catch below then only logs the exception and shows the user nothing.
                            preReqStatus = response.body();

                            if(!preReqStatus.getCourseStatus().equalsIgnoreCase("completed")) {

                                showPreRequisiteDialog(preReqStatus);

                            }
                            else {


                                Intent intentCourseDetails;

                                    // Catalogue mode applies if either the field or urlVars says
                                    // "true", ignoring case. With the onCreateView defaults both
                                    // are "false", so the final else branch runs.
                                    if(showCatalogue.equalsIgnoreCase("true") || urlVars.getIsShowCatalogue().equalsIgnoreCase("true"))
                                    {
                                        // A course the user is not enrolled in only leads to the
                                        // details screen when the configuration value is
                                        // DirectAccess.
                                        if(!course.isCourseApplicable())
                                        {
                                            // only direct access opens a course the user is not enrolled in
                                            if(enrollModule.getValue().equalsIgnoreCase("SelfEnroll"))
                                            {
                                            }
                                            else if(enrollModule.getValue().equalsIgnoreCase("TrainingApproval")) {
                                            }
                                            else if(enrollModule.getValue().equalsIgnoreCase("NoAccess")) {
                                            }
                                            else if(enrollModule.getValue().equalsIgnoreCase("DirectAccess")) {
                                                // The details activity receives the course data as
                                                // extras under these exact keys. The enroll
                                                // configuration value and the current applicability
                                                // and approval state go with it.
                                                intentCourseDetails=new Intent(getContext(), CourseDetailsNewActivity.class);

                                                intentCourseDetails.putExtra("ThumbnailPath", course.getThumbnailPath());
                                                intentCourseDetails.putExtra("CourseCode", course.getCode());
                                                intentCourseDetails.putExtra("CourseTitle", course.getTitle());
                                                intentCourseDetails.putExtra("CourseDescription", course.getDescription());
                                                intentCourseDetails.putExtra("CourseId", course.getCourseId());
                                                intentCourseDetails.putExtra("CourseType", course.getCourseType());
                                                intentCourseDetails.putExtra("CourseConfigType", enrollModule.getValue());
                                                intentCourseDetails.putExtra("IsCourseCourseApplicable",course.isCourseApplicable());
                                                intentCourseDetails.putExtra("CourseApprovalStatus",course.getCourseApprovalStatus());
                                                // Animates from the tapped row, using the transition
                                                // name that the row view carries.
                                                ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ViewCompat.getTransitionName(view));
                                                Bundle bundle = compat.toBundle();
                                                startActivity(intentCourseDetails, bundle);

                                            }
                                        }
                                        else
                                        {
                                            intentCourseDetails=new Intent(getContext(), CourseDetailsNewActivity.class);

                                            intentCourseDetails.putExtra("ThumbnailPath", course.getThumbnailPath());
                                            intentCourseDetails.putExtra("CourseCode", course.getCode());
                                            intentCourseDetails.putExtra("CourseTitle", course.getTitle());
                                            intentCourseDetails.putExtra("CourseDescription", course.getDescription());
                                            intentCourseDetails.putExtra("CourseId", course.getCourseId());
                                            intentCourseDetails.putExtra("CourseType", course.getCourseType());
                                            intentCourseDetails.putExtra("CourseConfigType", enrollModule.getValue());
                                            intentCourseDetails.putExtra("IsCourseCourseApplicable",course.isCourseApplicable());
                                            intentCourseDetails.putExtra("CourseApprovalStatus",course.getCourseApprovalStatus());

                                            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ViewCompat.getTransitionName(view));
                                            Bundle bundle = compat.toBundle();
                                            startActivity(intentCourseDetails, bundle);
                                        }


                                    }
                                    else
                                    {
                                        intentCourseDetails=new Intent(getContext(), CourseDetailsNewActivity.class);

                                        intentCourseDetails.putExtra("ThumbnailPath", course.getThumbnailPath());
                                        intentCourseDetails.putExtra("CourseCode", course.getCode());
                                        intentCourseDetails.putExtra("CourseTitle", course.getTitle());
                                        intentCourseDetails.putExtra("CourseDescription", course.getDescription());
                                        intentCourseDetails.putExtra("CourseId", course.getCourseId());
                                        intentCourseDetails.putExtra("CourseType", course.getCourseType());
                                        // Outside catalogue mode enrollModule may still be null,
                                        // so the configuration extra is sent as null in that case.
                                        intentCourseDetails.putExtra("CourseConfigType", enrollModule != null ? enrollModule.getValue() : null);
                                        intentCourseDetails.putExtra("IsCourseCourseApplicable",course.isCourseApplicable());
                                        intentCourseDetails.putExtra("CourseApprovalStatus",course.getCourseApprovalStatus());

                                        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ViewCompat.getTransitionName(view));
                                        Bundle bundle = compat.toBundle();
                                        startActivity(intentCourseDetails, bundle);
                                    }


                            }
                        } else {

                            // Any status other than 200 is reported as a generic server error.
                            Toast.makeText(getActivity(),getResources().getString(R.string.server_error),Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                        AppLogger.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<ModelPreReqStatus> call, Throwable t) {

                    // A network or conversion failure shows the same server error toast.
                    Toast.makeText(getActivity(),getResources().getString(R.string.server_error),Toast.LENGTH_SHORT).show();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Sends the course id to the enroll endpoint. On 200 it marks the course applicable in place
     * and redraws every row; otherwise it marks it not applicable and shows a toast. onEnrollClick
     * shows the progress bar, and both callbacks hide it.
     */
    private void enrollForCourse(final ModelCourseDetails course) {
        Call<Integer> call = apiService.enrollForCourse(authToken, course.getCourseId());
        call.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {

                        // The model object is changed directly, so the next bind of that row shows
                        // the enrolled state.
                        course.setCourseApplicable(true);
                        courseAdapter.notifyDataSetChanged();
                    } else {
                        // A non-200 status leaves the course marked not applicable, so the row
                        // keeps offering enrollment.
                        course.setCourseApplicable(false);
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
                    // A network failure leaves the course in the same not-applicable state.
                    course.setCourseApplicable(false);
                    Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }

        });
    }


    /**
     * Fetches the course page described by urlVars and picks one of four outcomes. A non-empty 200
     * rebuilds the list and adapter and wires the click listener. An empty 200 clears the list,
     * and a 204 shows the empty-state text. Any other status shows a server-error toast. Every
     * path, including exceptions and network failures, hides the progress bar.
     */
    private void loadCourses() {
        try {
            Call<List<ModelCourseDetails>> call = apiService.getCourses(authToken, buildCoursesUrl());
            call.enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {
                        // Runs on every response before the status is checked.
                        new AppUtils().handleUnauthorized(response,getContext());
                        if (response.code() == 200 && response.body() != null) {


                            // A new layout manager and adapter are created on each successful
                            // load. Repeated resumes therefore replace the adapter rather than
                            // updating the old one.
                            final LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                            if (response.body() != null) {
                                if (response.body().size() > 0) {

                                    // A fresh list is used each time, so the new adapter never
                                    // shares rows with one built by an earlier load.
                                    courses = new ArrayList();
                                    courses.addAll(response.body());

                                    recyclerCourses.setLayoutManager(llm);
                                    courseAdapter = new CourseListAdapter(getContext(), courses, recyclerCourses, "false",enrollModule);
                                    recyclerCourses.setAdapter(courseAdapter);

                                    progressBar.setVisibility(View.GONE);
                                    textNoCourse.setVisibility(View.GONE);
                                    recyclerCourses.setVisibility(View.VISIBLE);

                                    if (courseAdapter != null) {
                                        // The listener handles three actions: onItemClick opens or
                                        // checks a course, onRequestClick sends a request, and
                                        // onEnrollClick enrolls.
                                        courseAdapter.setItemClickListener(new CourseListAdapter.CourseItemListener() {
                                            @Override
                                            public void onItemClick(final ModelCourseDetails model, int position, final View v) {
                                                selectedPosition = position;
                                                model.getCompletionPeriodDays();

                                                // Stores isCourseApplicable as true on every tap,
                                                // before any branch runs. commit writes
                                                // synchronously on the calling thread.
                                                preferencesEditor.putBoolean("isCourseApplicable",true);
                                                preferencesEditor.commit();

                                                // Courses flagged "True", ignoring case, go through
                                                // the server prerequisite check first. Everything
                                                // else is decided right here.
                                                if(model.getIsPreRequisiteCourse().equalsIgnoreCase("True"))
                                                {
                                                    checkPreRequisite(model,v);
                                                }

                                                else
                                                {
                                                    Intent intentCourseDetails;

                                                    // Same catalogue test as in checkPreRequisite. With
                                                    // default settings the final else branch runs.
                                                    if(showCatalogue.equalsIgnoreCase("true") || urlVars.getIsShowCatalogue().equalsIgnoreCase("true"))
                                                    {
                                                        if(!model.isCourseApplicable())
                                                        {
                                                            // only direct access opens a course the user is not enrolled in
                                                            if(enrollModule.getValue().equalsIgnoreCase("SelfEnroll"))
                                                            {
                                                            }
                                                            else if(enrollModule.getValue().equalsIgnoreCase("TrainingApproval")) {
                                                            }
                                                            else if(enrollModule.getValue().equalsIgnoreCase("NoAccess")) {
                                                            }
                                                            else if(enrollModule.getValue().equalsIgnoreCase("DirectAccess")) {
                                                                intentCourseDetails=new Intent(getContext(), CourseDetailsNewActivity.class);

                                                                intentCourseDetails.putExtra("ThumbnailPath", model.getThumbnailPath());
                                                                intentCourseDetails.putExtra("CourseCode", model.getCode());
                                                                intentCourseDetails.putExtra("CourseTitle", model.getTitle());
                                                                intentCourseDetails.putExtra("CourseDescription", model.getDescription());
                                                                intentCourseDetails.putExtra("CourseId", model.getCourseId());
                                                                intentCourseDetails.putExtra("CourseType", model.getCourseType());
                                                                intentCourseDetails.putExtra("CourseConfigType", enrollModule.getValue());
                                                                intentCourseDetails.putExtra("IsCourseCourseApplicable",model.isCourseApplicable());
                                                                intentCourseDetails.putExtra("CourseApprovalStatus",model.getCourseApprovalStatus());
                                                                // Set to false just before the details screen is
                                                                // launched. This happens on each launch from a
                                                                // direct tap, but not on launches that go through
                                                                // checkPreRequisite.
                                                                UserSession.reloadFromStart = false;
                                                                ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), v, ViewCompat.getTransitionName(v));
                                                                Bundle bundle = compat.toBundle();
                                                                startActivity(intentCourseDetails, bundle);

                                                            }
                                                        }
                                                        else
                                                        {
                                                            intentCourseDetails=new Intent(getContext(), CourseDetailsNewActivity.class);

                                                            intentCourseDetails.putExtra("ThumbnailPath", model.getThumbnailPath());
                                                            intentCourseDetails.putExtra("CourseCode", model.getCode());
                                                            intentCourseDetails.putExtra("CourseTitle", model.getTitle());
                                                            intentCourseDetails.putExtra("CourseDescription", model.getDescription());
                                                            intentCourseDetails.putExtra("CourseId", model.getCourseId());
                                                            intentCourseDetails.putExtra("CourseType", model.getCourseType());
                                                            intentCourseDetails.putExtra("CourseConfigType", enrollModule.getValue());
                                                            intentCourseDetails.putExtra("IsCourseCourseApplicable",model.isCourseApplicable());
                                                            intentCourseDetails.putExtra("CourseApprovalStatus",model.getCourseApprovalStatus());
                                                            UserSession.reloadFromStart = false;
                                                            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), v, ViewCompat.getTransitionName(v));
                                                            Bundle bundle = compat.toBundle();
                                                            startActivity(intentCourseDetails, bundle);
                                                        }


                                                    }
                                                    else
                                                    {
                                                        intentCourseDetails=new Intent(getContext(), CourseDetailsNewActivity.class);

                                                        intentCourseDetails.putExtra("ThumbnailPath", model.getThumbnailPath());
                                                        intentCourseDetails.putExtra("CourseCode", model.getCode());
                                                        intentCourseDetails.putExtra("CourseTitle", model.getTitle());
                                                        intentCourseDetails.putExtra("CourseDescription", model.getDescription());
                                                        intentCourseDetails.putExtra("CourseId", model.getCourseId());
                                                        intentCourseDetails.putExtra("CourseType", model.getCourseType());
                                                        intentCourseDetails.putExtra("CourseConfigType", enrollModule != null ? enrollModule.getValue() : null);
                                                        intentCourseDetails.putExtra("IsCourseCourseApplicable",model.isCourseApplicable());
                                                        intentCourseDetails.putExtra("CourseApprovalStatus",model.getCourseApprovalStatus());
                                                        UserSession.reloadFromStart = false;

                                                        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), v, ViewCompat.getTransitionName(v));
                                                        Bundle bundle = compat.toBundle();
                                                        startActivity(intentCourseDetails, bundle);
                                                    }

                                                }
                                            }

                                            @Override
                                            public void onRequestClick(final ModelCourseDetails model, int position, final View v) {
                                                // requestCourse sets the same visibility again, so
                                                // the spinner shows whichever way requestCourse is
                                                // reached.
                                                progressBar.setVisibility(View.VISIBLE);
                                                requestCourse(model);
                                            }

                                            @Override
                                            public void onEnrollClick(ModelCourseDetails model, int position, View view) {
                                                // The spinner stays up until enrollForCourse's
                                                // callback hides it.
                                                progressBar.setVisibility(View.VISIBLE);
                                                enrollForCourse(model);
                                            }
                                        });

                                    }


                                } else {
                                    progressBar.setVisibility(View.GONE);

                                    // An empty 200 clears the list and shows the empty-state text.
                                    courses.clear();
                                    if (courseAdapter != null) courseAdapter.notifyDataSetChanged();
                                    // On a first load that comes back empty, no adapter exists
                                    // yet, so the empty-state text is shown directly.
                                    if (courseAdapter == null || courseAdapter.getItemCount() == 0) {
                                        progressBar.setVisibility(View.GONE);
                                        recyclerCourses.setVisibility(View.GONE);
                                        textNoCourse.setVisibility(View.VISIBLE);
                                    } else if (courses.size() > 1) {
                                        // drop the trailing loading placeholder
                                        if (courses.get(courses.size() - 1) == null) {
                                            courses.remove(courses.size() - 1);
                                            courseAdapter.notifyItemRemoved(courses.size());
                                        }
                                    }
                                }
                            }
                        } else if (response.code() == 204) {
                            // A 204 shows the empty state without touching the adapter or the
                            // list. Any rows from an earlier load stay in the hidden recycler.
                            progressBar.setVisibility(View.GONE);
                            textNoCourse.setVisibility(View.VISIBLE);
                            recyclerCourses.setVisibility(View.GONE);
                        } else {
                            // Any other status, such as 500, hides the spinner and shows the
                            // generic server error.
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Hiding the spinner here means a parse or view error does not leave it
                        // spinning forever.
                        progressBar.setVisibility(View.GONE);
                        AppLogger.logError("FragmentAssignedCourses" , "Exception--> " + e.toString());
                    }
                }

                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    // A network failure only hides the spinner and logs; the user sees no toast.
                    progressBar.setVisibility(View.GONE);
                    AppLogger.logError("FragmentAssignedCourses" , "Exception--> " + t.toString());
                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            AppLogger.logError("FragmentAssignedCourses" , "Exception--> " + e.toString());
        }
    }

    /**
     * Builds a request model with the course id, title and status "Requested", and posts it. On
     * 200 it marks the course as requested and redraws; otherwise it clears the approval status
     * and shows a failure toast.
     */
    private void requestCourse(final ModelCourseDetails course) {

        progressBar.setVisibility(View.VISIBLE);
        ModelRequestForCourse courseRequestModel =new ModelRequestForCourse() ;
        courseRequestModel.setCourseId(course.getCourseId());
        courseRequestModel.setCourseTitle(course.getTitle());
        courseRequestModel.setRequestStatus("Requested");

        // This JSON is built only for the debug log. Retrofit serializes courseRequestModel itself
        // when it sends the call.
        String requestJson=new GsonBuilder().create().toJson(courseRequestModel);
        AppLogger.logDebug("Course Request","--> "+requestJson);

        Call<Void> call = apiService.requestForCourse(authToken, courseRequestModel);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {

                        // Marks the course as "Requested" so the redrawn row reflects the pending
                        // request.
                        course.setCourseApprovalStatus("Requested");
                        courseAdapter.notifyDataSetChanged();

                        Toast.makeText(getActivity(), R.string.request_sent_successfully, Toast.LENGTH_SHORT).show();
                    } else {
                        // An empty approval status is what a failed request leaves on the course,
                        // both here and in onFailure.
                        course.setCourseApprovalStatus("");
                        Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                try {
                    course.setCourseApprovalStatus("");
                    Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Loads the category list into the categories field. It does not touch the course list or the
     * UI.
     */
    private void loadCategories() {
        Call<List<ModelCourseCategory>> call = apiService.getCourseCategories(authToken);
        call.enqueue(new Callback<List<ModelCourseCategory>>() {
            @Override
            public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                try {
                    new AppUtils().handleUnauthorized(response, getContext());
                    // Reads the status from the raw OkHttp response. It holds the same value as
                    // response.code().
                    if (response.raw().code() == 200 && response.body() != null) {
                        if (response.body().size() > 0) {
                            categories = new ArrayList();
                            // A fixed "All Categories" entry goes first. For example, three server
                            // categories give a list of four.
                            categories.add(new ModelCourseCategory(0, "", "All Categories", ""));
                            categories.addAll(response.body());
                        }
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
     * Fetches the enroll configuration into enrollModule. The course list may already be showing
     * before this call returns, because loadCourseData enqueues both back to back.
     */
    private void loadEnrollConfiguration() {
        Call<CourseEnrollModule> call = apiService.getCourseEnrollConfiguration(authToken);
        call.enqueue(new Callback<CourseEnrollModule>() {
            @Override
            public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {
                try{
                    if (response != null) {
                        if (response.code() == 200){
                            // On 200 the body is stored as is, so a 200 with no body also leaves
                            // enrollModule null.
                            enrollModule = response.body();
                        }else {
                            // A non-200 leaves any previously loaded configuration in place and
                            // only shows a toast.
                            Toast.makeText(getContext(),getResources().getString(R.string.server_error),Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception e){

                    AppLogger.logException(e);

                }
            }

            @Override
            public void onFailure(Call<CourseEnrollModule> call, Throwable t) {
                try{

                    AppLogger.logException((Exception) t);
                    Toast.makeText(getContext(),getResources().getString(R.string.server_error),Toast.LENGTH_SHORT).show();

                }catch(Resources.NotFoundException e){
                    AppLogger.logException(e);
                }
            }
        });
    }

    /**
     * Runs every time the fragment resumes, including on return from the details screen. Each
     * return therefore reloads the configuration, courses and categories, or shows the offline
     * dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtils.isOnline(getActivity())) {
            loadCourseData();
        } else {
            showNoConnectionDialog();
        }


    }

    /**
     * Public entry point for a full refresh. It checks connectivity again and enqueues the three
     * requests in order, but their responses can arrive in any order.
     */
    public void loadCourseData()
    {

        try {
            if (NetworkUtils.isOnline(getContext())) {
                loadEnrollConfiguration();
                loadCourses();
                loadCategories();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Shows a non-cancelable offline notice. Only its OK button closes it, and nothing is retried
     * afterwards.
     */
    private void showNoConnectionDialog()
    {
        ModelAlertDialog dialogData=new ModelAlertDialog();
        dialogData.setSuccess(false);
        dialogData.setInfo(false);

        dialogData.setAlertTitle(getResources().getString(R.string.noConnection));
        dialogData.setAlertMsg(getResources().getString(R.string.noInternet));

        dialogData.setPositiveEnabled(true);
        dialogData.setNegativeEnabled(false);
        dialogData.setNeutralEnabled(false);
        dialogData.setTextPositiveBtn(getResources().getString(R.string.ok));

        CustomAlertDialog alertDialog=new CustomAlertDialog(getActivity(),dialogData);
        // Sizes the window to its content and clears the default window background. This only
        // works after the dialog object has been created.
        alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches are ignored, so the positive button is the one way out.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // The anonymous listener can refer to alertDialog because the local variable is
                // never reassigned.
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }



    /**
     * Shows a warning with the prerequisite's name inside a fixed English sentence. For example, a
     * course named "Safety Basics" gives "Please Complete Safety Basics Course first". Unlike the
     * offline dialog, this one keeps the default cancel behavior.
     */
    private void showPreRequisiteDialog(ModelPreReqStatus preReqStatus) {
        ModelAlertDialog dialogData=new ModelAlertDialog();

        dialogData.setSuccess(true);
        dialogData.setInfo(true);
        dialogData.setAlertTitle(getResources().getString(R.string.warning));

        dialogData.setAlertMsg("Please Complete " + preReqStatus.getCourseName()
                + " Course first");

        dialogData.setPositiveEnabled(true);
        dialogData.setNegativeEnabled(false);
        dialogData.setNeutralEnabled(false);
        dialogData.setTextPositiveBtn(getResources().getString(R.string.ok));

        CustomAlertDialog alertDialog=new CustomAlertDialog(getActivity(),dialogData);
        alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {

               alertDialog.dismiss();

            }
        });

        alertDialog.show();
    }

    /**
     * Prepares the auth header and the Retrofit service before any view exists. Every network call
     * in this class depends on both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If UserSession.loginResponse is null, this throws. The catch logs it, and authToken
            // and apiService both stay null.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Inflates and binds the layout, then resets the query settings and derives urlVars from them.
     * ButterKnife.bind must run before the bound views are used, and urlVars must be ready before
     * onResume triggers loadCourses.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_tab_allcourses, container, false);
        ButterKnife.bind(this, rootView);

            // These defaults are reapplied on every view creation, so any earlier filter or search
            // is dropped.
            categoryId =0;
            subcategoryId =0;
            searchText = "null";
            filterValue = "null";
            pageOffset=0;
            pageMode = "";

            // The item click listener uses this editor to write "isCourseApplicable".
            preferences = getContext().getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
            preferencesEditor = preferences.edit();
            preferencesEditor = preferences.edit();

            // A category id of 0 becomes the literal segment "null" in the URL; any other id, such
            // as 7, is sent as "7".
            if (categoryId==0)
            {
                finalCategory="null";
            }
            else
            {
                finalCategory = String.valueOf(categoryId);
            }

            if (subcategoryId ==0)
            {
                finalSubcategory="null";
            }
            else
            {
                finalSubcategory = String.valueOf(subcategoryId);
            }

            urlVars = new ModelURLVars();
            courseType = "null";
            // Catalogue pages sort "a-z", a positive category only turns on catalogue mode, and a
            // real search uses "undefined". Anything else gets "false" and "recently". With the
            // values set just above (empty pageMode, category 0, search "null"), the last branch
            // is taken.
            if (pageMode.equalsIgnoreCase("catalogue")) {
                showCatalogue ="true";
                sortBy="a-z";
            } else if(categoryId>0){
                showCatalogue ="true";
            }
            else if (searchText!=null && !searchText.equalsIgnoreCase("null") && searchText.length()>0) {
                showCatalogue ="true";
                sortBy="undefined";
            } else{
                showCatalogue ="false";
                sortBy="recently";
            }
            urlVars.setIndex(pageIndex);
            urlVars.setPageSize(pageSize);
            urlVars.setFinalCategory(finalCategory);
            urlVars.setSearch(searchText);
            // "Assigned" goes into the status segment of the URL, which limits the result to
            // assigned courses.
            urlVars.setStatus("Assigned");
            urlVars.setFinalSubcategory(finalSubcategory);
            urlVars.setCourseType(courseType);
            urlVars.setIsShowCatalogue(showCatalogue);
            urlVars.setSortBy(sortBy);
            // lastUrlVars now points at the same object as urlVars, so later changes to either are
            // seen through both.
            lastUrlVars = urlVars;

        return rootView;
    }

}
