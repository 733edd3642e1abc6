/*
 * Shows the courses of one category, chosen by intent extras. onCreate reads the title and the
 * category and subcategory ids, turns a zero id into the "null" path segment, builds the token and
 * Retrofit service, and when online calls loadCourses with "Assigned". loadCourses starts two
 * independent asynchronous requests: one for the enrollment configuration and one for the course
 * list. Their callbacks may finish in either order. The course callback adds the results to the
 * shared list and shows them through a new adapter.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CourseNameAdapter;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.CourseEnrollModule;
import com.zennenor.compasslearningacademy.model.ModelURLVars;
import com.zennenor.compasslearningacademy.service.APIInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityCategoryCourseNameList extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created in onCreate before any request is made; buildCoursesPath reads its sort-by value for
     * the path.
     */
    public ModelURLVars urlVars;

    @BindView(R.id.hourstext)
    AppCompatTextView hoursText;

    @BindView(R.id.recyclerviewcatcourselist)
    RecyclerView recyclerViewCategory;

    @BindView(R.id.no_subcategory)
    AppCompatTextView noSubcategoryAvailable;

    /**
     * Each successful course response is appended here, and the list is never cleared, so repeated
     * loads add to the items already present.
     */
    private List courses = new ArrayList();
    private String authToken;
    /**
     * Zero means "not given" and becomes the "null" segment in the matching parameter string.
     */
    private int categoryId = 0, subcategoryId = 0;
    private String sortOrder = "", searchQuery = "";
    private int page = 1, offset = 0;

    private CourseNameAdapter courseAdapter;
    /**
     * Set only when the enrollment request answers with HTTP 200; otherwise it stays null.
     */
    private CourseEnrollModule enrollConfig;
    /**
     * Both parameter strings are derived once in onCreate from the ids: a number such as "5", or
     * "null".
     */
    private String pageTitle = "", categoryParam = "", subcategoryParam = "";

    APIInterface apiService;

    /**
     * Builds the mycourses path relative to API base.
     */
    private String buildCoursesPath(String courseStatus) {
        // Segments are positional, so dropping or reordering one shifts every later value. For
        // example, categoryId 5, getSortBy() "name" and status "Assigned" give
        // "api/v1/mycourses/1/200/5/null/null/null/null/true/name/null/Assigned/null/null".
        // The category segment is categoryParam, so a categoryId of 0 yields "/null".
        return "api/v1/mycourses"
                + "/1"
                + "/200"
                + "/" + categoryParam
                + "/null"
                + "/null"
                + "/null"
                + "/null"
                + "/" + true
                + "/" + urlVars.getSortBy()
                + "/null"
                + "/" + courseStatus
                + "/null"
                + "/null";
    }

    /**
     * Fetches courses list using ApiClient + APIInterface (relative path).
     */
    private void fetchCourses(String courseStatus) {
        try {
            // Builds a relative path, so the base URL comes from the Retrofit client that created
            // apiService.
            String url = buildCoursesPath(courseStatus);

            // The call runs asynchronously, and Retrofit on Android delivers these callbacks on
            // the main thread, which allows the views to be updated directly.
            apiService.getCourses(authToken, url).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Every response is handed to handleUnauthorized first, before its body is
                        // checked.
                        new AppUtils().handleUnauthorized(response, ActivityCategoryCourseNameList.this);
                        // Retrofit gives a null body for unsuccessful responses, and that case
                        // hides the list and shows the empty-state text. An empty list body
                        // changes no views.
                        if (response.body() != null) {
                            // The raw body is cast to List, so a body of another type throws here
                            // and falls through to the server-error toast below.
                            if (((List) response.body()).size() > 0) {
                                courses.addAll((Collection) response.body());

                                noSubcategoryAvailable.setVisibility(View.GONE);

                                LinearLayoutManager layoutManager =
                                        new LinearLayoutManager(ActivityCategoryCourseNameList.this,
                                                LinearLayoutManager.VERTICAL, false);

                                // A new adapter wraps the same shared list on each successful
                                // response, and the layout manager is set again along with it.
                                courseAdapter = new CourseNameAdapter(ActivityCategoryCourseNameList.this, courses);
                                recyclerViewCategory.setLayoutManager(layoutManager);
                                recyclerViewCategory.setAdapter(courseAdapter);

                                recyclerViewCategory.setVisibility(View.VISIBLE);
                            }
                        } else {
                            recyclerViewCategory.setVisibility(View.GONE);
                            noSubcategoryAvailable.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Any exception while handling the response is logged and reported with
                        // the generic server-error toast.
                        AppLogger.logException(e);
                        Toast.makeText(ActivityCategoryCourseNameList.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    try {
                        // Network or conversion failures only log and show a toast; the list and
                        // empty-state views keep their current state.
                        AppLogger.log("ERROR", "" + t.toString());
                        Toast.makeText(ActivityCategoryCourseNameList.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the enrollment configuration with the same token and keeps the body only on HTTP
     * 200. Any other code, or a null response, shows the server-error toast.
     */
    private void fetchEnrollConfig() {
        try {
            Call<CourseEnrollModule> call = apiService.getCourseEnrollConfiguration(authToken);

            call.enqueue(new Callback<CourseEnrollModule>() {
                @Override
                public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {
                    try {
                        if (response != null) {
                            if (response.code() == 200) {
                                enrollConfig = response.body();
                            } else {
                                Toast.makeText(ActivityCategoryCourseNameList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(ActivityCategoryCourseNameList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<CourseEnrollModule> call, Throwable t) {
                    try {
                        // In this handler only Resources.NotFoundException is caught.
                        AppLogger.logException((Exception) t);
                        Toast.makeText(ActivityCategoryCourseNameList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    } catch (Resources.NotFoundException e) {
                        AppLogger.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks connectivity again on its own. Both requests start without waiting for each other, so
     * the courses may appear before enrollConfig is set.
     */
    public void loadCourses(String courseStatus) {
        if (NetworkUtils.isOnline(ActivityCategoryCourseNameList.this)) {
            fetchEnrollConfig();

            try {
                fetchCourses(courseStatus);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitycateg_coursenamel_ist);
        ButterKnife.bind(this);

        // Must come before loadCourses, because buildCoursesPath calls urlVars.getSortBy().
        urlVars = new ModelURLVars();

        if(AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();

        try {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // Tapping the navigation arrow behaves like the device back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Assumes the intent carries an extras bundle; getExtras() returns null when there are
        // none, and this line would then throw. A missing "PageTitle" key gives an empty title.
        pageTitle = getIntent().getExtras().containsKey("PageTitle") ? getIntent().getExtras().getString("PageTitle") : "";
        toolbar.setTitle(pageTitle);

        // A missing "category" key is treated the same as an explicit 0.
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

        // For example, category 5 gives "5", while an absent or 0 category gives "null", which
        // buildCoursesPath places in the category segment.
        if (categoryId == 0) {
            categoryParam = "null";
        } else {
            categoryParam = String.valueOf(categoryId);
        }

        // Same mapping for the subcategory: 0 or absent gives "null", and 12 gives "12".
        if (subcategoryId == 0) {
            subcategoryParam = "null";
        } else {
            subcategoryParam = String.valueOf(subcategoryId);
        }

        try {
            // If UserSession has no login response, the exception is printed and apiService stays
            // null. The later getCourses call then throws inside fetchCourses' outer try, which
            // prints it.
            authToken = (UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token());
            apiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // "Assigned" becomes the status segment of the courses path. When offline, nothing is
        // requested and only a toast is shown.
        if (NetworkUtils.isOnline(ActivityCategoryCourseNameList.this)) {
            loadCourses("Assigned");
        } else {
            Toast.makeText(this, getResources().getString(R.string.plz_connect_network), Toast.LENGTH_SHORT).show();
        }
    }
}
