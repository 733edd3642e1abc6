/*
 * Shows the outcome of a finished assessment. onCreate reads the score, pass state, attempt count
 * and course identifiers from the launching intent into fields and wires the three buttons. It
 * then either asks the server whether answer review is allowed or, when offline, treats review as
 * unavailable and shows a no-connection dialog. Every path ends in updateResultViews(), which
 * reads those fields to choose the visible layouts, texts and buttons, then fills in the marks and
 * percentage. The buttons return to course details, close the screen, or open the answer review
 * with the same identifiers.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.dialog.CustomAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;
import com.zennenor.compasslearningacademy.model.ModelReview;
import com.zennenor.compasslearningacademy.service.APIInterface;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.core.app.NavUtils;

public class AssessmentResultActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.passLayout)
    LinearLayout mPassLayout;
    @BindView(R.id.failLayout)
    LinearLayout mFailLayout;
    @BindView(R.id.obtainedMarks)
    AppCompatTextView mObtainedMarks;
    @BindView(R.id.totalMarks)
    AppCompatTextView mTotalMarks;
    @BindView(R.id.percentage)
    AppCompatTextView mPercentage;
    @BindView(R.id.buttonBackToCourse)
    AppCompatButton mButtonBackToCourse;
    @BindView(R.id.buttonRetake)
    AppCompatButton mButtonRetake;
    @BindView(R.id.buttonReviewAnswer)
    AppCompatButton mButtonReviewAnswer;
    @BindView(R.id.failResultText)
    AppCompatTextView mFailResultText;
    @BindView(R.id.passResultText)
    AppCompatTextView mPassResultText;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.marksLayout)
    LinearLayout marksLayout;
    @BindView(R.id.courseTitleValue)
    AppCompatTextView textCourseTitle;
    @BindView(R.id.moduleTitleValue)
    AppCompatTextView textModuleTitle;
    /**
     * Selects the adaptive branch of updateResultViews(), where the retake button is always
     * hidden; read from the "IsAdaptive" extra and passed on to the review screen.
     */
    boolean isAdaptive = false;

    String assessmentResult;
    String postAssessmentStatus;
    /**
     * Holds the text "yes" or "no", set by loadReviewStatus() or the offline path, and must be set
     * before updateResultViews() runs because its pass and adaptive branches compare it
     * case-insensitively.
     */
    String reviewAvailable;

    private String courseId;
    private String moduleId;

    int totalMarks, newAttempts;
    float marksObtained;
    /**
     * Only tested for being above zero: a result other than a pass with attempts above zero shows
     * the retake button and hides review.
     */
    int attempts;
    private String courseTitle;
    private String moduleTitle;
    private String placeholderText = "";
    /**
     * When true, a failed result shows the submitted-for-evaluation message with marks hidden
     * instead of a score; the non-adaptive path does the same for a pass, while the adaptive path
     * still shows a pass as cleared.
     */
    private boolean isEvaluatedBySme = false;
    String assessmentConfigurationId;
    private boolean isPreAssessment;
    private boolean isContentAssessment;

    @BindView(R.id.layout_ass_details)
    RelativeLayout layout_ass_details;
    @BindView(R.id.scoreText)
    AppCompatTextView scoreText;
    private APIInterface apiInterface;
    /**
     * Token type and access token from the login session joined by one space; built once in
     * onCreate and sent with the review-status request.
     */
    private String authHeader;

    /**
     * Fetches whether answer review is allowed for this course and then draws the result. Both
     * callbacks hide the progress bar and call updateResultViews().
     */
    private void loadReviewStatus(){
        // The request is asynchronous; until a callback runs, updateResultViews() has not yet
        // chosen the layouts or filled in the marks.
        apiInterface.isAssessmentReview(authHeader, courseId).enqueue(new Callback<ModelReview>() {
            @Override
            public void onResponse(Call<ModelReview> call, Response<ModelReview> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    // With an empty body the result is drawn as if review were not available.
                    if (response.body() != null) {
                        ModelReview review = response.body();

                        // Converts the server's boolean into the "yes"/"no" text that
                        // updateResultViews() compares.
                        reviewAvailable = review.isAssessmentReview()?"yes": "no";

                        updateResultViews();
                    } else {
                        reviewAvailable = "no";
                        updateResultViews();
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ModelReview> call, Throwable t) {
                try {
                    mProgressBar.setVisibility(View.GONE);

                    // A failed request still draws the result, with the review button hidden.
                    reviewAvailable = "no";
                    updateResultViews();

                    // Logging comes after the redraw, so if the cast of a throwable that is not an
                    // Exception throws, the catch below only logs that and the views are already
                    // set.
                    AppLogger.logException((Exception) t);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        });
    }

    private void navigateToCourse(View view) {
        // Goes to the course details screen through the up-navigation helper, then finishes this
        // screen so it does not stay behind it.
        NavUtils.navigateUpTo(AssessmentResultActivity.this, new Intent(this, CourseDetailsNewActivity.class));
        this.finish();
    }

    /**
     * Used by the retake button: it only finishes this activity, returning to whichever screen
     * lies beneath it.
     */
    private void closeScreen(View view) {
        this.finish();
    }

    /**
     * Passes the course, module and configuration identifiers and the three assessment-type flags
     * to the review screen, then finishes so that going back from review does not return here.
     */
    private void openReviewAnswers(View view) {
        Intent reviewIntent = new Intent(this, AssessmentReviewActivity.class);
        reviewIntent.putExtra("courseID", courseId);
        reviewIntent.putExtra("ModuleID", moduleId);
        reviewIntent.putExtra("assessmentConfigurationID", assessmentConfigurationId);
        reviewIntent.putExtra("IsPreAssessment", isPreAssessment);
        reviewIntent.putExtra("IsContentAssessment", isContentAssessment);
        reviewIntent.putExtra("isAdaptive", isAdaptive);
        startActivity(reviewIntent);
        this.finish();
    }

    @Override
    protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        super.onApplyThemeResource(theme, resid, first);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling it still navigates up to course details and finishes,
        // the same as the back-to-course button.
        super.onBackPressed();
        NavUtils.navigateUpTo(AssessmentResultActivity.this, new Intent(this, CourseDetailsNewActivity.class));
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_result);
        ButterKnife.bind(this);

        // FLAG_SECURE marks the window content as secure, which blocks screenshots and screen
        // recordings of the result while the app-wide setting is on.
        if (AppConfig.screenCaptureBlocked)
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        apiInterface = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
        // UserSession.loginResponse is dereferenced directly, so a login must have filled it
        // before this screen opens.
        authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // If no action bar is available, the exception is only logged and setup continues without
        // the up arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // getExtras() has no null check, so the launching intent must carry at least one extra;
        // each missing key falls back to a default such as "failed", 0, false or "0".
        assessmentResult = getIntent().getExtras().containsKey("assessmentResult") ? getIntent().getExtras().getString("assessmentResult") : "failed";
        postAssessmentStatus = getIntent().getExtras().containsKey("postAssessmentStatus") ? getIntent().getExtras().getString("postAssessmentStatus") : "incomplete";
        marksObtained = getIntent().getExtras().containsKey("marksObtained") ? getIntent().getExtras().getFloat("marksObtained") : 0;

        if (getIntent().getExtras().containsKey("totalMarks")) {
            totalMarks = getIntent().getExtras().getInt("totalMarks");
        } else {
            totalMarks = 0;
        }
        if (getIntent().getExtras().containsKey("attempts")) {
            attempts = getIntent().getExtras().getInt("attempts");
        } else {
            attempts = 0;
        }
        if (getIntent().getExtras().containsKey("isEvaluationBySME")) {
            isEvaluatedBySme = getIntent().getExtras().getBoolean("isEvaluationBySME");
        } else {
            isEvaluatedBySme = false;
        }
        if (getIntent().getExtras().containsKey("newattempts")) {
            newAttempts = getIntent().getExtras().getInt("newattempts");
        } else {
            newAttempts = 0;
        }
        if (getIntent().getExtras().containsKey("IsAdaptive")) {
            isAdaptive = getIntent().getExtras().getBoolean("IsAdaptive");
        } else {
            isAdaptive = false;
        }
        if (getIntent().getExtras().containsKey("courseID")) {
            courseId = getIntent().getExtras().getString("courseID");
        } else {
            courseId = "0";
        }
        if (getIntent().getExtras().containsKey("ModuleID")) {
            moduleId = getIntent().getExtras().getString("ModuleID");
        } else {
            moduleId = "0";
        }
        if (getIntent().getExtras().containsKey("courseTitle")) {
            courseTitle = getIntent().getExtras().getString("courseTitle");
        } else {
            courseTitle = "";
        }
        if (getIntent().getExtras().containsKey("moduleTitle")) {
            moduleTitle = getIntent().getExtras().getString("moduleTitle");
        } else {
            moduleTitle = "";
        }
        if (getIntent().getExtras().containsKey("assessmentConfigurationID")) {
            assessmentConfigurationId = getIntent().getExtras().getString("assessmentConfigurationID");
        } else {
            assessmentConfigurationId = "0";
        }
        if (getIntent().getExtras().containsKey("IsPreAssessment")) {
            isPreAssessment = getIntent().getExtras().getBoolean("IsPreAssessment");
        } else {
            isPreAssessment = false;
        }
        if (getIntent().getExtras().containsKey("IsContentAssessment")) {
            isContentAssessment = getIntent().getExtras().getBoolean("IsContentAssessment");
        } else {
            isContentAssessment = false;
        }
        AppLogger.debug("TAG", "Completed CourseName--> " + courseTitle + "\n Completed Module Name--> " + moduleTitle);

        // The listeners are attached before anything is drawn, but each button's visibility is
        // decided later in updateResultViews().
        mButtonBackToCourse.setOnClickListener(this::navigateToCourse);
        mButtonRetake.setOnClickListener(this::closeScreen);
        mButtonReviewAnswer.setOnClickListener(this::openReviewAnswers);

        // Offline, the result is drawn without the review button and the dialog is shown.
        if (NetworkUtils.isOnline(this)) {
            loadReviewStatus();
        } else {
            // Same end state as a failed review request: the spinner is hidden, review counts as
            // unavailable and the views are drawn.
            mProgressBar.setVisibility(View.GONE);
            reviewAvailable = "no";
            updateResultViews();
            final ModelAlertDialog alertDialogModel = new ModelAlertDialog();
            alertDialogModel.setSuccess(false);
            alertDialogModel.setInfo(false);
            alertDialogModel.setAlertTitle(getResources().getString(R.string.noConnection));
            alertDialogModel.setAlertMsg(getResources().getString(R.string.noInternet));
            alertDialogModel.setPositiveEnabled(true);
            alertDialogModel.setNegativeEnabled(false);
            alertDialogModel.setNeutralEnabled(false);
            alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertDialogModel);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog closes through back, a touch outside it or its single OK button; none of
            // these changes the result already drawn.
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Chooses the layouts from isAdaptive, assessmentResult, attempts, isEvaluatedBySme and
     * reviewAvailable, then always fills in marks and percentage; a result string that is neither
     * "passed" nor "failed" matches no layout branch and leaves those layouts as they were.
     */
    public void updateResultViews() {
        if (!isAdaptive) {
            textCourseTitle.setText(courseTitle);
            textModuleTitle.setText(moduleTitle);
            // Comparison ignores case. For example "failed" with attempts 2 lands here and offers
            // a retake, while "failed" with attempts 0 falls to the else branch.
            if (!assessmentResult.equalsIgnoreCase("passed") && attempts > 0) {
                mButtonRetake.setVisibility(View.VISIBLE);
                mButtonReviewAnswer.setVisibility(View.GONE);
                if (assessmentResult.equalsIgnoreCase("failed") && isEvaluatedBySme) {
                    // Submitted for evaluation, no score to show yet
                    mPassLayout.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the marks row's space, so the surrounding
                    // layout keeps its position.
                    marksLayout.setVisibility(View.INVISIBLE);
                    scoreText.setVisibility(View.INVISIBLE);
                    mFailLayout.setVisibility(View.GONE);
                    mButtonRetake.setVisibility(View.GONE);
                    mPassResultText.setText(R.string.subjective_ass_success_submit);
                } else if (assessmentResult.equalsIgnoreCase("failed")) {
                    mPassLayout.setVisibility(View.GONE);
                    marksLayout.setVisibility(View.VISIBLE);
                    scoreText.setVisibility(View.VISIBLE);
                    mFailLayout.setVisibility(View.VISIBLE);
                    mFailResultText.setText(R.string.assessment_failed);
                }
            } else {
                // Reached on a pass, or on any result when attempts is zero; no retake is offered
                // here, and the review button follows the server's answer.
                mButtonRetake.setVisibility(View.GONE);
                if(reviewAvailable.equalsIgnoreCase("yes")){
                    mButtonReviewAnswer.setVisibility(View.VISIBLE);
                }else{
                    mButtonReviewAnswer.setVisibility(View.GONE);
                }
                if (assessmentResult.equalsIgnoreCase("passed") && !isEvaluatedBySme) {
                    mPassLayout.setVisibility(View.VISIBLE);
                    marksLayout.setVisibility(View.VISIBLE);
                    scoreText.setVisibility(View.VISIBLE);
                    mFailLayout.setVisibility(View.GONE);
                    mPassResultText.setText(R.string.adaptive_passed);
                } else if (assessmentResult.equalsIgnoreCase("passed") && isEvaluatedBySme || assessmentResult.equalsIgnoreCase("failed") && isEvaluatedBySme) {
                    // Submitted for evaluation, no score to show yet
                    mPassLayout.setVisibility(View.VISIBLE);
                    marksLayout.setVisibility(View.INVISIBLE);
                    scoreText.setVisibility(View.INVISIBLE);
                    mFailLayout.setVisibility(View.GONE);
                    mButtonRetake.setVisibility(View.GONE);
                    mPassResultText.setText(R.string.subjective_ass_success_submit);
                } else if (assessmentResult.equalsIgnoreCase("failed")) {
                    mPassLayout.setVisibility(View.GONE);
                    marksLayout.setVisibility(View.VISIBLE);
                    scoreText.setVisibility(View.VISIBLE);
                    mFailLayout.setVisibility(View.VISIBLE);
                    // With no attempts left a fail uses assessment_fail_result, a different text
                    // from assessment_failed, which is shown while retakes remain.
                    mFailResultText.setText(R.string.assessment_fail_result);
                }
            }
        } else {
            // The details block is hidden when the module title is null, empty or the literal text
            // "null" in any letter case.
            if (moduleTitle != null && !moduleTitle.isEmpty() && !moduleTitle.equalsIgnoreCase("null")) {
                layout_ass_details.setVisibility(View.VISIBLE);
            } else {
                layout_ass_details.setVisibility(View.GONE);
            }
            mButtonRetake.setVisibility(View.GONE);

            if(reviewAvailable.equalsIgnoreCase("yes")){
                mButtonReviewAnswer.setVisibility(View.VISIBLE);
            }else{
                mButtonReviewAnswer.setVisibility(View.GONE);
            }

            textCourseTitle.setText(courseTitle);
            textModuleTitle.setText(moduleTitle);
            // This test comes first, so an adaptive pass shows the cleared message even when
            // isEvaluatedBySme is true.
            if (assessmentResult.equalsIgnoreCase("passed")) {
                mPassLayout.setVisibility(View.VISIBLE);
                marksLayout.setVisibility(View.VISIBLE);
                scoreText.setVisibility(View.VISIBLE);
                mFailLayout.setVisibility(View.GONE);
                mPassResultText.setText(R.string.assessment_cleared);
            } else if (assessmentResult.equalsIgnoreCase("failed") && isEvaluatedBySme) {
                mPassLayout.setVisibility(View.VISIBLE);
                marksLayout.setVisibility(View.INVISIBLE);
                scoreText.setVisibility(View.INVISIBLE);
                mFailLayout.setVisibility(View.GONE);
                mPassResultText.setText(R.string.subjective_ass_success_submit);
                mButtonRetake.setVisibility(View.GONE);
            } else if (assessmentResult.equalsIgnoreCase("failed")) {
                mPassLayout.setVisibility(View.GONE);
                mFailLayout.setVisibility(View.VISIBLE);
                marksLayout.setVisibility(View.VISIBLE);
                scoreText.setVisibility(View.VISIBLE);
                mFailResultText.setText(R.string.adaptive_fails);
            }
        }
        // Concatenation prints the float in Java's default form, for example 7.5 or 8.0.
        mObtainedMarks.setText("" + marksObtained);
        mTotalMarks.setText(String.valueOf(totalMarks));
        // The percentage is rounded up: 7.5 of 12 gives 62.5, shown as 63. With totalMarks 0 the
        // float division gives NaN for 0 marks, so 0 is shown, or Infinity for positive marks, so
        // Integer.MAX_VALUE is shown, and no exception is thrown.
        int result = Double.valueOf(Math.ceil(marksObtained * 100.0F / totalMarks)).intValue();
        mPercentage.setText(String.valueOf(result));
    }
}
