/*
 * ButterKnife binding for SocialQuizQuestionsActivity: the constructor fills the activity's
 * question, option-list, navigation, submit and review fields with views found by id under the
 * given root. unbind clears the same fields. Each view is optional, so a missing id leaves its
 * field null. The activity needs these fields set before it touches the quiz views.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

/**
 * Keeps the bound activity between construction and unbind; a null value marks a binding that has
 * already been released.
 */
public class SocialQuizQuestionsActivity_ViewBinding implements Unbinder {
  private SocialQuizQuestionsActivity target;

  /**
   * Lookups tolerate a missing view by storing null, but a view of the wrong class throws with the
   * quoted field name in the message. The previous and next controls are image views, not buttons.
   */
  public SocialQuizQuestionsActivity_ViewBinding(SocialQuizQuestionsActivity target, View source) {
    this.target = target;

    target.mQuestionNumber = Utils.findOptionalViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
    target.mQuestionText = Utils.findOptionalViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mListOptions = Utils.findOptionalViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
    target.mButtonSubmit = Utils.findOptionalViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
    target.mButtonCloseReview = Utils.findOptionalViewAsType(source, R.id.buttonCloseQuizReview, "field 'mButtonCloseReview'", AppCompatButton.class);
    target.mButtonPrev = Utils.findOptionalViewAsType(source, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
    target.mButtonNext = Utils.findOptionalViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
    target.mProgressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.layoutQuizQuestions = Utils.findOptionalViewAsType(source, R.id.layout_quiz_question, "field 'layoutQuizQuestions'", RelativeLayout.class);
    target.layoutQuizOptions = Utils.findOptionalViewAsType(source, R.id.layout_quiz_options, "field 'layoutQuizOptions'", RelativeLayout.class);
    target.mButtonReviewQuiz = Utils.findOptionalViewAsType(source, R.id.button_review_quiz, "field 'mButtonReviewQuiz'", AppCompatButton.class);
    target.layoutBottomButtons = Utils.findOptionalViewAsType(source, R.id.layout_bottom_buttons, "field 'layoutBottomButtons'", LinearLayout.class);
    target.layoutQuizSuccess = Utils.findOptionalViewAsType(source, R.id.layout_quiz_success, "field 'layoutQuizSuccess'", RelativeLayout.class);
    // The back-to-quiz button is bound from the button_goto_quiz id, whose name differs from the
    // field's.
    target.mButtonBackToQuiz = Utils.findOptionalViewAsType(source, R.id.button_goto_quiz, "field 'mButtonBackToQuiz'", AppCompatButton.class);
  }

  /**
   * Calling unbind a second time throws IllegalStateException because the target has already been
   * nulled at the top of the first call.
   */
  @Override
  public void unbind() {
    SocialQuizQuestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset here, so adding a binding means adding its reset
    // too.
    target.mQuestionNumber = null;
    target.mQuestionText = null;
    target.mListOptions = null;
    target.mButtonSubmit = null;
    target.mButtonCloseReview = null;
    target.mButtonPrev = null;
    target.mButtonNext = null;
    target.mProgressBar = null;
    target.layoutQuizQuestions = null;
    target.layoutQuizOptions = null;
    target.mButtonReviewQuiz = null;
    target.layoutBottomButtons = null;
    target.layoutQuizSuccess = null;
    target.mButtonBackToQuiz = null;
  }
}
