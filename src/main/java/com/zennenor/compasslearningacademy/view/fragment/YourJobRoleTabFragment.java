/*
 * Shows the user's job role, a horizontal strip of competency skills, and a vertical course list
 * that is reloaded for whichever skill is tapped. onCreate builds the auth header and the Retrofit
 * service. onCreateView binds the views, fills urlVars with fixed defaults and, when online,
 * enqueues the skill and job-role requests together. A successful job-role response calls
 * loadPage(0), and a skill tap calls loadPage with that skill's id. loadPage fetches the enroll
 * configuration and the courses; course rows can open details, request a course, or enroll.
 * enrollConfig, courses, courseAdapter and progressBar are shared by callbacks that can finish in
 * any order.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;
import adapter.CompetencySkillAdapter;
import adapter.CourseListAdapter;
import adapter.OnLoadMoreListener;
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
import com.zennenor.compasslearningacademy.view.CourseDetailsNewActivity;

import androidx.core.view.ViewCompat;
import androidx.core.app.ActivityOptionsCompat;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YourJobRoleTabFragment extends Fragment {

    /**
     * Hold the literal text "null" when the matching id is 0, otherwise the id as a string;
     * onCreateView copies both into urlVars.
     */
    String finalCategory;
    String finalSubcategory;


    @BindView(R.id.recyclerSkill)
    RecyclerView recyclerskill;
    @BindView(R.id.recyclerCourses)
    RecyclerView recyclerCourses;

    @BindView(R.id.jobRoletxt)
    TextView jobRoleText;

    /*api interface*/
    APIInterface apiService;
    /*root view*/
    View rootView;
    /* role name */
    String jobRoleName = "";
    /*auth token*/
    private String authToken;
    /*recyclerview adapter and list*/
    private CourseListAdapter courseAdapter;
    private List unusedList = new ArrayList();
    /*courses list*/
    private List courses = new ArrayList();
    /*course enroll config */
    private CourseEnrollModule enrollConfig;
    /*initial page index*/
    private int pageIndex = 1;
    private int startIndex = 0;
    /* get category id*/
    private int categoryId;
    /* get subcategory id*/
    private int subcategoryId;
    /* get search text*/
    private String searchText;
    /**
     * Set to "" in onCreateView before setPageTitle runs, so no switch case matches and the
     * catalogue branch there is not taken.
     */
    private String pageType;
    /* course status*/
    private String status;
    /*catalogue page tab response*/
    String isShowCatalogue;
    /*course type*/
    String courseType;
    /*sort by value*/
    String sortBy;
    /* course recyclerView skill adapter */
    private CompetencySkillAdapter skillAdapter;
    /*url vars*/
    public ModelURLVars urlVars;
    /*page size*/
    int pageSize = 10;
    /*lastUrlVars data*/
    ModelURLVars lastUrlVars = new ModelURLVars();

    /*progress bar*/
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /* text view for no course found*/
    @BindView(R.id.textNoCourse)
    AppCompatTextView textNoCourse;

    /*text view for course page title*/
    @BindView(R.id.textPageTitle)
    AppCompatTextView textPageTitle;

    boolean isLoading = false;

    List unusedSkillList = new ArrayList();
    /**
     * Replaced by the list from the skills response; skill taps read the tapped skill's id from it
     * by adapter position.
     */
    List competencySkills = new ArrayList();

    /**
     * Records the adapter position of the last tapped course row.
     */
    int selectedPosition = 0;

    /*create fragment*/
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Joins token type and access token with one space, e.g. "Bearer" and "abc" give
            // "Bearer abc". If the login response or the client setup throws, the exception is
            // logged and authToken and apiService both stay null.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /* inflate and bind the view, set up url vars and load data */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_job_roles, container, false);
        // Must run before setPageTitle and the network callbacks, since they all use the bound
        // view fields.
        ButterKnife.bind(this, rootView);

        // Fixed defaults for this tab: no category, subcategory, search or status. The literal
        // string "null" marks an absent value rather than a Java null.
        categoryId = 0;
        subcategoryId = 0;
        searchText = "null";
        status = "null";
        startIndex = 0;
        pageType = "";
        setPageTitle();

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

        // With the defaults above, pageType is "", categoryId is 0 and searchText is "null", so
        // the last branch runs and sets isShowCatalogue "false" and sortBy "recently".
        if (pageType.equalsIgnoreCase("catalogue")) {

            isShowCatalogue = "true";
            sortBy = "a-z";
        } else {
            /* based on filter data option assign value */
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

        // With the values above, urlVars gets index 1, page size 10, category and subcategory
        // "null", catalogue "false" and sort "recently".
        urlVars.setIndex(pageIndex);
        urlVars.setPageSize(pageSize);
        urlVars.setFinalCategory(finalCategory);
        urlVars.setSearch(searchText);
        urlVars.setStatus(status);
        urlVars.setFinalSubcategory(finalSubcategory);
        urlVars.setCourseType(courseType);
        urlVars.setIsShowCatalogue(isShowCatalogue);
        urlVars.setSortBy(sortBy);

        // Assigns the same object rather than a copy, so later setters on urlVars, such as
        // setIndex, show through lastUrlVars too.
        lastUrlVars = urlVars;

        /* if internet working */
        if (NetworkUtils.isOnline(getActivity())) {
            /* load course skill */
            loadCompetencySkills();
            /* load user job role and course list */
            loadUserJobRole();
        } else {
            showNoInternetDialog();
        }

        return rootView;
    }

    /* set page title to show in page */
    private void setPageTitle() {
        // The switch is case-sensitive and throws on a null pageType. Any exception is logged and
        // the title keeps its layout text.
        try {
            /* checking page type */
            switch (pageType) {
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
                    // Any other value starting with "Result" is shown verbatim, e.g. "Result for
                    // java". Other unmatched values, including "", leave the title unchanged.
                    if (pageType.startsWith("Result")) {
                        textPageTitle.setText(pageType);
                    }
                    break;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /* load my course enroll configuration */
    private void loadEnrollConfig() {

        /* call api method from api service */
        apiService.getCourseEnrollConfiguration(authToken).enqueue(new Callback<CourseEnrollModule>() {
            @Override
            public void onResponse(@NonNull Call<CourseEnrollModule> call, @NonNull Response<CourseEnrollModule> response) {

                try {
                    if (response != null) {
                        if (response.code() == 200) {
                            // Both the course adapter and the row click handler read enrollConfig.
                            // The courses request is enqueued alongside this one, so an adapter
                            // built first receives the value current at that time, which may still
                            // be null.
                            enrollConfig = response.body();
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
            public void onFailure(@NonNull Call<CourseEnrollModule> call, @NonNull Throwable t) {

                try {
                    // If t is not an Exception, the cast throws, the outer catch logs it, and no
                    // toast is shown.
                    AppLogger.logException((Exception) t);
                    Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        });
    }

    /* load logged in user role */
    private void loadUserJobRole() {
        try {
            /* call api method from api service */
            apiService.getUserJobRoles(authToken).enqueue(new Callback<ModelUserJobRoles>() {
                @Override
                public void onResponse(Call<ModelUserJobRoles> call, Response<ModelUserJobRoles> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        // A 200 response with a body hides the empty text, shows the role name and
                        // loads courses with 0 in the skill segment. A 200 response with no body
                        // shows textNoCourse. Any other code only hides the progress bar.
                        if (response.code() == 200 && response.body() != null) {

                            textNoCourse.setVisibility(View.GONE);
                            jobRoleName = response.body().getJobRoleName();
                            jobRoleText.setText(jobRoleName);
                            loadPage(0);

                        } else {
                            if (response.code() == 200) {
                                textNoCourse.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        AppLogger.logError("YourJobRoleTabFragment", "Exception--> " + e.toString());
                    }
                }

                @Override
                public void onFailure(Call<ModelUserJobRoles> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
        }
    }

    /* string url for course page */
    private String buildCoursesUrl(int clicked) {
        // Build the query
        StringBuilder query = new StringBuilder("api/v1/mycourses/");
        query.append("1").append("/").append("500").append("/").append("null");
        query.append("/").append("null").append("/");
        query.append("null").append("/").append("null").append("/");
        query.append("null").append("/").append("false").append("/");
        query.append("recently").append("/").append("null").append("/");
        query.append("YourJobRole").append("/").append("null");
        query.append("/").append(clicked).append("/").append("null");
        return query.toString();
    }

    /* load final page courses */
    private void loadCourses(int indexPage) {

        try {

            progressBar.setVisibility(View.VISIBLE);

            // Sends the URL built for this skill id. The response replaces the whole list; it is
            // not appended to it.
            apiService.getCourses(authToken, buildCoursesUrl(indexPage)).enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {


                    try {
                        /* handle token expire */
                        AppUtils appUtils = new AppUtils();
                        // Runs on every response before any status code is checked.
                        appUtils.handleUnauthorized(response, getContext());

                        if (response.code() == 200 && response.body() != null) {

                            /* create linear layout manager */
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

                            if (response.body() != null) {
                                // A 200 with an empty array skips the adapter setup and goes to
                                // the else branch. That branch hides the current list and shows
                                // textNoCourse.
                                if ((response.code() == 200 && response.body().size() > 0)) {

                                    /* add course to list */
                                    courses = new ArrayList();
                                    courses.addAll((Collection) response.body());
                                    recyclerCourses.setLayoutManager(linearLayoutManager);
                                    // Gets the enrollConfig reference current at this moment. A
                                    // later replacement of the field does not reach this adapter.
                                    courseAdapter = new CourseListAdapter(getContext(), courses, recyclerCourses, "false", enrollConfig);
                                    recyclerCourses.setAdapter(courseAdapter);

                                    progressBar.setVisibility(View.GONE);
                                    textNoCourse.setVisibility(View.GONE);
                                    recyclerCourses.setVisibility(View.VISIBLE);

                                    /* add listener for click event */
                                    if (courseAdapter != null) {
                                        courseAdapter.setItemClickListener(new CourseListAdapter.CourseItemListener() {

                                            @Override
                                            public void onItemClick(ModelCourseDetails modelCourseDetails, int position, View view) {

                                                selectedPosition = position;

                                                Intent intent = null;
                                                // Both flags are "false" after onCreateView, so in
                                                // this tab every tap takes the else branch and opens
                                                // course details.
                                                if (isShowCatalogue.equalsIgnoreCase("true") || urlVars.getIsShowCatalogue().equalsIgnoreCase("true")) {

                                                    /* a course not yet applicable opens details only with direct access */
                                                    if (modelCourseDetails.isCourseApplicable()) {
                                                        intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                    } else if (enrollConfig.getValue().equalsIgnoreCase("SelfEnroll")) {
                                                    } else if (enrollConfig.getValue().equalsIgnoreCase("TrainingApproval")) {
                                                    } else if (enrollConfig.getValue().equalsIgnoreCase("NoAccess")) {
                                                    } else if (enrollConfig.getValue().equalsIgnoreCase("DirectAccess")) {

                                                        /* if there is direct course access then show course details */
                                                        intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                    }
                                                } else {
                                                    /* if component related to my course page then show course details */
                                                    intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                }

                                                // A null intent means the tap does nothing.
                                                if (intent != null) {

                                                    /* send selected course param to course details page */
                                                    intent.putExtra("ThumbnailPath", modelCourseDetails.getThumbnailPath());
                                                    intent.putExtra("CourseCode", modelCourseDetails.getCode());
                                                    intent.putExtra("CourseTitle", modelCourseDetails.getTitle());
                                                    intent.putExtra("CourseDescription", modelCourseDetails.getDescription());
                                                    intent.putExtra("CourseId", modelCourseDetails.getCourseId());
                                                    intent.putExtra("CourseType", modelCourseDetails.getCourseType());
                                                    // Sends null when the enroll configuration has not
                                                    // arrived yet.
                                                    intent.putExtra("CourseConfigType", enrollConfig != null ? enrollConfig.getValue() : null);
                                                    intent.putExtra("IsCourseCourseApplicable", modelCourseDetails.isCourseApplicable());
                                                    intent.putExtra("CourseApprovalStatus", modelCourseDetails.getCourseApprovalStatus());

                                                    // Animates the tapped row view into the details
                                                    // screen as a shared element, matched by that view's
                                                    // transition name.
                                                    ActivityOptionsCompat transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ViewCompat.getTransitionName(view));
                                                    startActivity(intent, transitionOptions.toBundle());
                                                }
                                            }

                                            @Override
                                            public void onRequestClick(ModelCourseDetails modelCourseDetails, int position, View view) {
                                                /* send course request */
                                                progressBar.setVisibility(View.VISIBLE);
                                                requestCourse(modelCourseDetails);
                                            }

                                            @Override
                                            public void onEnrollClick(ModelCourseDetails modelCourseDetails, int position, View view) {
                                                /* enroll for a course */
                                                progressBar.setVisibility(View.VISIBLE);
                                                enrollForCourse(modelCourseDetails);
                                            }
                                        });
                                    }

                                    courseAdapter.setLoadMoreListener(new OnLoadMoreListener() {
                                        @Override
                                        public void onLoadMore() {

                                            // Advances pageIndex and the index held in urlVars,
                                            // which lastUrlVars shares.
                                            pageIndex++;
                                            urlVars.setIndex(pageIndex);
                                        }
                                    });
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    recyclerCourses.setVisibility(View.GONE);
                                    textNoCourse.setVisibility(View.VISIBLE);

                                    /* drop a trailing empty item from the list */
                                    if ((courseAdapter == null || courseAdapter.getItemCount() != 0)
                                            && courses.size() > 1 && courses.get(courses.size() - 1) == null) {
                                        courses.remove(courses.size() - 1);
                                        courseAdapter.notifyItemRemoved(courses.size());
                                    }
                                }
                            }

                        } else if (response.code() == 204) {

                            progressBar.setVisibility(View.GONE);
                            recyclerCourses.setVisibility(View.GONE);
                            textNoCourse.setVisibility(View.VISIBLE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        AppLogger.logError("YourJobRoleTabFragment", "Exception--> " + e.toString());
                    }
                }

                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
        }
    }

    /* course request */
    private void requestCourse(final ModelCourseDetails currentCourse) {

        progressBar.setVisibility(View.VISIBLE);

        // course object for request course (take courseId and status)
        ModelRequestForCourse requestForCourse = new ModelRequestForCourse();
        requestForCourse.setCourseId(currentCourse.getCourseId());
        requestForCourse.setCourseTitle(currentCourse.getTitle());
        requestForCourse.setRequestStatus("Requested");

        // Logs the exact JSON body that is sent, serialized with a default Gson.
        AppLogger.logDebug("Course Request", "--> " + new GsonBuilder().create().toJson(requestForCourse));
        apiService.requestForCourse(authToken, requestForCourse).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {

                progressBar.setVisibility(View.GONE);

                try {
                    Toast toast;
                    if (response.code() == 200) {
                        currentCourse.setCourseApprovalStatus("Requested");
                        courseAdapter.notifyDataSetChanged();
                        toast = Toast.makeText(getActivity(), R.string.request_sent_successfully, Toast.LENGTH_SHORT);
                    } else {
                        currentCourse.setCourseApprovalStatus("");
                        toast = Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT);
                    }
                    toast.show();

                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {

                // Only Resources.NotFoundException is caught here, so any other exception thrown
                // in this block leaves the callback.
                try {
                    progressBar.setVisibility(View.GONE);
                    currentCourse.setCourseApprovalStatus("");
                    Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /* course enroll */
    private void enrollForCourse(final ModelCourseDetails currentCourse) {

        /* api call for enroll */
        apiService.enrollForCourse(authToken, currentCourse.getCourseId()).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(@NonNull Call<Integer> call, @NonNull Response<Integer> response) {

                progressBar.setVisibility(View.GONE);

                try {
                    if (response.code() == 200) {
                        currentCourse.setCourseApplicable(true);
                    } else {
                        currentCourse.setCourseApplicable(false);
                        Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Integer> call, @NonNull Throwable t) {

                try {
                    progressBar.setVisibility(View.GONE);
                    currentCourse.setCourseApplicable(false);
                    Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /* load final page number */
    public void loadPage(int indexPage) {

        /* check if internet available */
        if (NetworkUtils.isOnline(getContext())) {
            /* load course enroll configuration */
            loadEnrollConfig();

            try {
                /* load course */
                loadCourses(indexPage);

            } catch (Exception e) {
                AppLogger.logException(e);
            }

        } else {
            /* it there is no internet found */
            ModelAlertDialog dialogModel = new ModelAlertDialog();
            dialogModel.setSuccess(false);
            dialogModel.setInfo(false);
            dialogModel.setAlertTitle(getResources().getString(R.string.noConnection));
            dialogModel.setAlertMsg(getResources().getString(R.string.noInternet));
            dialogModel.setPositiveEnabled(true);
            dialogModel.setNegativeEnabled(false);
            dialogModel.setNeutralEnabled(false);
            dialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));


            final CustomAlertDialog alertDialog = new CustomAlertDialog(getContext(), dialogModel);
            // Wrap-content size and a transparent window background let only the dialog's own
            // layout show.
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    // Unlike showNoInternetDialog, this dialog can be cancelled by back or an
                    // outside tap, and OK calls finish on getActivity() as well as dismissing.
                    getActivity().finish();
                }
            });

            alertDialog.show();
        }
    }

    /*load competency skill*/
    private void loadCompetencySkills() {
        try {
            apiService.getCompetencyskill(authToken).enqueue(new Callback<CompetencyskillArray>() {
                @Override
                public void onResponse(Call<CompetencyskillArray> call, Response<CompetencyskillArray> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200 && response.body() != null) {
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                            recyclerskill.setLayoutManager(linearLayoutManager);
                            CompetencyskillArray competencyskillArray = response.body();
                            competencySkills = competencyskillArray.getCompetencySkill();

                            skillAdapter = new CompetencySkillAdapter(getContext(), competencySkills);
                            recyclerskill.setAdapter(skillAdapter);

                            skillAdapter.setListener(new CompetencySkillAdapter.OnSkillClickListener() {

                                @Override
                                public void onSkillClick(CompetencySkill currentSkill, int position) {
                                    try {
                                        // Looks up the id by position in competencySkills rather
                                        // than using currentSkill. Because loadPage is
                                        // asynchronous, the notify below redraws the old course
                                        // list before the new one arrives.
                                        loadPage(((CompetencySkill) competencySkills.get(position)).getCompetencySkillId());
                                        if (courseAdapter != null) {
                                            courseAdapter.notifyDataSetChanged();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            response.code();
                        }
                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        AppLogger.logError("YourJobRoleTabFragment", "Exception--> " + e.toString());
                    }
                }

                @Override
                public void onFailure(Call<CompetencyskillArray> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
        }
    }

    /* showing no internet found dialog */
    private void showNoInternetDialog() {
        ModelAlertDialog dialogModel = new ModelAlertDialog();
        dialogModel.setSuccess(false);
        dialogModel.setInfo(false);
        dialogModel.setAlertTitle(getResources().getString(R.string.noConnection));
        dialogModel.setAlertMsg(getResources().getString(R.string.noInternet));
        dialogModel.setPositiveEnabled(true);
        dialogModel.setNegativeEnabled(false);
        dialogModel.setNeutralEnabled(false);
        dialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), dialogModel);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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

}
