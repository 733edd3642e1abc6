/*
 * Shows the user's job role, a horizontal row of competency skills and a vertical list of courses,
 * all fetched from the backend with a token taken from UserSession. onCreate builds the auth
 * header and the API service, then, when online, sends the skill and job-role requests together. A
 * successful job-role response calls refreshCourses(0), and tapping a skill calls refreshCourses
 * with that skill's id. refreshCourses fetches the enrollment configuration and the course list;
 * each course response builds a new adapter and wires its item, request and enroll clicks. The
 * enrollment configuration and the catalogue flag are shared fields that those click handlers read
 * at the moment of the tap.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.CompetencySkill;
import com.zennenor.compasslearningacademy.model.CompetencyskillArray;
import com.zennenor.compasslearningacademy.model.CourseEnrollModule;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;
import com.zennenor.compasslearningacademy.model.ModelRequestForCourse;
import com.zennenor.compasslearningacademy.model.ModelURLVars;
import com.zennenor.compasslearningacademy.model.ModelUserJobRoles;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.google.android.material.appbar.AppBarLayout;

import androidx.core.view.ViewCompat;

import adapter.CompetencySkillAdapter;
import adapter.CourseListAdapter;
import adapter.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.core.app.ActivityOptionsCompat;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

public class ActivityRecommended extends AppCompatActivity {
    @BindView(R.id.recyclerCourses)
    RecyclerView recyclerCourses;
    @BindView(R.id.recyclerSkill)
    RecyclerView recyclerskill;
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.textNoCourse)
    AppCompatTextView textNoCourse;
    @BindView(R.id.textPageTitle)
    AppCompatTextView textPageTitle;
    @BindView(R.id.jobRoletxt)
    TextView jobRoleText;

    private CourseListAdapter courseAdapter;
    private List courseItems = new ArrayList<>();
    /**
     * Paging and filter values set up in onCreate; after onCreate urlParams refers to this same
     * object, and the load-more listener keeps its index in step with pageIndex.
     */
    public ModelURLVars urlVars;
    private String listType;
    private int categoryId;
    private int subcategoryId;
    String finalCategory, finalSubcategory, courseType, isShowCatalogue, sortBy;
    private String searchText;
    private String status;
    APIInterface apiService;
    private String authToken;
    private CourseEnrollModule enrollConfig;
    /**
     * Starts at 1 and only grows through the load-more listener; the first course load from
     * loadJobRole passes its own local 0 instead of this field.
     */
    private int pageIndex = 1;
    private int startIndex = 0;
    int pageSize = 10;
    ModelURLVars urlParams = new ModelURLVars();
    boolean isLoading = false;
    List pendingCourses = new ArrayList<>();
    private List courses = new ArrayList<>();
    private CompetencySkillAdapter skillAdapter;
    List skills = new ArrayList<>();
    /**
     * Position of the last tapped course row, set in onItemClick.
     */
    int selectedPosition = 0;
    String jobRoleName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended);
        // ButterKnife.bind fills the @BindView fields, so it must run after setContentView and
        // before any of those views is touched.
        ButterKnife.bind(ActivityRecommended.this);
        // This screen always starts with no category, subcategory, search or status and an empty
        // list type; the text "null" is a literal value, not a Java null.
        categoryId = 0;
        subcategoryId = 0;
        searchText = "null";
        status = "null";
        startIndex = 0;
        listType = "";
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, and the catch keeps that from stopping onCreate.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        // With listType "" this reaches the default branch, and "".startsWith("Result") is false,
        // so the title keeps whatever the layout sets.
        setPageTitle();
        // A zero id becomes the literal text "null"; for example, 7 would become "7".
        if (categoryId == 0) {
            finalCategory = "null";
        } else {
            finalCategory = String.valueOf(categoryId);
        }
        if (subcategoryId == 0) {
            finalSubcategory = "null";
        } else {
            finalSubcategory = String.valueOf(subcategoryId);
        }
        urlVars = new ModelURLVars();
        courseType = "null";
        // Trace with the values above: listType "" is not "catalogue", categoryId is 0, and
        // searchText is the text "null", so the last branch runs and sets isShowCatalogue "false"
        // and sortBy "recently".
        if (listType.equalsIgnoreCase("catalogue")) {
            isShowCatalogue = "true";
            sortBy = "a-z";
        } else if (categoryId > 0) {
            isShowCatalogue = "true";
        } else if (searchText != null && !searchText.equalsIgnoreCase("null") && searchText.length() > 0) {
            isShowCatalogue = "true";
            sortBy = "undefined";
        } else {
            isShowCatalogue = "false";
            sortBy = "recently";
        }
        urlVars.setIndex(pageIndex);
        urlVars.setPageSize(pageSize);
        urlVars.setFinalCategory(finalCategory);
        urlVars.setSearch(searchText);
        urlVars.setStatus(status);
        urlVars.setFinalSubcategory(finalSubcategory);
        urlVars.setCourseType(courseType);
        urlVars.setIsShowCatalogue(isShowCatalogue);
        urlVars.setSortBy(sortBy);
        urlParams = urlVars;
        try {
            // Header value is the token type, a space, then the access token. If loginResponse is
            // missing, the exception is logged and apiService stays null.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // Skills and job role are requested at once. Courses are fetched only after the job-role
        // response succeeds or a skill is tapped.
        if (NetworkUtils.isOnline(this)) {
            loadCompetencySkills();
            loadJobRole();
        } else {
            showNoConnectionDialog();
        }
    }

    /**
     * Maps the known list types to string resources. A type starting with "Result" is shown as
     * given, and any other type leaves the title unchanged.
     */
    private void setPageTitle() {
        try {
            switch (listType) {
                case "My courses":
                    textPageTitle.setText(R.string.my_courses_page_title);
                    break;
                case "Continue learning":
                    textPageTitle.setText(R.string.continue_learning_page_title);
                    break;
                case "Completed":
                    textPageTitle.setText(R.string.Completed_page_title);
                    break;
                case "Not started":
                    textPageTitle.setText(R.string.not_started_page_title);
                    break;
                case "catalogue":
                    textPageTitle.setText(R.string.catalogue_page_title);
                    break;
                default:
                    if (listType.startsWith("Result")) {
                        textPageTitle.setText(listType);
                    }
                    break;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Fetches the enrollment configuration and stores it in enrollConfig when the response code is
     * 200. Any other code or a failure only shows a server-error toast, and the field keeps its
     * earlier value.
     */
    private void loadEnrollConfig() {
        apiService.getCourseEnrollConfiguration(authToken).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null) {
                        if (response.code() == 200) {
                            enrollConfig = (CourseEnrollModule) response.body();
                        } else {
                            Toast.makeText(ActivityRecommended.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ActivityRecommended.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    AppLogger.logException((Exception) t);
                    Toast.makeText(ActivityRecommended.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    AppLogger.logException(e);
                }
            }
        });
    }

    /**
     * Offline dialog used at start-up: it can't be cancelled by back or an outside touch, and OK
     * only dismisses it, so the screen stays open with empty lists.
     */
    private void showNoConnectionDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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

    /**
     * Builds the relative course-list path. Only the argument varies; every other segment is
     * fixed. Example: buildCoursesQuery(0) gives
     * "api/v1/mycourses/1/500/null/null/null/null/null/false/recently/null/YourJobRole/null/0/null".
     */
    private String buildCoursesQuery(int pageIndex) {
        String search = "null";
        String sort = "recently";
        String category = "null";
        String status = "null";
        String employmentType = "null";
        String expiry = "null";
        String publishedDate = "null";
        boolean byLevel = false;
        String pageReload = "YourJobRole";
        // These locals shadow the fields of the same name, so this path always uses 500 and a
        // "null" status, whatever the fields hold.
        int pageSize = 500;
        String competencySkillId = "null";
        String pageNumber = "null";
        return "api/v1/mycourses/1/" + pageSize + "/" + expiry + "/" + search + "/" + category
                + "/" + status + "/" + employmentType + "/" + byLevel + "/"
                + sort + "/" + publishedDate + "/" + pageReload + "/" + pageNumber + "/" + pageIndex + "/"
                + competencySkillId;
    }

    /**
     * The id passed in goes to loadCourses as its index, so it fills the page-index segment of the
     * path.
     */
    public void refreshCourses(int id) {
        if (NetworkUtils.isOnline(this)) {
            // Both requests go out without waiting for each other, so enrollConfig is set only
            // once its own response arrives.
            loadEnrollConfig();
            try {
                loadCourses(id);

            } catch (Exception e) {
                AppLogger.logException(e);
            }
        } else {
            // Unlike the start-up dialog, this one can be cancelled, and pressing OK also closes
            // the activity.
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    ActivityRecommended.this.finish();
                }
            });
            alertDialog.show();

        }
    }

    /**
     * Enrolls the user in the given course and records the result on the course object through its
     * applicable flag. The progress bar is hidden on every outcome, but it is not shown here.
     */
    private void enrollInCourse(ModelCourseDetails courseDetails) {
        apiService.enrollForCourse(authToken, courseDetails.getCourseId()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        // Only the model is updated; the list is not redrawn here, so the row
                        // shows the change on its next bind.
                        courseDetails.setCourseApplicable(true);
                    } else {
                        courseDetails.setCourseApplicable(false);
                        Toast.makeText(ActivityRecommended.this, R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    progressBar.setVisibility(View.GONE);
                    courseDetails.setCourseApplicable(false);
                    Toast.makeText(ActivityRecommended.this, R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Sends a request for access to the course with status "Requested", showing the progress bar
     * until the reply arrives.
     */
    private void requestCourse(ModelCourseDetails courseDetails) {
        progressBar.setVisibility(View.VISIBLE);
        ModelRequestForCourse courseRequest = new ModelRequestForCourse();
        courseRequest.setCourseId(courseDetails.getCourseId());
        courseRequest.setCourseTitle(courseDetails.getTitle());
        courseRequest.setRequestStatus("Requested");
        // Logs the outgoing request body as JSON for debugging.
        AppLogger.logDebug("Course Request", "--> " + new GsonBuilder().create().toJson(courseRequest));
        apiService.requestForCourse(authToken, courseRequest).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        courseDetails.setCourseApprovalStatus("Requested");
                        // The adapter holds this same course object, so refreshing it shows the
                        // new approval status.
                        courseAdapter.notifyDataSetChanged();
                        Toast.makeText(ActivityRecommended.this, "Your request has been sent successfully!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Clears the approval status so the row no longer reads as requested.
                        courseDetails.setCourseApprovalStatus("");
                        Toast.makeText(ActivityRecommended.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    progressBar.setVisibility(View.GONE);
                    courseDetails.setCourseApprovalStatus("");
                    Toast.makeText(ActivityRecommended.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * get course list
     */
    private void loadCourses(int index) {
        // Any exception while building or sending the request is swallowed, so nothing is logged
        // or shown in that case.
        try {
            String buildedUri = buildCoursesQuery(index);
            apiService.getCourses(authToken, buildedUri).enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {
                        // Every response is first handed to handleUnauthorized, before its code is
                        // checked.
                        new AppUtils().handleUnauthorized(response, ActivityRecommended.this);
                        // Only 200 and 204 are handled; any other code leaves the list and
                        // progress bar as they were.
                        if (response.code() == 200 || response.code() == 204) {
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ActivityRecommended.this, LinearLayoutManager.VERTICAL, false);
                            if (response.body() != null) {
                                if (response.code() == 200 && response.body().size() > 0) {
                                    // Each successful load replaces the list and builds a new
                                    // adapter, so earlier rows and listeners are dropped rather
                                    // than appended to.
                                    courses = new ArrayList<>();
                                    courses.addAll(response.body());
                                    recyclerCourses.setLayoutManager(mLayoutManager);
                                    // The adapter receives enrollConfig as it is at this moment,
                                    // which may still be null if its own response has not arrived.
                                    courseAdapter = new CourseListAdapter(ActivityRecommended.this, courses, recyclerCourses, "false", enrollConfig);
                                    recyclerCourses.setAdapter(courseAdapter);
                                    progressBar.setVisibility(View.GONE);
                                    textNoCourse.setVisibility(View.GONE);
                                    recyclerCourses.setVisibility(View.VISIBLE);
                                    if (courseAdapter != null) {
                                        courseAdapter.setItemClickListener(new CourseListAdapter.CourseItemListener() {
                                            @Override
                                            public void onItemClick(ModelCourseDetails courseDetails, int position, View sharedValue) {
                                                selectedPosition = position;
                                                Intent intent;
                                                // Catalogue rules apply if either the field or
                                                // urlVars says "true". With the values from onCreate
                                                // both are "false", so the last branch opens details
                                                // for every course.
                                                if (isShowCatalogue.equalsIgnoreCase("true") || urlVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
                                                    // A course the user can already take always opens.
                                                    // Otherwise the last clause alone decides: any value
                                                    // other than "DirectAccess" returns, so
                                                    // "DirectAccess" is the only value that reaches the
                                                    // else branch.
                                                    if (courseDetails.isCourseApplicable()) {
                                                        intent = new Intent(ActivityRecommended.this, CourseDetailsNewActivity.class);
                                                    } else if (enrollConfig.getValue().equalsIgnoreCase("SelfEnroll")
                                                            || enrollConfig.getValue().equalsIgnoreCase("TrainingApproval")
                                                            || enrollConfig.getValue().equalsIgnoreCase("NoAccess")
                                                            || !enrollConfig.getValue().equalsIgnoreCase("DirectAccess")) {
                                                        // Only direct-access courses open before the user is enrolled
                                                        return;
                                                    } else {
                                                        intent = new Intent(ActivityRecommended.this, CourseDetailsNewActivity.class);
                                                    }
                                                } else {
                                                    intent = new Intent(ActivityRecommended.this, CourseDetailsNewActivity.class);
                                                }
                                                // The details screen gets these fields through
                                                // extras rather than fetching the course again.
                                                intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                                                intent.putExtra("CourseCode", courseDetails.getCode());
                                                intent.putExtra("CourseTitle", courseDetails.getTitle());
                                                intent.putExtra("CourseDescription", courseDetails.getDescription());
                                                intent.putExtra("CourseId", courseDetails.getCourseId());
                                                intent.putExtra("CourseType", courseDetails.getCourseType());
                                                // Passes null when the enrollment configuration
                                                // never loaded.
                                                intent.putExtra("CourseConfigType", enrollConfig != null ? enrollConfig.getValue() : null);
                                                intent.putExtra("IsCourseCourseApplicable", courseDetails.isCourseApplicable());
                                                intent.putExtra("CourseApprovalStatus", courseDetails.getCourseApprovalStatus());

                                                // Animates the tapped view into the details screen
                                                // using that view's transition name.
                                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ActivityRecommended.this, sharedValue, ViewCompat.getTransitionName(sharedValue));
                                                startActivity(intent, options.toBundle());
                                            }

                                            @Override
                                            public void onRequestClick(ModelCourseDetails courseDetails, int position, View sharedValue) {
                                                requestCourse(courseDetails);
                                            }

                                            @Override
                                            public void onEnrollClick(ModelCourseDetails courseDetails, int position, View sharedValue) {
                                                enrollInCourse(courseDetails);
                                            }
                                        });
                                    }
                                    // Loading more only advances the page counter here, keeping
                                    // the field and urlVars in step.
                                    courseAdapter.setLoadMoreListener(new OnLoadMoreListener() {
                                        @Override
                                        public void onLoadMore() {
                                            pageIndex += 1;
                                            urlVars.setIndex(pageIndex);
                                        }
                                    });
                                } else {
                                    // Reached for a 200 with an empty list or a 204 with a body:
                                    // the list is hidden and the no-course text is shown.
                                    progressBar.setVisibility(View.GONE);
                                    recyclerCourses.setVisibility(View.GONE);
                                    textNoCourse.setVisibility(View.VISIBLE);
                                    // Only trims when the list has at least two entries, so a
                                    // single-element list is left as is.
                                    if (courseAdapter == null || courseAdapter.getItemCount() != 0) {
                                        // Remove the last null item from the list
                                        if (courses.size() > 1 && courses.get(courses.size() - 1) == null) {
                                            courses.remove(courses.size() - 1);
                                            courseAdapter.notifyItemRemoved(courses.size());
                                        }

                                    }
                                }
                            } else {
                                // A missing body with 200 or 204 is also treated as no courses.
                                if (response.code() == 204 || response.code() == 200) {
                                    recyclerCourses.setVisibility(View.GONE);
                                    textNoCourse.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Errors inside the handler are logged with a fixed tag and not shown to
                        // the user.
                        AppLogger.logError("YourJobRoleTab", "Exception--> " + ex.toString());
                    }
                }

                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    // Network failure hides the progress bar and shows a server-error toast; the
                    // list keeps its previous contents.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ActivityRecommended.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
        }
    }


    /**
     * Fetches the user's job role, shows its name and then starts the first course load. A 200
     * with no body shows the no-course text. Other codes and failures only hide the progress bar.
     */
    private void loadJobRole() {
        try {
            apiService.getUserJobRoles(authToken).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200 && response.body() != null) {
                            textNoCourse.setVisibility(View.GONE);
                            ModelUserJobRoles userJobRoles = (ModelUserJobRoles) response.body();
                            jobRoleName = userJobRoles.getJobRoleName();
                            // This local shadows the pageIndex field, so the first course load
                            // always uses index 0, not 1.
                            int pageIndex = 0;
                            jobRoleText.setText(jobRoleName);
                            refreshCourses(pageIndex);
                        } else if (response.code() == 200) {
                            textNoCourse.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        progressBar.setVisibility(View.GONE);
                        AppLogger.logError("YourJobRoleTab", "Exception--> " + ex.toString());
                    }
                }


                @Override
                public void onFailure(Call call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    /**
     * get Skill list
     */
    private void loadCompetencySkills() {
        try {
            // Fetches the competency skills, shows them in a horizontal list and makes each tap
            // reload the courses for that skill. As in loadCourses, an exception while sending is
            // swallowed.
            apiService.getCompetencyskill(authToken).enqueue(new Callback<CompetencyskillArray>() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200 && response.body() != null) {
                            // Skills scroll sideways, unlike the vertical course list.
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ActivityRecommended.this, LinearLayoutManager.HORIZONTAL, false);
                            recyclerskill.setLayoutManager(mLayoutManager);
                            CompetencyskillArray competencySkillArray = (CompetencyskillArray) response.body();
                            skills = competencySkillArray.getCompetencySkill();
                            skillAdapter = new CompetencySkillAdapter(ActivityRecommended.this, skills);
                            recyclerskill.setAdapter(skillAdapter);
                            skillAdapter.setListener(new CompetencySkillAdapter.OnSkillClickListener() {
                                @Override
                                public void onSkillClick(CompetencySkill skill, int position) {
                                    // Looks the skill up by position in the skills list, not from
                                    // the callback's skill argument, and passes its id as the
                                    // course-load index.
                                    refreshCourses(((CompetencySkill) skills.get(position)).getCompetencySkillId());
                                    // Runs at once on the current adapter, before the new course
                                    // response arrives; that response later replaces the adapter.
                                    if (courseAdapter != null) {
                                        courseAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    } catch (Exception ex) {
                        progressBar.setVisibility(View.GONE);
                        AppLogger.logError("YourJobRoleTab", "Exception--> " + ex.toString());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception ex) {
        }
    }
}
