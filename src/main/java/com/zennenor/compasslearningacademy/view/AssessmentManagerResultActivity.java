/*
 * Shows the result of a finished assessment. onCreate inflates the layout, binds views, sets up
 * the toolbar, reads marks, totals, percentage and status from the launching intent's extras, then
 * calls showResult to display them. Leaving by the toolbar navigation icon, the back-to-course
 * button or the system back key starts TeamUserActivity through NavigationHelper and finishes this
 * activity. Extras that are absent fall back to fixed defaults, so a launch with only some keys
 * still shows values.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.network.ApiClient;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.UserSession;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.service.APIInterface;

import navigation.NavigationHelper;

//
// ================================================================================================
// class: AssessmentManagerResultActivity
// ------------------------------------------------------------------------------------------------
// The AssessmentManagerResultActivity loads Result page after the completion assessment.
// ================================================================================================
//
public class AssessmentManagerResultActivity extends AppCompatActivity {

  /**
   * Filled by ButterKnife.bind in onCreate and null before that call, so nothing may read them
   * earlier.
   */
  @BindView(R.id.toolbar) Toolbar            toolbar;
  @BindView(R.id.passLayout) LinearLayout        mPassLayout;
  @BindView(R.id.obtainedMarks) AppCompatTextView      mObtainedMarks;
  @BindView(R.id.totalMarks) AppCompatTextView      mTotalMarks;
  @BindView(R.id.percentage) AppCompatTextView      mPercentage;
  @BindView(R.id.buttonBackToCourse) AppCompatButton        mButtonBackToCourse;
  @BindView(R.id.resultStatus) AppCompatTextView      mResultStatus;
  @BindView(R.id.passResultText) AppCompatTextView      mPassResultText;
  @BindView(R.id.progressBar) ProgressBar           mProgressBar;

  private String     authorization;
  private APIInterface apiInterface;
  /**
   * Values copied from intent extras in onCreate. showResult displays marksObtained, totalMarks,
   * percentage and assessmentResult.
   */
  int       insertedId;
  int       marksObtained;
  int       totalMarks;
  float     percentage;
  String    assessmentResult;
  String postAssessmentStatus;

  /**
   * Hides the progress bar, shows the pass layout and writes the values as plain strings.
   * percentage goes through String.valueOf(float), so 75 shows as "75.0". The views must be bound
   * and the extras read before this runs.
   */
  public void showResult() {
    mProgressBar.setVisibility(View.GONE);
    mPassLayout.setVisibility(View.VISIBLE);
    mObtainedMarks.setText(String.valueOf(marksObtained));
    mTotalMarks.setText(String.valueOf(totalMarks));
    mPercentage.setText(String.valueOf(percentage));
    mResultStatus.setText(assessmentResult);
  }

  @Override
  public void onBackPressed() {
    // super.onBackPressed runs first, then TeamUserActivity is started and this screen is
    // finished, so back lands on the team screen.
    super.onBackPressed();

    final Intent intent = new Intent(AssessmentManagerResultActivity.this, TeamUserActivity.class);
    NavigationHelper.startActivity(this, intent);
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setContentView must come before ButterKnife.bind, which looks up the bound ids in the
    // inflated layout.
    setContentView(R.layout.activity_assessment_manager_result);
    ButterKnife.bind(this);

    // When AppConfig.screenCaptureBlocked is on, FLAG_SECURE keeps this window out of screenshots and
    // non-secure displays.
    if (AppConfig.screenCaptureBlocked) getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
        WindowManager.LayoutParams.FLAG_SECURE);

    apiInterface = ApiClient.customGsonTimeoutRetrofit().create(APIInterface.class);
    // UserSession.loginResponse must be set before this screen opens. The value joins type and token
    // with one space, e.g. "Bearer abc123".
    authorization = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

    setSupportActionBar(toolbar);
    final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    // getSupportActionBar can return null. Any exception from these calls, that case included, is
    // logged and onCreate carries on without the remaining toolbar settings.
    try {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(false);
      actionBar.setHomeAsUpIndicator(R.drawable.ic_white_back_arrow);
      actionBar.setTitle(getResources().getString(R.string.result));
    } catch (Exception ex) {
      AppLogger.logException(ex);
    }

    // The navigation icon takes the same exit as back and the back-to-course button: open
    // TeamUserActivity, then finish.
    toolbar.setNavigationOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            final Intent intent =
                new Intent(AssessmentManagerResultActivity.this, TeamUserActivity.class);
            NavigationHelper.startActivity(AssessmentManagerResultActivity.this, intent);

            AssessmentManagerResultActivity.this.finish();
          }
        });

    // The intent must carry an extras bundle, because getExtras() is used directly. Each key that
    // is absent takes a default: "failed", "incomplete", or 0. For example, extras with only
    // marksObtained=7 and totalMarks=10 show 7, 10, 0.0 and "failed".
    assessmentResult =
        getIntent().getExtras().containsKey("assessmentResult") ? getIntent().getExtras().getString(
            "assessmentResult") : "failed";
    postAssessmentStatus =
        getIntent().getExtras().containsKey("postAssessmentStatus") ? getIntent().getExtras()
            .getString("postAssessmentStatus") : "incomplete";

    marksObtained = getIntent().getExtras().containsKey("marksObtained") ? getIntent().getExtras()
        .getInt("marksObtained") : 0;
    totalMarks = getIntent().getExtras().containsKey("totalMarks") ? getIntent().getExtras()
        .getInt("totalMarks") : 0;
    percentage = getIntent().getExtras().containsKey("percentage") ? getIntent().getExtras()
        .getFloat("percentage") : 0;
    // The key read is "insertedID" with capital ID, not the field name insertedId, so senders must
    // match it exactly.
    insertedId = getIntent().getExtras().containsKey("insertedID") ? getIntent().getExtras()
        .getInt("insertedID") : 0;

    // Runs only after every extra is read, so the screen shows the intent's values rather than the
    // field defaults.
    showResult();

    // Returning to the course list finishes this activity after the start, so the result screen
    // does not stay on the back stack under TeamUserActivity.
    mButtonBackToCourse.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            final Intent intent =
                new Intent(AssessmentManagerResultActivity.this, TeamUserActivity.class);
            NavigationHelper.startActivity(AssessmentManagerResultActivity.this, intent);

            AssessmentManagerResultActivity.this.finish();
          }
        });
  }

}
