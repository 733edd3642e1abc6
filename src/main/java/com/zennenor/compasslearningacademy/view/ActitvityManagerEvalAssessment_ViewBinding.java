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

import y0.c_2;

/**
 * class binding to the views
 *
 */
public class ActitvityManagerEvalAssessment_ViewBinding implements Unbinder {
    private ActitvityManagerEvalAssessment target;

    /**
     * Writes straight into the activity's fields, so those fields must stay non-private and in
     * this package. The quoted "field ..." strings repeat the field names and have to follow any
     * rename.
     */
    public ActitvityManagerEvalAssessment_ViewBinding(ActitvityManagerEvalAssessment actitvityManagerEvalAssessment, View view) {
        this.target = actitvityManagerEvalAssessment;
        actitvityManagerEvalAssessment.mQuestionNumber = (AppCompatTextView) c_2.c(view, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
        actitvityManagerEvalAssessment.mQuestionTime = (AppCompatTextView) c_2.c(view, R.id.questionTime, "field 'mQuestionTime'", AppCompatTextView.class);
        actitvityManagerEvalAssessment.mQuestionText = (AppCompatTextView) c_2.c(view, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
        actitvityManagerEvalAssessment.mListOptions = (ListView) c_2.c(view, R.id.listOptions, "field 'mListOptions'", ListView.class);
        actitvityManagerEvalAssessment.mButtonSubmit = (AppCompatButton) c_2.c(view, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
        actitvityManagerEvalAssessment.mButtonPrev = (AppCompatImageView) c_2.c(view, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
        actitvityManagerEvalAssessment.mButtonNext = (AppCompatImageView) c_2.c(view, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
        actitvityManagerEvalAssessment.mProgressBar = (ProgressBar) c_2.c(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        // The field name and the id differ here and on several lines below, so a search for one
        // will not find the other.
        actitvityManagerEvalAssessment.imageQuestion = (AppCompatImageView) c_2.c(view, R.id.imgQuestion, "field 'imageQuestion'", AppCompatImageView.class);
        actitvityManagerEvalAssessment.video_play = (AppCompatImageView) c_2.c(view, R.id.video_play, "field 'video_play'", AppCompatImageView.class);
        actitvityManagerEvalAssessment.mVideoQuestionView = (AppCompatImageView) c_2.c(view, R.id.videoQuestion, "field 'mVideoQuestionView'", AppCompatImageView.class);
        actitvityManagerEvalAssessment.mImgPlayAudioVideo = (AppCompatImageView) c_2.c(view, R.id.imgPlayAudioVideo, "field 'mImgPlayAudioVideo'", AppCompatImageView.class);
        actitvityManagerEvalAssessment.mLayoutMediaContent = (RelativeLayout) c_2.c(view, R.id.layoutMedia, "field 'mLayoutMediaContent'", RelativeLayout.class);
        // The id is spelled subjectiveassesment. A rename has to change the layout and this
        // reference together.
        actitvityManagerEvalAssessment.subjectiveAssessment = (AppCompatEditText) c_2.c(view, R.id.subjectiveassesment, "field 'subjectiveAssessment'", AppCompatEditText.class);
        actitvityManagerEvalAssessment.subjectivecountassessment = (AppCompatTextView) c_2.c(view, R.id.subjectiveAnsTextCountAssessment, "field 'subjectivecountassessment'", AppCompatTextView.class);
    }
}
