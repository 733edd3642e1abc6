/*
 * Binds the views of ActivityNestedQustions's layout into its fields, and clears them again.
 * ButterKnife.bind(this) in that activity creates this binding. The constructor looks up each view
 * under the root by resource id, and unbind nulls the same fields. unbind may run only once per
 * instance.
 */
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

import butterknife.internal.Utils;

public class ActivityNestedQustions_ViewBinding implements Unbinder {
  private ActivityNestedQustions target;

  /**
   * Every lookup is optional, so a layout missing an id leaves that field null; the code that
   * reads these fields does not check for null. The quoted string only labels the field in
   * ButterKnife's error messages. Some names differ from their ids, such as layoutButtons from
   * buttonsLayout and btnBackToSurvey from button_goto_survey.
   */
  public ActivityNestedQustions_ViewBinding(ActivityNestedQustions target, View source) {
    this.target = target;

    target.mQuestionNumber = Utils.findOptionalViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
    target.mQuestionText = Utils.findOptionalViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mListOptions = Utils.findOptionalViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
    target.mButtonSubmit = Utils.findOptionalViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
    target.mButtonNext = Utils.findOptionalViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatButton.class);
    target.mProgressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.layoutQuestions = Utils.findOptionalViewAsType(source, R.id.question_layout, "field 'layoutQuestions'", RelativeLayout.class);
    target.layoutOptions = Utils.findOptionalViewAsType(source, R.id.option_layout, "field 'layoutOptions'", RelativeLayout.class);
    target.layoutButtons = Utils.findOptionalViewAsType(source, R.id.buttonsLayout, "field 'layoutButtons'", LinearLayout.class);
    target.layoutSurveySuccess = Utils.findOptionalViewAsType(source, R.id.layout_survey_success, "field 'layoutSurveySuccess'", RelativeLayout.class);
    target.btnBackToSurvey = Utils.findOptionalViewAsType(source, R.id.button_goto_survey, "field 'btnBackToSurvey'", AppCompatButton.class);
    target.mQuestionTime = Utils.findOptionalViewAsType(source, R.id.questionTime, "field 'mQuestionTime'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before any field is nulled, so a repeated call throws instead of
    // running again.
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
