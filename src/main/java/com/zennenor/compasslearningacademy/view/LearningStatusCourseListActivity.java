/*
 * Lists courses in one of two modes chosen by the "fromTeam" extra: paged courses for the user id
 * passed in the intent, or a single request to a fixed courses path. onCreate reads the extras and
 * prepares the API service, auth header and toolbar, while onResume does the loading, so every
 * return to the screen resets the page to 1, clears the active list and reloads it. In user mode
 * the adapter's load-more callback adds a null placeholder row and requests the next page, and the
 * response removes that row before appending. When offline, an alert appears whose OK button
 * finishes the screen.
 */
package com.zennenor.compasslearningacademy.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelUserCourseRequest;
import com.zennenor.compasslearningacademy.service.APIInterface;

import adapter.CourseDetailsAdapter;
import adapter.CourseListAdapter2;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LearningStatusCourseListActivity extends ActivityBase {

    private APIInterface apiService;
    private String authHeader;

    @BindView(R.id.recyclerCoursesList)
    RecyclerView mRecyclerCoursesList;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.noCourse)
    AppCompatTextView mNoCourse;

    String searchQuery = "";

    /**
     * One-based page number sent with user-course requests; reset to 1 in onResume and increased
     * by the load-more callback.
     */
    private int page = 1;
    private int pageSize = 10;
    private String userId = "";
    private String courseFilter = "";
    /**
     * Created on the first non-empty user-course page and reused for later pages.
     */
    private CourseListAdapter2 courseListAdapter;

    private List courses = new ArrayList();
    /**
     * List shared with courseListAdapter; while a next page is loading, its last element is the
     * null placeholder.
     */
    private List userCourses = new ArrayList();
    private CourseDetailsAdapter courseDetailsAdapter;
    /**
     * Read from the intent extras; true selects loadUserCourses, false selects loadCourses.
     */
    private boolean fromTeam = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_status_course_list);
        ButterKnife.bind(this);

        if(AppConfig.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        authHeader = UserSession.loginResponse.getToken_type() + " " +
                UserSession.loginResponse.getAccess_token();

        // getExtras() must be non-null; a missing key gives a null userId, or false for fromTeam.
        userId = getIntent().getExtras().getString("UserID");
        fromTeam = getIntent().getExtras().getBoolean("fromTeam");

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }


    /**
     * Sends one page request for userId and appends the returned items to userCourses, creating
     * the adapter on the first non-empty page.
     */
    private void loadUserCourses(String userId) {

        ModelUserCourseRequest request = new ModelUserCourseRequest();
        // A failing setter is only logged, and the request is still sent with whatever fields were
        // set.
        try {
            request.setUserId(userId);
            request.setPage(page);
            request.setPageSize(pageSize);
            request.setShowCatalogue(false);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        Call userCoursesCall = apiService.getUserCourses(authHeader, request);
        userCoursesCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                mProgressBar.setVisibility(View.GONE);

                try {

                    // When page is above 1, the load-more callback appended a null placeholder,
                    // which is removed here. For example, 10 items plus the placeholder make 11,
                    // so index 10 is removed and position 10 is reported as removed.
                    if (page > 1) {
                        userCourses.remove(userCourses.size() - 1);
                        courseListAdapter.notifyItemRemoved(userCourses.size());
                    }

                    // Items are added only for a non-null body with HTTP 200; any other response
                    // just shows the no-course toast.
                    if ((response.body() != null) && (response.code() == 200)) {

                        if (((List) response.body()).size() > 0) {

                            userCourses.addAll((Collection) response.body());

                            // The first page sets up the layout manager and adapter; later pages
                            // call resetLoading and do a full refresh.
                            if (courseListAdapter == null) {

                                LinearLayoutManager layoutManager = new LinearLayoutManager(LearningStatusCourseListActivity.this, RecyclerView.VERTICAL, false);
                                mRecyclerCoursesList.setLayoutManager(layoutManager);
                                courseListAdapter = new CourseListAdapter2(LearningStatusCourseListActivity.this, userCourses, mRecyclerCoursesList);
                                mRecyclerCoursesList.setAdapter(courseListAdapter);
                            } else {
                                courseListAdapter.resetLoading();
                                courseListAdapter.notifyDataSetChanged();
                            }

                            // Adds a loading placeholder row and requests the next page
                            courseListAdapter.setLoadMoreListener(() -> {

                                // This null is the placeholder row that the next response removes
                                // in its page-above-1 branch.
                                userCourses.add(null);
                                courseListAdapter.notifyItemInserted(userCourses.size() - 1);

                                // Page is raised before the request, so it asks for the next page,
                                // for example 2 after the first.
                                page += 1;
                                loadUserCourses(userId);

                            });

                        } else {
                            Toast.makeText(LearningStatusCourseListActivity.this, getResources().getString(R.string.noCourseAvail), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(LearningStatusCourseListActivity.this, getResources().getString(R.string.noCourseAvail), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while handling the response shows a server-error toast and
                    // closes the screen.
                    e.printStackTrace();
                    Toast.makeText(LearningStatusCourseListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }

            }

            @Override
            public void onFailure(Call call, final Throwable t) {
                try {

                    Toast.makeText(LearningStatusCourseListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Loads the course list from coursesPath into courses, creating courseDetailsAdapter on the
     * first non-empty result.
     */
    private void loadCourses() {
        String path = coursesPath();

        Call courseListCall = apiService.getCourses(authHeader, path);
        courseListCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                mProgressBar.setVisibility(View.GONE);

                try {

                    if (page > 1) {
                        courses.remove(courses.size() - 1);
                        courseDetailsAdapter.notifyItemRemoved(courses.size());
                    }

                    // Responses that are not 200 or have no body leave the list as onResume
                    // cleared it, with only the progress bar hidden.
                    if ((response.body() != null) && (response.code() == 200)) {

                        if (((List) response.body()).size() > 0) {

                            courses.addAll((Collection) response.body());

                            if (courseDetailsAdapter == null) {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(LearningStatusCourseListActivity.this, RecyclerView.VERTICAL, false);
                                mRecyclerCoursesList.setLayoutManager(layoutManager);
                                courseDetailsAdapter = new CourseDetailsAdapter(LearningStatusCourseListActivity.this, courses, mRecyclerCoursesList);
                                mRecyclerCoursesList.setAdapter(courseDetailsAdapter);
                            } else {
                                courseDetailsAdapter.resetLoading();
                                courseDetailsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(LearningStatusCourseListActivity.this, getResources().getString(R.string.noCourseAvail), Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(LearningStatusCourseListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            // Unlike the user-course request, a failure here keeps the screen open and only hides
            // the progress bar and shows a toast.
            @Override
            public void onFailure(Call call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(LearningStatusCourseListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loading on every resume refreshes the list when the user comes back to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (NetworkUtils.isOnline(LearningStatusCourseListActivity.this)) {

            try {

                page = 1;
                if (fromTeam) {
                    // The adapter is notified right after clearing, so it never refers to rows
                    // removed from the shared list.
                    userCourses.clear();
                    if (courseListAdapter != null)
                        courseListAdapter.notifyDataSetChanged();
                    loadUserCourses(userId);
                } else {
                    courses.clear();
                    if (courseDetailsAdapter != null)
                        courseDetailsAdapter.notifyDataSetChanged();
                    loadCourses();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // The OK button dismisses the alert and finishes the screen; cancelling leaves the
            // screen open with no data.
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(LearningStatusCourseListActivity.this, modelAlertDialog);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    finish();
                }
            });
            alertDialog.show();

        }

    }

    /**
     * Returns the same fixed relative path on every call; it does not use page, pageSize or
     * userId.
     */
    private String coursesPath() {
        return "api/v1/mycourses/1/500/null/null/null/null/null/false/";
    }
}
