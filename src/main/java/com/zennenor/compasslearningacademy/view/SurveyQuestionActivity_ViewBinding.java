/*
 * Binds the activity's view fields for ButterKnife: the constructor looks up each view by id under
 * the given root, checks its type and stores it in the matching activity field, and unbind clears
 * those fields again. The target reference is the shared state between the two, and unbind nulls
 * it so a second call reaches the exception.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class SurveyQuestionActivity_ViewBinding implements Unbinder {
    private SurveyQuestionActivity target;

    /**
     * ButterKnife.bind in onCreate creates this with the activity's root view; each lookup fails,
     * naming the quoted field, if the id is missing or the view has another type.
     */
    public SurveyQuestionActivity_ViewBinding(SurveyQuestionActivity surveyQuestionActivity, View view){
        this.target = surveyQuestionActivity;
        surveyQuestionActivity.mQuestionNumber          = Utils.findRequiredViewAsType(view, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
        surveyQuestionActivity.mQuestionText            = Utils.findRequiredViewAsType(view, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
        surveyQuestionActivity.mListOptions             = Utils.findRequiredViewAsType(view, R.id.listOptions, "field 'mListOptions'", ListView.class);
        surveyQuestionActivity.mButtonSubmit            = Utils.findRequiredViewAsType(view, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
        surveyQuestionActivity.mButtonPrev              = Utils.findRequiredViewAsType(view, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
        surveyQuestionActivity.mButtonNext              = Utils.findRequiredViewAsType(view, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
        surveyQuestionActivity.mProgressBar             = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        surveyQuestionActivity.mSurveySubjective        = Utils.findRequiredViewAsType(view, R.id.surveySubjective, "field 'mSurveySubjective'", AppCompatEditText.class);
        surveyQuestionActivity.subjectiveAnsTextCount   = Utils.findRequiredViewAsType(view, R.id.subjectiveAnsTextCount, "field 'subjectiveAnsTextCount'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind(){
        SurveyQuestionActivity surveyQuestionActivity = this.target;

        // Clearing target before the fields makes the call one-shot, so a second call finds null
        // and throws below.
        if(surveyQuestionActivity != null){
            this.target = null;
            surveyQuestionActivity.mQuestionNumber          = null;
            surveyQuestionActivity.mQuestionText            = null;
            surveyQuestionActivity.mListOptions             = null;
            surveyQuestionActivity.mButtonSubmit            = null;
            surveyQuestionActivity.mButtonPrev              = null;
            surveyQuestionActivity.mButtonNext              = null;
            surveyQuestionActivity.mProgressBar             = null;
            surveyQuestionActivity.mSurveySubjective        = null;
            surveyQuestionActivity.subjectiveAnsTextCount   = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
