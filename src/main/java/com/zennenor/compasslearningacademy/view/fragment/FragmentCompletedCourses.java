/*
 * Shows the user's completed courses as a vertical list loaded from one large page of a REST path.
 * onCreate builds the auth header and Retrofit service. onCreateView binds views and fills
 * searchUrlVars. Each onResume, if online, starts three independent calls: enroll configuration,
 * course list and categories. Their callbacks may finish in any order and write shared fields. The
 * list callback replaces the adapter and routes item taps to opening details, requesting a course
 * or enrolling; those calls update the tapped course object in place.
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.CourseEnrollModule;
import com.zennenor.compasslearningacademy.model.ModelCourseCategory;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;
import com.zennenor.compasslearningacademy.model.ModelRequestForCourse;
import com.zennenor.compasslearningacademy.model.ModelURLVars;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.zennenor.compasslearningacademy.view.CourseDetailsNewActivity;

import androidx.core.view.ViewCompat;

import adapter.CourseListAdapter;

import com.google.gson.GsonBuilder;

import androidx.core.app.ActivityOptionsCompat;

import app.network.ApiClient;
import app.network.NetworkUtils;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentCompletedCourses extends Fragment {

  /**
   * Path parameters filled once in onCreateView; buildCoursesUrl and openCourseDetails read it, so
   * both must run after the view is created.
   */
  public ModelURLVars searchUrlVars;
  /**
   * Holds the "courseApplicabilityPreference" file, opened in onCreateView and written by
   * openCourseDetails.
   */
  SharedPreferences preferences;
  SharedPreferences.Editor preferencesEditor;

  /**
   * Text forms of the filters that go into the URL path; the literal string "null" is what gets
   * sent when a filter is not set.
   */
  String finalCategory, finalSubcategory, courseType, isShowCatalogue, sortBy;
  APIInterface apiService;
  View rootView;

  @BindView(R.id.progressBar)
  ProgressBar progressBar;
  @BindView(R.id.textNoCourse)
  AppCompatTextView textNoCourse;
  @BindView(R.id.textPageTitle)
  AppCompatTextView textPageTitle;
  @BindView(R.id.recyclerCourses)
  RecyclerView recyclerCourses;

  private CourseListAdapter courseAdapter;
  /**
   * Backs the adapter; a non-empty load replaces it with a new list rather than appending.
   */
  private List courses = new ArrayList<>();
  private String authToken;
  private String viewType;
  private int categoryId;
  private int subcategoryId;
  private String searchQuery;
  private String filterValue;

  String searchText="";

  /**
   * Only page 1 with 200 items is requested, so more than 200 completed courses are not fetched.
   */
  private int pageIndex = 1;
  private int pageOffset = 0;
  int pageSize=200;

  private List courseCategories;

  ModelURLVars urlVars = new ModelURLVars();

  /**
   * Set by loadEnrollConfiguration and null until that call returns 200; the list adapter and the
   * details intent read it as it stands at that moment.
   */
  private CourseEnrollModule enrollConfig;

  boolean isRefreshing = false;

  int selectedPosition = 0;

  /**
   * Joins the parameters as path segments in a fixed order and ends with the constant segments
   * "null/All/null". With the values onCreateView sets, the result is
   * "api/v1/mycourses/1/200/null/null/completed/null/null/false/recently/null/All/null".
   */
  private String buildCoursesUrl() {
    return "api/v1/mycourses" + "/" + searchUrlVars.getIndex() + "/" +
      searchUrlVars.getPageSize() + "/" + searchUrlVars.getFinalCategory() + "/" + searchUrlVars.getSearch() + "/" +
      searchUrlVars.getStatus() + "/"+searchUrlVars.getCourseType()+"/"+searchUrlVars.getFinalSubcategory() + "/" +
      searchUrlVars.getIsShowCatalogue() + "/" + searchUrlVars.getSortBy() + "/" + "null" + "/All/null";
  }

  /**
   * Enrolls in the tapped course. Status 200 marks the course object applicable. Any other status,
   * or a network failure, marks it not applicable and shows the enroll-fail toast. The list is not
   * redrawn here.
   */
  private void enrollCourse(final ModelCourseDetails searchDto) {

    apiService.enrollForCourse(authToken,searchDto.getCourseId()).enqueue(new Callback<Integer>() {
      @Override
      public void onResponse(Call<Integer> call, Response<Integer> resp) {
        // The spinner shown by onEnrollClick is hidden before the status is read, so it hides
        // whatever the outcome.
        progressBar.setVisibility(View.GONE);
        try {
          if (resp.code() == 200)
            searchDto.setCourseApplicable(true);
          else {
            searchDto.setCourseApplicable(false);
            Toast.makeText(getActivity(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
          AppLogger.logException(e);
        }
      }

      @Override
      public void onFailure(Call<Integer> call, Throwable t) {
        try {
          searchDto.setCourseApplicable(false);
          Toast.makeText(getActivity(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
        } catch (Resources.NotFoundException e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Only status 200 with a non-empty body rebuilds the list and adapter. 204 shows the empty
   * message. Any other status stops the progress bar and shows a server error.
   */
  private void loadCourses() {
    try {
      // The whole path is passed as an argument, so the filters travel as URL segments, not as
      // query parameters.
      apiService.getCourses(authToken, buildCoursesUrl()).enqueue(new Callback<List<ModelCourseDetails>>() {
        @Override
        public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> resp) {

          try {
            // Every response reaches handleUnauthorized before its status is checked.
            new AppUtils().handleUnauthorized(resp, getContext());
            if (resp.code()==200) {
              if (resp.body()!=null) {

                LinearLayoutManager layoutManager;
                // A new layout manager and adapter are built on each non-empty load, so a refresh
                // replaces the list instead of updating the old adapter.
                layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                if (resp.body() != null) {
                  if (resp.body().size() > 0) {

                    courses = new ArrayList<>();

                    courses.addAll(resp.body());

                    recyclerCourses.setLayoutManager(layoutManager);
                    // enrollConfig may still be null here if its own call has not returned yet,
                    // because the two requests are started together.
                    courseAdapter = new CourseListAdapter(getContext(), courses, recyclerCourses, "false", enrollConfig);
                    recyclerCourses.setAdapter(courseAdapter);

                    progressBar.setVisibility(View.GONE);

                    textNoCourse.setVisibility(View.GONE);
                    recyclerCourses.setVisibility(View.VISIBLE);

                    if (courseAdapter != null) {
                      // The listener is attached to each new adapter. Without it, taps on a
                      // reloaded list would do nothing.
                      courseAdapter.setItemClickListener(new CourseListAdapter.CourseItemListener() {
                        @Override
                        public void onItemClick(ModelCourseDetails searchDto, int position, View view) {
                          selectedPosition = position;

                          openCourseDetails(searchDto, view);
                        }

                        @Override
                        public void onRequestClick(ModelCourseDetails searchDto, int position, View view) {
                          // The spinner is shown before the call, and the callback hides it again.
                          progressBar.setVisibility(View.VISIBLE);

                          requestCourse(searchDto);
                        }

                        @Override
                        public void onEnrollClick(ModelCourseDetails searchDto, int position, View view) {
                          progressBar.setVisibility(View.VISIBLE);
                          enrollCourse(searchDto);
                        }
                      });
                    }
                  } else {

                    // An empty 200 body clears the list and shows the no-course text.
                    progressBar.setVisibility(View.GONE);

                    courses.clear();
                    if (courseAdapter != null) courseAdapter.notifyDataSetChanged();
                    // The no-course text replaces the list when there is no adapter yet or the
                    // cleared adapter reports zero items.
                    if (courseAdapter == null || (courseAdapter.getItemCount() == 0)) {
                      recyclerCourses.setVisibility(View.GONE);
                      textNoCourse.setVisibility(View.VISIBLE);
                    } else if (courses.size() > 1 && courses.get(courses.size() - 1) == null) {
                      // drop the trailing null entry from the list
                      courses.remove(courses.size() - 1);
                      courseAdapter.notifyItemRemoved(courses.size());
                    }
                  }
                }
              }
            }else if (resp.code()==204){
              // 204 means no completed courses. The view switches to the empty message and keeps
              // the old adapter.
              progressBar.setVisibility(View.GONE);

              textNoCourse.setVisibility(View.VISIBLE);
              recyclerCourses.setVisibility(View.GONE);
            } else {
              // Any other status, such as 500, leaves the current list on screen and only reports
              // a server error.
              progressBar.setVisibility(View.GONE);
              Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
          } catch (Exception e) {
            // An exception inside the callback is only logged. The spinner may stay visible if the
            // exception is thrown before it is hidden.
            AppLogger.logError("FragmentInProgressCourses", "Exception--> " + e.toString());
          }
        }

        @Override
        public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {

          progressBar.setVisibility(View.GONE);

          // Network-level failures, such as timeouts or no connection, land here rather than in
          // onResponse.
          AppLogger.logError("FragmentInProgressCourses", "Exception--> " + t.toString());

          // The check skips the toast if the fragment is no longer attached when the callback
          // arrives.
          if (getActivity() != null)
            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
      });
    } catch (Exception e) {
      // Catches exceptions thrown while building the call, such as buildCoursesUrl running before
      // searchUrlVars exists.
      progressBar.setVisibility(View.GONE);

      AppLogger.logError("FragmentInProgressCourses", "Exception--> " + e.toString());

      Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * On 200 with a non-empty body, builds a new list that starts with a synthetic "All Categories"
   * entry with id 0, followed by the server's entries. For example, 3 categories from the server
   * give a list of 4. In every other case the previous list is kept unchanged.
   */
  private void loadCourseCategories() {

    apiService.getCourseCategories(authToken).enqueue(new Callback<List<ModelCourseCategory>>() {
      @Override
      public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> resp) {
        try {
          new AppUtils().handleUnauthorized(resp, getActivity());

          // Reads the status from the raw OkHttp response, which gives the same code as
          // resp.code().
          if (resp.raw().code() == 200) {
            if (resp.body() != null) {
              if (resp.body().size() > 0) {
                courseCategories = new ArrayList<>();
                courseCategories.add(new ModelCourseCategory(0, "", "All Categories", ""));
                courseCategories.addAll(resp.body());

              }
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
        try {
          AppLogger.logError("ERROR", "" + t.toString());
        } catch (Exception e) {
          AppLogger.logException(e);
        }
      }
    });
  }

  private void loadEnrollConfiguration() {
    // A 200 stores the body as the enroll configuration, even when the body is null. Any other
    // status only shows a server error and leaves the previous value in place.
    apiService.getCourseEnrollConfiguration(authToken).enqueue(new Callback<CourseEnrollModule>() {
      @Override
      public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> resp) {
        try {
          if (resp != null) {

            if (resp.code() == 200) {
              enrollConfig = resp.body();
            } else {
              Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }

          } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
          AppLogger.logException(e);
        }
      }

      @Override
      public void onFailure(Call<CourseEnrollModule> call, Throwable t) {
        try {
          // The Throwable is cast to Exception before logging.
          AppLogger.logException((Exception)t);
          if (getActivity() != null)
            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        } catch (Resources.NotFoundException e) {
          AppLogger.logException(e);
        }
      }
    });
  }

  /**
   * First stores isCourseApplicable = true with a synchronous commit, so the value is on disk
   * before the details screen starts. Both branches send the same course extras. The catalogue
   * branch also sends isEnteredFromCourseLibrary = true. With the defaults from onCreateView,
   * isShowCatalogue is "false", so the else branch runs.
   */
  private void openCourseDetails(ModelCourseDetails searchDto, View view) {
    preferencesEditor.putBoolean("isCourseApplicable", true);
    preferencesEditor.commit();
    Intent intent;
    if (isShowCatalogue.equalsIgnoreCase("true") || searchUrlVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
      intent = new Intent(getActivity(), CourseDetailsNewActivity.class);
      intent.putExtra("ThumbnailPath", searchDto.getThumbnailPath());
      intent.putExtra("CourseCode",searchDto.getCode());
      intent.putExtra("CourseTitle", searchDto.getTitle());
      intent.putExtra("CourseDescription", searchDto.getDescription());
      intent.putExtra("CourseId", searchDto.getCourseId());
      intent.putExtra("CourseType", searchDto.getCourseType());
      // Sends null when the configuration has not loaded yet.
      intent.putExtra("CourseConfigType", enrollConfig != null ? enrollConfig.getValue() : null);
      intent.putExtra("IsCourseCourseApplicable", searchDto.isApplicable());
      intent.putExtra("CourseApprovalStatus", searchDto.getCourseApprovalStatus());
      // Both branches clear this shared session flag before the details screen starts.
      UserSession.courseDetailsFlag = false;

      intent.putExtra("isEnteredFromCourseLibrary", true);

    } else {
      intent = new Intent(getActivity(), CourseDetailsNewActivity.class);
      intent.putExtra("ThumbnailPath", searchDto.getThumbnailPath());
      intent.putExtra("CourseCode",searchDto.getCode());
      intent.putExtra("CourseTitle", searchDto.getTitle());
      intent.putExtra("CourseDescription", searchDto.getDescription());
      intent.putExtra("CourseId", searchDto.getCourseId());
      intent.putExtra("CourseType", searchDto.getCourseType());
      intent.putExtra("CourseConfigType", enrollConfig != null ? enrollConfig.getValue() : null);
      intent.putExtra("IsCourseCourseApplicable", searchDto.isApplicable());

      UserSession.courseDetailsFlag = false;
      intent.putExtra("CourseApprovalStatus", searchDto.getCourseApprovalStatus());
    }
    // The tapped row's transition name is used for the shared-element animation into the details
    // screen.
    startActivity(intent, (ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ViewCompat.getTransitionName(view))).toBundle());
  }

  /**
   * Sends a request for the course with status "Requested" and logs its JSON form. On 200 the
   * course object is marked "Requested" and the whole list is redrawn. On any other status or a
   * failure, the status is set to "" and the request-fail toast is shown.
   */
  private void requestCourse(final ModelCourseDetails searchDto) {
    progressBar.setVisibility(View.VISIBLE);

    ModelRequestForCourse requestItem = new ModelRequestForCourse();

    requestItem.setCourseId(searchDto.getCourseId());
    requestItem.setCourseTitle(searchDto.getTitle());
    requestItem.setRequestStatus("Requested");

    GsonBuilder gsonHelper = new GsonBuilder();

    AppLogger.logDebug("Course Request", "--> " + gsonHelper.create().toJson(requestItem));

    apiService.requestForCourse(authToken, requestItem).enqueue(new Callback<Void>() {
      @Override
      public void onResponse(Call<Void> call, Response<Void> resp) {
        progressBar.setVisibility(View.GONE);
        try {
          if (resp.code() == 200) {
            searchDto.setCourseApprovalStatus("Requested");

            // The approval status was changed on the object itself, so the adapter must be
            // notified to redraw the row.
            courseAdapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), R.string.request_sent_successfully, Toast.LENGTH_SHORT).show();
          } else {
            searchDto.setCourseApprovalStatus("");
            Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
          AppLogger.logException(e);
        }
      }

      @Override
      public void onFailure(Call<Void> call, Throwable t) {
        try {
          searchDto.setCourseApprovalStatus("");
          Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
        } catch (Resources.NotFoundException e) {
          e.printStackTrace();
        }
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, including the return from the details screen, so the list reloads each
    // time the fragment becomes visible.
    if (NetworkUtils.isOnline(getActivity())) {
      refreshCourses();
    }
  }

  public void refreshCourses() {
    if (NetworkUtils.isOnline(getActivity())) {
      // The three calls are enqueued without waiting for each other. Nothing orders their
      // callbacks.
      loadEnrollConfiguration();
      try {
        loadCourses();
      } catch (Exception e) {
        AppLogger.logException(e);
      }
      loadCourseCategories();

    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    try {
      // The header has the form "<token_type> <access_token>". If the session has no login
      // response, the exception is logged and apiService stays null, so every later call fails.
      authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
      apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
    } catch (Exception e) {
      AppLogger.logException(e);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.frag_tab_allcourses, container, false);
    ButterKnife.bind(this, rootView);

    // These fixed defaults decide the branches below: finalCategory and finalSubcategory become
    // "null", sortBy becomes "recently" and isShowCatalogue becomes "false".
    categoryId=0;
    subcategoryId=0;
    searchQuery="null";
    filterValue="null";
    pageOffset=0;
    viewType="";

    // Opened here because getContext is only needed once the view exists. openCourseDetails relies
    // on the editor being set.
    preferences = getContext().getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
    preferencesEditor = preferences.edit();

    if (categoryId == 0)
      finalCategory = "null";
    else
      finalCategory = String.valueOf(categoryId);

    if (subcategoryId == 0)
      finalSubcategory = "null";
    else
      finalSubcategory = String.valueOf(subcategoryId);

    searchUrlVars = new ModelURLVars();
    courseType="null";
    if (viewType.equalsIgnoreCase("catalogue")) {
      isShowCatalogue="true";
      sortBy="a-z";
    } else if (categoryId>0) {

      isShowCatalogue="true";

    } else {

      if (searchQuery!=null&&!searchQuery.equalsIgnoreCase("null")&&searchQuery.length()>0){
        isShowCatalogue="true";
        sortBy="undefined";
      }else {
        sortBy="recently";
        isShowCatalogue="false";
      }
    }

    searchUrlVars.setIndex(pageIndex);
    searchUrlVars.setPageSize(pageSize);
    searchUrlVars.setFinalCategory(finalCategory);
    searchUrlVars.setSearch(searchQuery);
    // The "completed" status segment is the parameter that selects finished courses in this path.
    searchUrlVars.setStatus("completed");
    searchUrlVars.setFinalSubcategory(finalSubcategory);
    searchUrlVars.setCourseType(courseType);
    searchUrlVars.setIsShowCatalogue(isShowCatalogue);
    searchUrlVars.setSortBy(sortBy);

    // urlVars now refers to the same object as searchUrlVars, not a copy.
    urlVars = searchUrlVars;

    return rootView;
  }

}
