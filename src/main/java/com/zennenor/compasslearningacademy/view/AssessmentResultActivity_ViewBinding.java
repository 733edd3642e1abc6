/*
 * Binds the @BindView fields of AssessmentResultActivity. The constructor, reached through
 * ButterKnife.bind(this) in onCreate, looks up each view by id in the given root and assigns it,
 * and unbind() sets every one of those fields back to null. Each lookup is optional, so a layout
 * lacking an id leaves that field null instead of failing, while a view of the wrong type still
 * throws. The constructor and unbind() are meant to run once each, in that order.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class AssessmentResultActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks the bindings as already
   * released.
   */
  private AssessmentResultActivity target;

  public AssessmentResultActivity_ViewBinding(AssessmentResultActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the error message raised when the found view cannot
    // be cast to the requested class.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mPassLayout = Utils.findOptionalViewAsType(source, R.id.passLayout, "field 'mPassLayout'", LinearLayout.class);
    target.mFailLayout = Utils.findOptionalViewAsType(source, R.id.failLayout, "field 'mFailLayout'", LinearLayout.class);
    target.mObtainedMarks = Utils.findOptionalViewAsType(source, R.id.obtainedMarks, "field 'mObtainedMarks'", AppCompatTextView.class);
    target.mTotalMarks = Utils.findOptionalViewAsType(source, R.id.totalMarks, "field 'mTotalMarks'", AppCompatTextView.class);
    target.mPercentage = Utils.findOptionalViewAsType(source, R.id.percentage, "field 'mPercentage'", AppCompatTextView.class);
    target.mButtonBackToCourse = Utils.findOptionalViewAsType(source, R.id.buttonBackToCourse, "field 'mButtonBackToCourse'", AppCompatButton.class);
    target.mButtonRetake = Utils.findOptionalViewAsType(source, R.id.buttonRetake, "field 'mButtonRetake'", AppCompatButton.class);
    target.mButtonReviewAnswer = Utils.findOptionalViewAsType(source, R.id.buttonReviewAnswer, "field 'mButtonReviewAnswer'", AppCompatButton.class);
    target.mFailResultText = Utils.findOptionalViewAsType(source, R.id.failResultText, "field 'mFailResultText'", AppCompatTextView.class);
    target.mPassResultText = Utils.findOptionalViewAsType(source, R.id.passResultText, "field 'mPassResultText'", AppCompatTextView.class);
    target.mProgressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.marksLayout = Utils.findOptionalViewAsType(source, R.id.marksLayout, "field 'marksLayout'", LinearLayout.class);
    target.textCourseTitle = Utils.findOptionalViewAsType(source, R.id.courseTitleValue, "field 'textCourseTitle'", AppCompatTextView.class);
    target.textModuleTitle = Utils.findOptionalViewAsType(source, R.id.moduleTitleValue, "field 'textModuleTitle'", AppCompatTextView.class);
    target.layout_ass_details = Utils.findOptionalViewAsType(source, R.id.layout_ass_details, "field 'layout_ass_details'", RelativeLayout.class);
    target.scoreText = Utils.findOptionalViewAsType(source, R.id.scoreText, "field 'scoreText'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AssessmentResultActivity target = this.target;
    // A second unbind() call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the view hierarchy, and later reads
    // of any of these fields return null.
    target.toolbar = null;
    target.mPassLayout = null;
    target.mFailLayout = null;
    target.mObtainedMarks = null;
    target.mTotalMarks = null;
    target.mPercentage = null;
    target.mButtonBackToCourse = null;
    target.mButtonRetake = null;
    target.mButtonReviewAnswer = null;
    target.mFailResultText = null;
    target.mPassResultText = null;
    target.mProgressBar = null;
    target.marksLayout = null;
    target.textCourseTitle = null;
    target.textModuleTitle = null;
    target.layout_ass_details = null;
    target.scoreText = null;
  }
}
