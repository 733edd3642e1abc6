/*
 * Looks up thirteen views of an AssessmentReviewActivity by resource id inside a given root view
 * and stores each one in the matching field of the activity, then clears those fields on unbind.
 * The constructor needs a source view whose layout already holds every id used here. unbind may
 * run once. The only state is the target reference: it gives access to the fields to clear, and
 * while it is non-null the binding is still live.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;

public class AssessmentReviewActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, so null means the fields are already
   * cleared.
   */
  private AssessmentReviewActivity target;

  public AssessmentReviewActivity_ViewBinding(AssessmentReviewActivity target, View source) {
    this.target = target;

    // Each lookup is required. findRequiredViewAsType throws an IllegalStateException naming the
    // quoted field if the id is missing from source or the view is not of the given class, so the
    // layout and these field types must stay in step.
    target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
    target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mListOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
    target.mButtonCloseReview = Utils.findRequiredViewAsType(source, R.id.buttonCloseReview, "field 'mButtonCloseReview'", AppCompatButton.class);
    target.mButtonPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
    target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.questionContentType = Utils.findRequiredViewAsType(source, R.id.questionContentType, "field 'questionContentType'", AppCompatTextView.class);
    target.imageQuestion = Utils.findRequiredViewAsType(source, R.id.imgQuestion, "field 'imageQuestion'", AppCompatImageView.class);
    // imageQuestion, mVideoQuestionView, video_play and mImgPlayAudioVideo are all cast to
    // AppCompatImageView, so changing any of those ids to another widget type in the layout makes
    // binding fail here.
    target.mVideoQuestionView = Utils.findRequiredViewAsType(source, R.id.videoQuestion, "field 'mVideoQuestionView'", AppCompatImageView.class);
    target.video_play = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'video_play'", AppCompatImageView.class);
    target.mImgPlayAudioVideo = Utils.findRequiredViewAsType(source, R.id.imgPlayAudioVideo, "field 'mImgPlayAudioVideo'", AppCompatImageView.class);
    target.mLayoutMediaContent = Utils.findRequiredViewAsType(source, R.id.layoutMedia, "field 'mLayoutMediaContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentReviewActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so this object no longer holds the activity, and the local
    // copy is used to reach the fields.
    this.target = null;

    // Every bound field is nulled so the views can be released, and any code that reads them after
    // unbind sees null.
    target.mQuestionNumber = null;
    target.mQuestionText = null;
    target.mListOptions = null;
    target.mButtonCloseReview = null;
    target.mButtonPrev = null;
    target.mButtonNext = null;
    target.mProgressBar = null;
    target.questionContentType = null;
    target.imageQuestion = null;
    target.mVideoQuestionView = null;
    target.video_play = null;
    target.mImgPlayAudioVideo = null;
    target.mLayoutMediaContent = null;
  }
}
