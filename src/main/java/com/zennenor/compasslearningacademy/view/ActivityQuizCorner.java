/*
 * Shows the signed-in user's quizzes in a vertical list and opens the question screen for a chosen
 * quiz. onCreate binds the views, sets up the toolbar, builds the auth header from UserSession and
 * reads the optional intent extras. onResume then fetches the list, or shows a dialog when offline
 * whose OK button closes the screen. The list request creates apiService, and loadQuizQuestions is
 * only called from inside that request's callback, so the service is set before any quiz is
 * checked. A quiz opens only after the server answers 200 for its questions.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.QuizCornerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelQuizCorner;
import com.zennenor.compasslearningacademy.service.APIInterface;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import app.network.ApiClient;
import app.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.UserSession;

public class ActivityQuizCorner extends ActivityBase {

    @BindView(R.id.recycleQuizList)
    RecyclerView mRecycleQuizList;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noQuizList)
    AppCompatTextView mNoQuizList;
    private APIInterface apiService;
    /**
     * Authorization header value: the token type and the access token joined by one space. It
     * stays null if UserSession has no login response, because the exception in onCreate is only
     * logged.
     */
    private String authToken;
    private QuizCornerAdapter quizAdapter;
    /**
     * Value of the fromNotification extra, or "null" when extras exist without it; here it is only
     * logged.
     */
    private String notificationSource = "";
    /**
     * Quiz id as text, opened as soon as the list loads, or the sentinel "null" when there is
     * none. The check is a string comparison, so an extra holding the word null also means none.
     */
    private String searchQuery = "null";
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_corner);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while
        // AppConfig.screenCaptureBlocked is set.
        if (AppConfig.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, hence the check before the back arrow is set.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }

        try {
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // With no extras at all, both fields keep their defaults, "" and "null".
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("fromNotification"))
                notificationSource = getIntent().getExtras().getString("fromNotification");
            else notificationSource = "null";
            AppLogger.logDebug("Push Noti", "--> " + notificationSource);

            if (getIntent().getExtras().containsKey("search"))
                searchQuery = getIntent().getExtras().getString("search");
            else searchQuery = "null";
        }
    }

    private void loadQuizList() {

        // The service is rebuilt on each list load and kept in the field for loadQuizQuestions to
        // use.
        apiService = ApiClient.plainRetrofit().create(APIInterface.class);

        Call<List<ModelQuizCorner>> call = apiService.getAllQuizList(authToken);
        call.enqueue(new Callback<List<ModelQuizCorner>>() {

            @Override
            public void onResponse(Call<List<ModelQuizCorner>> call, Response<List<ModelQuizCorner>> response) {
                AppUtils appUtils = new AppUtils();
                // Every response, successful or not, is handed to handleUnauthorized before its
                // body is read.
                appUtils.handleUnauthorized(response, ActivityQuizCorner.this);

                try {
                    // Retrofit gives a null body for a 204 and for any unsuccessful code; the else
                    // branch below tells these apart.
                    if (response.body() != null) {
                        if (response.body().size() != 0) {

                            mProgressBar.setVisibility(View.GONE);
                            mNoQuizList.setVisibility(View.GONE);
                            mRecycleQuizList.setVisibility(View.VISIBLE);

                            // A new layout manager and adapter are set on each load, so coming
                            // back to the screen replaces the list rather than adding to it.
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ActivityQuizCorner.this, LinearLayoutManager.VERTICAL, false);
                            mRecycleQuizList.setLayoutManager(layoutManager);

                            //Mapping data to adapter
                            quizAdapter = new QuizCornerAdapter(ActivityQuizCorner.this, response.body());
                            mRecycleQuizList.setAdapter(quizAdapter);

                            // Tapping a row first checks the quiz on the server instead of opening
                            // it straight away.
                            quizAdapter.setOnQuizClickListener(new QuizCornerAdapter.OnQuizClickListener() {
                                @Override
                                public void onQuizClick(ModelQuizCorner quizCorner, int position) {
                                    loadQuizQuestions(quizCorner.getId());
                                }
                            });

                            // A quiz id passed in with the intent is opened directly
                            if (!searchQuery.matches("null")) {
                                // For a search value of 12, quiz 12 is checked and then opened. A
                                // value that is not a number throws here, and the catch below
                                // hides the spinner and shows the server error toast.
                                int quiz_id = Integer.parseInt(searchQuery);
                                loadQuizQuestions(quiz_id);
                            }

                        } else {
                            mProgressBar.setVisibility(View.GONE);
                            mRecycleQuizList.setVisibility(View.GONE);
                            mNoQuizList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // 204 No Content means the user has no quizzes and is shown as the empty
                        // message; any other code without a body is treated as a server error.
                        if (response.code() == 204) {
                            mProgressBar.setVisibility(View.GONE);
                            mRecycleQuizList.setVisibility(View.GONE);
                            mNoQuizList.setVisibility(View.VISIBLE);
                        } else {
                            mProgressBar.setVisibility(View.GONE);
                            Toast.makeText(ActivityQuizCorner.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    mProgressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                    AppLogger.logException(e);
                    Toast.makeText(ActivityQuizCorner.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ModelQuizCorner>> call, Throwable t) {
                // A network failure shows the empty-list message, not an error toast.
                mProgressBar.setVisibility(View.GONE);
                mNoQuizList.setVisibility(View.VISIBLE);
                mRecycleQuizList.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen comes back into view, for example after returning from a
        // quiz, so the list is fetched again each time.
        if (NetworkUtils.isOnline(this)) {
            try {
                loadQuizList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showNoInternetDialog();
        }
    }

    private void loadQuizQuestions(int id) {
        // The spinner stays visible until one of the two callbacks below hides it.
        mProgressBar.setVisibility(View.VISIBLE);

        apiService.getQuizQuestionsList(authToken, id).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    // Only 200 opens the quiz. A 406 and any other code each show their own toast
                    // and leave the user on the list.
                    if (response.code() == 200) {
                        openQuizQuestions(id);
                    } else if (response.code() == 406) {
                        Toast.makeText(ActivityQuizCorner.this, R.string.err_check_quiz_exist, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ActivityQuizCorner.this, R.string.quiz_not_contain_questions, Toast.LENGTH_SHORT).show();
                    }
                    // Clearing the id after any server answer stops the next list load, which
                    // onResume runs when the user returns, from reopening the same quiz.
                    searchQuery = "null";
                } catch (Exception e) {
                    AppLogger.logError("ActivityQuizCorner", "Exception--> " + e.toString());
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                AppLogger.logError("ActivityQuizCorner", "Failure--> " + t.toString());
            }
        });

    }

    private void openQuizQuestions(int id) {
        Intent intent = new Intent(this, SocialQuizQuestionsActivity.class);
        // Passes the quiz id to the question screen under the key QuizId.
        intent.putExtra("QuizId", id);
        startActivity(intent);
    }

    /**
     * Offline dialog with only an OK button. OK closes this screen, while back or a tap outside
     * only dismisses the dialog and leaves the screen open with nothing loaded.
     */
    private void showNoInternetDialog() {
        ModelAlertDialog dialog = new ModelAlertDialog();
        dialog.setSuccess(false);
        dialog.setInfo(false);
        dialog.setAlertTitle(getResources().getString(R.string.noConnection));
        dialog.setAlertMsg(getResources().getString(R.string.noInternet));
        dialog.setPositiveEnabled(true);
        dialog.setNegativeEnabled(false);
        dialog.setNeutralEnabled(false);
        dialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(ActivityQuizCorner.this, dialog);
        // Wrap-content sizing and a transparent window background let the dialog's own layout
        // define its shape.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
