/*
 * Shows the signed-in user's notifications in a list that five tabs filter, and opens the screen a
 * tapped notification points to. onCreate binds the views, builds the API service and the
 * authorization header from the session, then loads the unfiltered list. Each tab click reloads
 * the list with a filter string and restyles the tabs. A tap that yields a course id first fetches
 * that course's prerequisite status, and shows a warning dialog when it is not completed; other
 * taps mark the notification read and then open its target. The notifications field holds the list
 * the adapter shows, and taps index into it.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelCoursePreReqData;
import com.zennenor.compasslearningacademy.model.ModelNotification;
import com.zennenor.compasslearningacademy.model.ModelPreReqStatus;
import com.zennenor.compasslearningacademy.service.APIInterface;

import adapter.NotificationAdapter;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends ActivityBase {

    @BindView(R.id.listNotifications)
    ListView mListNotifications;
    @BindView(R.id.noNotification)
    AppCompatTextView mNoNotification;
    @BindView(R.id.progressNotification)
    ProgressBar progressBarNotification;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.allNotificationLayout)
    RelativeLayout allNotificationLayout;

    @BindView(R.id.learnTypeLayout)
    RelativeLayout learnTypeLayout;

    @BindView(R.id.surveyTypeLayout)
    RelativeLayout surveyTypeLayout;

    @BindView(R.id.quizTypeLayout)
    RelativeLayout quizTypeLayout;

    @BindView(R.id.iltTypeLayout)
    RelativeLayout iltTypeLayout;

    @BindView(R.id.allTypeText)
    AppCompatTextView allTypeText;

    @BindView(R.id.textLearn)
    AppCompatTextView textLearn;

    @BindView(R.id.textSurvey)
    AppCompatTextView textSurvey;

    @BindView(R.id.textQuiz)
    AppCompatTextView textQuiz;

    @BindView(R.id.textILT)
    AppCompatTextView textIlt;


    /**
     * Set once in onCreate and used by every request below. authorization is the token type and
     * the access token joined by a space, so type "Bearer" and token "abc" give "Bearer abc".
     */
    APIInterface apiService;

    private String authorization;
    /**
     * Replaced only when a load returns HTTP 200 with at least one item. An empty or failed load
     * hides the list view but leaves this field as it was, so it always matches the last adapter
     * set.
     */
    List<ModelNotification> notifications;

    /**
     * Holds the last prerequisite response with HTTP 200, overwritten on each such check.
     */
    private ModelPreReqStatus preRequisiteStatus;

    private int selectedTypeIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_notification);
        ButterKnife.bind(this);
        // FLAG_SECURE stops screenshots and screen recording of this window while the config
        // switch is on.
        if (AppConfig.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar can return null; any failure here is only logged, so setup carries
        // on.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logError(e);
        }

        // The toolbar's back arrow behaves the same as the system back action.
        toolbar.setNavigationOnClickListener(view -> onNavigationClicked(view));


        // If building the service or reading the session token throws, the trace is printed and
        // setup continues with whatever was assigned.
        try {
            apiService = ApiClient.customGsonRetrofit().create(APIInterface.class);
            authorization = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Offline, the screen opens with nothing loaded. The tab handlers below load without this
        // check.
        if (NetworkUtils.isOnline(this)) {
            try {
                // The empty filter asks for every type, which matches the All tab highlighted
                // next.
                loadNotifications("");
                selectAllTab();
            } catch (Exception e) {
                AppLogger.logError(e);
                Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        }

        // The first load is asynchronous, so its result arrives after these listeners are
        // attached.
        mListNotifications.setOnItemClickListener((parent, view, position, id) -> onNotificationItemClick(parent, view, position, id));
        allNotificationLayout.setOnClickListener(view -> onAllTabClick(view));
        learnTypeLayout.setOnClickListener(view -> onLearnTabClick(view));
        surveyTypeLayout.setOnClickListener(view -> onSurveyTabClick(view));
        quizTypeLayout.setOnClickListener(view -> onQuizTabClick(view));
        iltTypeLayout.setOnClickListener(view -> onIltTabClick(view));

    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    private void onNotificationItemClick(AdapterView parent, View view, int position, long id) {
        // The notification URL has the form <type>/<courseId>
        if (NetworkUtils.isOnline(this)) {
            // The position refers to the list last handed to the adapter, which is the
            // notifications field.
            String url = notifications.get(position).getUrl();
            // A URL with at least two slash-separated parts and a number second, e.g.
            // "course/42", gives course 42 and is checked for prerequisites. Any other shape,
            // such as "myteam", opens the target directly.
            int courseId;
            try {
                courseId = Integer.parseInt(url.split("/")[1]);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                markReadAndOpen(notifications.get(position));
                return;
            }
            // With "course/42" this checks course 42 before anything is marked read.
            checkPreRequisiteAndOpen(courseId, position);

        }
    }

    /**
     * Shows the spinner, then requests notifications with the fixed arguments 1 and 200 and the
     * given filter. The tabs pass "", "course", "survey", "quiz" or "classroom". The response is
     * handled on the callback and replaces the adapter only on a non-empty success.
     */
    private void loadNotifications(String filter) {
        progressBarNotification.setVisibility(View.VISIBLE);
        Call<List<ModelNotification>> getResult = apiService.getNotification(authorization, 1, 200, filter);
        getResult.enqueue(new Callback<List<ModelNotification>>() {
            @Override
            public void onResponse(Call<List<ModelNotification>> call, Response<List<ModelNotification>> response) {

                try {
                    progressBarNotification.setVisibility(View.GONE);
                    // An HTTP 200 with an empty list and any other status code both show the
                    // no-notification message. A 200 with a null body throws at size() and lands
                    // in the catch, which only hides the spinner.
                    if (response.code() == 200) {
                        if (response.body().size() > 0) {
                            notifications = response.body();
                            // A new adapter is built for every successful load instead of updating
                            // the old one.
                            NotificationAdapter mAdapter = new NotificationAdapter(NotificationActivity.this, notifications);
                            mListNotifications.setAdapter(mAdapter);
                            mListNotifications.setVisibility(View.VISIBLE);
                            mNoNotification.setVisibility(View.GONE);
                        } else {
                            mListNotifications.setVisibility(View.GONE);
                            mNoNotification.setVisibility(View.VISIBLE);
                        }
                    } else {

                        mListNotifications.setVisibility(View.GONE);
                        mNoNotification.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    progressBarNotification.setVisibility(View.GONE);

                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    progressBarNotification.setVisibility(View.GONE);

                } catch (Exception e) {
                    AppLogger.logError(e);
                }

            }
        });
    }

    /**
     * Wraps the course id in a request body and asks the server for its prerequisite status. The
     * notification is read from the list before the call so the callback does not depend on the
     * position.
     */
    private void checkPreRequisiteAndOpen(int courseId, int pos) {

        try {
            final ModelNotification notification = notifications.get(pos);
            ModelCoursePreReqData coursePreReqData = new ModelCoursePreReqData();
            coursePreReqData.setCourseId(courseId);
            Call<ModelPreReqStatus> getDashboardData = apiService.getPreRequisiteStatus(authorization, coursePreReqData);
            getDashboardData.enqueue(new Callback<ModelPreReqStatus>() {
                @Override
                public void onResponse(Call<ModelPreReqStatus> call, Response<ModelPreReqStatus> response) {
                    try {
                        // A 200 whose status is anything but "completed" (case ignored) shows the
                        // warning and leaves the notification unread. "completed", a non-200 code,
                        // or an exception such as a null body all mark it read and open it.
                        if (response.code() == 200) {
                            preRequisiteStatus = response.body();
                            if (!preRequisiteStatus.getCourseStatus().equalsIgnoreCase("completed")) {
                                showPreRequisiteDialog(preRequisiteStatus);
                            } else {
                                // The notification was taken from the list at click time, so a
                                // later list change does not affect it.
                                markReadAndOpen(notification);
                            }
                        } else {
                            markReadAndOpen(notification);
                        }
                    } catch (Exception e) {
                        markReadAndOpen(notification);
                        AppLogger.logError(e);
                    }
                }

                @Override
                public void onFailure(Call<ModelPreReqStatus> call, Throwable t) {
                    // On failure only a toast appears: nothing opens and the notification stays
                    // unread.
                    Toast.makeText(NotificationActivity.this, NotificationActivity.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks the screen from the notification type, ignoring case. Course, Enrollment1 to
     * Enrollment5 and ScheduleCreation open course details with isNotification true and the second
     * URL segment as the CourseID extra. Survey, Quiz and Poll open their list screens. Any other
     * type starts nothing.
     */
    private void openNotificationTarget(ModelNotification notification) {
        Intent intent;
        AppLogger.logDebug("TAG", "--> " + notification.getType());
        String courseId;
        String type = notification.getType();
        if (type.equalsIgnoreCase("Course")) {
            intent = new Intent(this, CourseDetailsNewActivity.class);
            intent.putExtra("isNotification", true);
            // The segment is passed as a string, not parsed, so "course/42" gives the extra "42".
            courseId = notification.getUrl().split("/")[1];
            intent.putExtra("CourseID", courseId);
            startActivity(intent);
        } else if (type.equalsIgnoreCase("Enrollment1")
                || type.equalsIgnoreCase("Enrollment2")
                || type.equalsIgnoreCase("Enrollment3")
                || type.equalsIgnoreCase("Enrollment4")
                || type.equalsIgnoreCase("Enrollment5")
                || type.equalsIgnoreCase("ScheduleCreation")) {
            intent = new Intent(this, CourseDetailsNewActivity.class);
            intent.putExtra("isNotification", true);
            courseId = notification.getUrl().split("/")[1];
            intent.putExtra("CourseID", courseId);
            startActivity(intent);
        } else if (type.equalsIgnoreCase("Survey")) {
            // For a Survey, the exact URL "myteam" (case ignored) opens the team screen instead of
            // surveys.
            if (notification.getUrl().equalsIgnoreCase("myteam")) {
                intent = new Intent(this, MyTeamActivity.class);
            } else {
                intent = new Intent(this, SurveyActivity.class);
            }
            startActivity(intent);
        } else if (type.equalsIgnoreCase("Quiz")) {
            intent = new Intent(this, ActivityQuizCorner.class);
            startActivity(intent);
        } else if (type.equalsIgnoreCase("Poll")) {
            intent = new Intent(this, OpinionPollListActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Opens the target in both callbacks, so opening always waits for the read request to finish
     * but never depends on its result or body.
     */
    private void markReadAndOpen(ModelNotification notification) {
        Call<Boolean> call = apiService.readNotification(authorization, notification.getId());
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                openNotificationTarget(notification);
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                openNotificationTarget(notification);
            }
        });
    }

    /**
     * Builds a one-button warning that names the course to finish first. OK dismisses the dialog
     * and opens course details for the course id in the status response, with a fromPreReq extra
     * instead of isNotification.
     */
    private void showPreRequisiteDialog(ModelPreReqStatus preRequisiteStatus) {

        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.warning));
        modelAlertDialog.setAlertMsg("Please Complete " + preRequisiteStatus.getCourseName() + " Course first");
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        // Wrap-content size and a transparent window background leave the dialog layout's own
        // shape visible instead of the default frame.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                Intent intent = new Intent(NotificationActivity.this, CourseDetailsNewActivity.class);
                intent.putExtra("CourseID", preRequisiteStatus.getCourseId());
                intent.putExtra("fromPreReq", "fromPreReq");
                startActivity(intent);
            }
        });
        alertDialog.show();
    }

    /**
     * Each tab handler starts its filtered load and highlights its tab at once, before the
     * response arrives. Learn maps to "course" and ILT to "classroom".
     */
    private void onAllTabClick(View view) {
        loadNotifications("");
        selectAllTab();
    }

    private void onLearnTabClick(View view) {
        loadNotifications("course");
        selectLearnTab();
    }

    private void onSurveyTabClick(View view) {
        loadNotifications("survey");
        selectSurveyTab();
    }

    private void onQuizTabClick(View view) {
        loadNotifications("quiz");
        selectQuizTab();
    }

    private void onIltTabClick(View view) {
        loadNotifications("classroom");
        selectIltTab();
    }

    /**
     * Each of the five select methods gives the chosen tab the selected card background and white
     * text. It gives the other four the white background and colorPrimaryDark text. Every method
     * sets all five tabs, so adding a tab means updating each of them.
     */
    private void selectIltTab() {
        iltTypeLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
        surveyTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        quizTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        learnTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        allNotificationLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));

        textIlt.setTextColor(getResources().getColor(R.color.colorWhite));
        textQuiz.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        allTypeText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textLearn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textSurvey.setTextColor(getResources().getColor(R.color.colorPrimaryDark));


    }

    private void selectAllTab() {
        allNotificationLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
        learnTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        surveyTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        quizTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        iltTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));

        allTypeText.setTextColor(getResources().getColor(R.color.colorWhite));
        textLearn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textSurvey.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textQuiz.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textIlt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    private void selectLearnTab() {
        learnTypeLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
        allNotificationLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        surveyTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        quizTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        iltTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));

        textLearn.setTextColor(getResources().getColor(R.color.colorWhite));
        textSurvey.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        allTypeText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textQuiz.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textIlt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    private void selectSurveyTab() {
        surveyTypeLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
        learnTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        allNotificationLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        quizTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        iltTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));


        textSurvey.setTextColor(getResources().getColor(R.color.colorWhite));
        allTypeText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textLearn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textQuiz.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textIlt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }


    private void selectQuizTab() {
        quizTypeLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
        surveyTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        learnTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        allNotificationLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        iltTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));

        textQuiz.setTextColor(getResources().getColor(R.color.colorWhite));
        allTypeText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textLearn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textSurvey.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textIlt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }
}
