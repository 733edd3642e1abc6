/*
 * Binder that fills the view fields of an ActitvityManagerEvalAssessment from a root view and
 * clears them again. The constructor looks up each field's id and casts the view to the declared
 * type. unbind may be called once, after which the activity holds no references to these views.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

/**
 * class binding to the views
 *
 */
public class ActitvityManagerEvalAssessment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks bindings that are already
     * cleared.
     */
    private ActitvityManagerEvalAssessment target;

    public ActitvityManagerEvalAssessment_ViewBinding(ActitvityManagerEvalAssessment actitvityManagerEvalAssessment, View view) {
        this.target = actitvityManagerEvalAssessment;
        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted field text names the field in that error, so the layout must contain every id
        // below.
        actitvityManagerEvalAssessment.mQuestionNumber = Utils.findRequiredViewAsType(view, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
        actitvityManagerEvalAssessment.mQuestionTime = Utils.findRequiredViewAsType(view, R.id.questionTime, "field 'mQuestionTime'", AppCompatTextView.class);
        actitvityManagerEvalAssessment.mQuestionText = Utils.findRequiredViewAsType(view, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
        actitvityManagerEvalAssessment.mListOptions = Utils.findRequiredViewAsType(view, R.id.listOptions, "field 'mListOptions'", ListView.class);
        actitvityManagerEvalAssessment.mButtonSubmit = Utils.findRequiredViewAsType(view, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
        actitvityManagerEvalAssessment.mButtonPrev = Utils.findRequiredViewAsType(view, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
        actitvityManagerEvalAssessment.mButtonNext = Utils.findRequiredViewAsType(view, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
        // The progress, image, video and audio views that follow are required in the same way; a
        // lookup never skips an absent id.
        actitvityManagerEvalAssessment.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        actitvityManagerEvalAssessment.imageQuestion = Utils.findRequiredViewAsType(view, R.id.imgQuestion, "field 'imageQuestion'", AppCompatImageView.class);
        actitvityManagerEvalAssessment.video_play = Utils.findRequiredViewAsType(view, R.id.video_play, "field 'video_play'", AppCompatImageView.class);
        actitvityManagerEvalAssessment.mVideoQuestionView = Utils.findRequiredViewAsType(view, R.id.videoQuestion, "field 'mVideoQuestionView'", AppCompatImageView.class);
        actitvityManagerEvalAssessment.mImgPlayAudioVideo = Utils.findRequiredViewAsType(view, R.id.imgPlayAudioVideo, "field 'mImgPlayAudioVideo'", AppCompatImageView.class);
        actitvityManagerEvalAssessment.mLayoutMediaContent = Utils.findRequiredViewAsType(view, R.id.layoutMedia, "field 'mLayoutMediaContent'", RelativeLayout.class);
        // The last two bind ids whose names differ from the field names (subjectiveassesment,
        // subjectiveAnsTextCountAssessment), so renaming an id or a field means updating these
        // lines and the quoted text.
        actitvityManagerEvalAssessment.subjectiveAssessment = Utils.findRequiredViewAsType(view, R.id.subjectiveassesment, "field 'subjectiveAssessment'", AppCompatEditText.class);
        actitvityManagerEvalAssessment.subjectivecountassessment = Utils.findRequiredViewAsType(view, R.id.subjectiveAnsTextCountAssessment, "field 'subjectivecountassessment'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ActitvityManagerEvalAssessment target = this.target;
        // Checked before clearing, so a second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first and then each field is set to null, so neither the binder nor
        // the activity keeps these view references after unbind.
        this.target = null;

        target.mQuestionNumber = null;
        target.mQuestionTime = null;
        target.mQuestionText = null;
        target.mListOptions = null;
        target.mButtonSubmit = null;
        target.mButtonPrev = null;
        target.mButtonNext = null;
        target.mProgressBar = null;
        target.imageQuestion = null;
        target.video_play = null;
        target.mVideoQuestionView = null;
        target.mImgPlayAudioVideo = null;
        target.mLayoutMediaContent = null;
        target.subjectiveAssessment = null;
        target.subjectivecountassessment = null;
    }
}
