package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import binding.ViewFinder;

public class ActivityNestedQustions_ViewBinding implements Unbinder {
  private ActivityNestedQustions target;

  /**
   * Every field is written directly, so the matching fields in the activity must stay visible to
   * this package.
   */
  public ActivityNestedQustions_ViewBinding(ActivityNestedQustions target, View source) {
    this.target = target;

    target.mQuestionNumber = ViewFinder.findViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
    target.mQuestionText = ViewFinder.findViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mListOptions = ViewFinder.findViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
    target.mButtonSubmit = ViewFinder.findViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
    target.mButtonNext = ViewFinder.findViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatButton.class);
    target.mProgressBar = ViewFinder.findViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // The layout ids use underscores where the fields do not: question_layout fills
    // layoutQuestions, and button_goto_survey fills btnBackToSurvey.
    target.layoutQuestions = ViewFinder.findViewAsType(source, R.id.question_layout, "field 'layoutQuestions'", RelativeLayout.class);
    target.layoutOptions = ViewFinder.findViewAsType(source, R.id.option_layout, "field 'layoutOptions'", RelativeLayout.class);
    target.layoutButtons = ViewFinder.findViewAsType(source, R.id.buttonsLayout, "field 'layoutButtons'", LinearLayout.class);
    target.layoutSurveySuccess = ViewFinder.findViewAsType(source, R.id.layout_survey_success, "field 'layoutSurveySuccess'", RelativeLayout.class);
    target.btnBackToSurvey = ViewFinder.findViewAsType(source, R.id.button_goto_survey, "field 'btnBackToSurvey'", AppCompatButton.class);
    target.mQuestionTime = ViewFinder.findViewAsType(source, R.id.questionTime, "field 'mQuestionTime'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ActivityNestedQustions target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionNumber = null;
    target.mQuestionText = null;
    target.mListOptions = null;
    target.mButtonSubmit = null;
    target.mButtonNext = null;
    target.mProgressBar = null;
    target.layoutQuestions = null;
    target.layoutOptions = null;
    target.layoutButtons = null;
    target.layoutSurveySuccess = null;
    target.btnBackToSurvey = null;
    target.mQuestionTime = null;
  }
}
