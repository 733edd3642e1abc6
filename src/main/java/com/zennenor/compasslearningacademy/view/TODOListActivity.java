/*
 * Shows the signed-in user's to-do list of courses and surveys, fetched from the server with the
 * session's authorization header. onCreate binds the views, sets up either a skip link (when
 * launched from login) or a back arrow, and loads the list when online. onResume loads the list
 * again each time the screen comes to the front. loadTodoList fills the RecyclerView and wires
 * item clicks: a completed item shows a message dialog, and an open item starts its course or
 * survey screen. The skip link and the back arrow both go through openDashboard, which raises the
 * static refresh flag before closing this screen.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelSurvey;
import com.zennenor.compasslearningacademy.model.ModelTODOObject;
import com.zennenor.compasslearningacademy.service.APIInterface;

import adapter.TodoAdapter;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TODOListActivity extends AppCompatActivity {

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noToDoList)
    AppCompatTextView mNoToDoList;
    @BindView(R.id.recycleToDoList)
    RecyclerView mRecycleToDoList;

    /**
     * Null until the first successful non-empty response, and replaced by a new adapter on every
     * such response.
     */
    TodoAdapter mTodoAdapter;

    APIInterface mApiService;
    /**
     * Set once in onCreate and reused by every list request.
     */
    String mAuthHeader;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_skip_todo)
    AppCompatTextView textSkipToDo;

    /**
     * Stays false unless the launching intent carries isLaunchFromLogin set to true. It chooses
     * between the skip link and the back arrow.
     */
    private boolean mLaunchFromLogin;

    /**
     * Static, so it outlives this activity. openDashboard sets it to true, and this class never
     * sets it back to false.
     */
    public static boolean shouldRefreshDashboard;

    /**
     * Private preferences file courseApplicabilityPreference. The editor is created once, and each
     * to-do click writes isCourseApplicable through it.
     */
    SharedPreferences mPrefs;
    SharedPreferences.Editor mPrefsEditor;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todolist);
        // Must follow setContentView, because every bound field is a required view that has to
        // exist in the layout just set.
        ButterKnife.bind(this);

        // When the config flag is on, FLAG_SECURE blocks screenshots and screen recording of this
        // window.
        if (AppConfig.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Both checks keep the default false for an intent without extras or without this key.
        if ((getIntent().getExtras() != null) && (getIntent().getExtras().containsKey("isLaunchFromLogin"))) {
            mLaunchFromLogin = getIntent().getExtras().getBoolean("isLaunchFromLogin");
        }

        if (mLaunchFromLogin) {
            textSkipToDo.setVisibility(View.VISIBLE);
        } else {

            // INVISIBLE rather than GONE keeps the skip text's space in the layout.
            textSkipToDo.setVisibility(View.INVISIBLE);

            toolbar.setNavigationIcon(ContextCompat.getDrawable(this,R.drawable.ic_arrow_back_white));
            setSupportActionBar(toolbar);
            ActionBar mActionBar = getSupportActionBar();

            // getSupportActionBar can return null. The resulting exception is caught and logged,
            // and the toolbar's own navigation icon and click listener stay in place.
            try {
                mActionBar.setDisplayHomeAsUpEnabled(true);
                mActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception e) {
                AppLogger.logError(e);
            }

            // The arrow does not simply close this screen: through openDashboard it starts the
            // dashboard and then finishes.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDashboard();
                }
            });
        }
        // Both the service and the header must be ready before any loadTodoList call, since that
        // method reads them directly.
        mApiService = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        // UserSession.loginResponse must already be set. For example, token type "Bearer" and access
        // token "abc" give the header "Bearer abc".
        mAuthHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        mPrefs = getSharedPreferences("courseApplicabilityPreference", MODE_PRIVATE);
        mPrefsEditor = mPrefs.edit();

        // When offline, no request is made. The OK button closes the activity, while cancelling
        // with back or an outside touch only dismisses the dialog and leaves an empty screen.
        if (NetworkUtils.isOnline(this)) {
            loadTodoList();
        } else {
            final ModelAlertDialog mModelAlertDialog = new ModelAlertDialog();
            mModelAlertDialog.setSuccess(false);
            mModelAlertDialog.setInfo(false);
            mModelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            mModelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            mModelAlertDialog.setPositiveEnabled(true);
            mModelAlertDialog.setNegativeEnabled(false);
            mModelAlertDialog.setNeutralEnabled(false);
            mModelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog customDialog = new CustomAlertDialog(this, mModelAlertDialog);
            customDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customDialog.setCancelable(true);
            customDialog.setCanceledOnTouchOutside(true);
            customDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    customDialog.dismiss();
                    finish();
                }
            });
            customDialog.show();
        }

        // The listener is set on both paths, but the text is visible only when the screen was
        // launched from login.
        textSkipToDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDashboard();
            }
        });
    }

    /**
     * Sends one asynchronous request with the stored header. Each outcome either fills the list,
     * shows the empty message, or toasts a server error and finishes the activity. It is called
     * from onCreate and from onResume, and each successful call rebuilds the adapter from scratch.
     */
    private void loadTodoList() {
        mApiService.getTODOList(mAuthHeader).enqueue(new Callback<List<ModelTODOObject>>() {
            @Override
            public void onResponse(final Call<List<ModelTODOObject>> call, final Response<List<ModelTODOObject>> response) {
                try {
                    // Example: a 200 response with an empty array gives size 0 and the empty
                    // message. Retrofit gives a 204 a null body, so that case is caught by the
                    // code check further down.
                    if (response.body() != null) {
                        if (response.body().size() != 0) {
                            mProgressBar.setVisibility(View.GONE);
                            mNoToDoList.setVisibility(View.GONE);
                            // A new layout manager and adapter are attached on every successful
                            // load, so the list always shows the latest response rather than
                            // merging it with an earlier one.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(TODOListActivity.this,LinearLayoutManager.VERTICAL,false);
                            mRecycleToDoList.setLayoutManager(layoutManager);
                            mTodoAdapter = new TodoAdapter(TODOListActivity.this, response.body());
                            mRecycleToDoList.setAdapter(mTodoAdapter);

                            mTodoAdapter.setTodoListener(new TodoAdapter.TodoClickListener() {
                                @Override
                                public void onTodoClick(ModelTODOObject todoObject, int position) {

                                    // A null status counts as not completed, so such an item opens
                                    // its course or survey.
                                    if ((todoObject.getStatus() != null) && (todoObject.getStatus().equalsIgnoreCase("completed"))) {

                                        final ModelAlertDialog mModelAlertDialog = new ModelAlertDialog();
                                        mModelAlertDialog.setSuccess(true);
                                        mModelAlertDialog.setInfo(false);
                                        // This message is only a starting value. The Course and
                                        // Survey branches below overwrite it, and the dialog is
                                        // shown only for those two types.
                                        mModelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                                        mModelAlertDialog.setPositiveEnabled(true);
                                        mModelAlertDialog.setNegativeEnabled(false);
                                        mModelAlertDialog.setNeutralEnabled(false);
                                        mModelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                                        // Written before the dialog decision, so completed items
                                        // of any type set the flag. commit writes synchronously.
                                        mPrefsEditor.putBoolean("isCourseApplicable", true);
                                        mPrefsEditor.commit();

                                        if (todoObject.getType().equalsIgnoreCase("Course")) {
                                            //showing success dialog for existing one Courses
                                            mModelAlertDialog.setAlertMsg(getResources().getString(R.string.completedCourse));
                                        } else if (todoObject.getType().equalsIgnoreCase("Survey")) {
                                            mModelAlertDialog.setAlertMsg(getResources().getString(R.string.completedSurvey));
                                        }

                                        final CustomAlertDialog customDialog = new CustomAlertDialog(TODOListActivity.this, mModelAlertDialog);
                                        customDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        customDialog.setCancelable(true);
                                        customDialog.setCanceledOnTouchOutside(true);
                                        customDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                            @Override
                                            public void onPositiveClick() {
                                                customDialog.dismiss();
                                            }
                                        });
                                        // Like open items, completed items of other types do
                                        // nothing on click.
                                        if (todoObject.getType().equalsIgnoreCase("Course") || todoObject.getType().equalsIgnoreCase("Survey")) {
                                            customDialog.show();
                                        }
                                    } else {
                                        // This is the same flag as in the completed branch: every
                                        // click sets isCourseApplicable to true, whatever the
                                        // item's type.
                                        mPrefsEditor.putBoolean("isCourseApplicable", true);
                                        mPrefsEditor.commit();
                                        if (todoObject.getType().equalsIgnoreCase("Course")) {
                                            Intent intent = new Intent(TODOListActivity.this, CourseDetailsNewActivity.class);
                                            // The id is passed as a String, so id 42 becomes "42".
                                            // isNotification is set to true for every launch from
                                            // this list.
                                            intent.putExtra("CourseID", String.valueOf(todoObject.getId()));
                                            intent.putExtra("isNotification", true);
                                            startActivity(intent);
                                        } else if (todoObject.getType().equalsIgnoreCase("Survey")) {
                                            // Only the id is set on the survey model. Because it
                                            // travels as an intent extra, ModelSurvey must be
                                            // Serializable or Parcelable.
                                            ModelSurvey model = new ModelSurvey();
                                            model.setId(todoObject.getId());
                                            Intent intent = new Intent(TODOListActivity.this, SurveyQuestionActivity.class);
                                            intent.putExtra("ModelSurvey", model);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                        } else {
                            // An empty list hides the spinner and shows the no-items text instead
                            // of the list.
                            mProgressBar.setVisibility(View.GONE);
                            mNoToDoList.setVisibility(View.VISIBLE);
                        }
                    } else if (response.code() == 204) {
                        //No Content
                        mProgressBar.setVisibility(View.GONE);
                        // A 204 cannot reach the size check above because its body is null, so it
                        // gets the same empty message here.
                        mNoToDoList.setVisibility(View.VISIBLE);
                    } else {
                        // Reached when the body is null and the code is not 204, for example on a
                        // 401 or 500 response, where Retrofit keeps the content in errorBody
                        // instead.
                        Toast.makeText(TODOListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {
                    // Any exception while building the list closes the screen in the same way as a
                    // server error.
                    e.printStackTrace();
                    Toast.makeText(TODOListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<List<ModelTODOObject>> call, Throwable t) {
                // Network and response-parsing failures both end here, and they also close the
                // screen.
                Toast.makeText(TODOListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Starts the dashboard, raises the static refresh flag, then finishes, so this screen does not
     * stay on the back stack behind the dashboard.
     */
    private void openDashboard() {
        startActivity(new Intent(TODOListActivity.this, UjjivanDashboardActivity.class));
        shouldRefreshDashboard = true;
        finish();
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate and on each return to this screen, for example
        // after a course or survey opened from the list. Each time it requests the list again, or
        // shows the offline dialog.
        super.onResume();

        if (NetworkUtils.isOnline(this)) {
            // The spinner is made visible again because a previous load hid it.
            mProgressBar.setVisibility(View.VISIBLE);
            loadTodoList();
        } else {
            final ModelAlertDialog mModelAlertDialog = new ModelAlertDialog();
            mModelAlertDialog.setSuccess(false);
            mModelAlertDialog.setInfo(false);
            mModelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            mModelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            mModelAlertDialog.setPositiveEnabled(true);
            mModelAlertDialog.setNegativeEnabled(false);
            mModelAlertDialog.setNeutralEnabled(false);
            mModelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog customDialog = new CustomAlertDialog(TODOListActivity.this, mModelAlertDialog);
            customDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customDialog.setCancelable(true);
            customDialog.setCanceledOnTouchOutside(true);
            customDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    customDialog.dismiss();
                    finish();
                }
            });
            customDialog.show();
        }
    }
}
