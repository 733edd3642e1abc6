/*
 * Attaches the views of an AssessmentDetailsActivity layout to that activity's fields and detaches
 * them afterwards. The ids span assessment details (course image and titles, passing percentage,
 * question count, duration, attempts, start button) and results (obtained and total marks,
 * percentage, pass and fail layouts, review, retake and back-to-course buttons). All thirty-two
 * are looked up in one pass, so every id must exist in the layout the source view comes from.
 * unbind nulls the same thirty-two fields and may be called only once.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

//
// ================================================================================================
// class: AssessmentDetailsActivity_ViewBinding
// ================================================================================================
//
public class AssessmentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null and treats a later null as bindings already
   * cleared.
   */
  private AssessmentDetailsActivity target;

  /**
   * findRequiredViewAsType searches source for each id and casts the result. A missing id or wrong
   * class throws IllegalStateException naming the quoted field, and any fields after it stay
   * unassigned.
   */
  public AssessmentDetailsActivity_ViewBinding(AssessmentDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'mCourseImage'", AppCompatImageView.class);
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.courseTitle, "field 'mCourseTitle'", AppCompatTextView.class);
    target.mModuleTitle = Utils.findRequiredViewAsType(source, R.id.moduleTitle, "field 'mModuleTitle'", AppCompatTextView.class);
    target.mPassingPercentage = Utils.findRequiredViewAsType(source, R.id.passingPercentage, "field 'mPassingPercentage'", AppCompatTextView.class);
    target.mNumberOfQues = Utils.findRequiredViewAsType(source, R.id.numberOfQues, "field 'mNumberOfQues'", AppCompatTextView.class);
    target.mCourseDuration = Utils.findRequiredViewAsType(source, R.id.courseDuration, "field 'mCourseDuration'", AppCompatTextView.class);
    target.mCourseAttempts = Utils.findRequiredViewAsType(source, R.id.courseAttempts, "field 'mCourseAttempts'", AppCompatTextView.class);
    target.mButtonStart = Utils.findRequiredViewAsType(source, R.id.buttonStart, "field 'mButtonStart'", AppCompatButton.class);
    target.mModuleLayout = Utils.findRequiredViewAsType(source, R.id.moduleLayout, "field 'mModuleLayout'", LinearLayout.class);
    target.mTotalLayout = Utils.findRequiredViewAsType(source, R.id.totalLayout, "field 'mTotalLayout'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // Each container is bound with its own class: mResult_content is a RelativeLayout and
    // mDetail_content is a ConstraintLayout. Changing either in XML means changing the class
    // argument here too.
    target.mResult_content = Utils.findRequiredViewAsType(source, R.id.result_content, "field 'mResult_content'", RelativeLayout.class);
    target.mDetail_content = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'mDetail_content'", ConstraintLayout.class);
    target.mObtainedMarks = Utils.findRequiredViewAsType(source, R.id.obtainedMarks, "field 'mObtainedMarks'", AppCompatTextView.class);
    target.mPercentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'mPercentage'", AppCompatTextView.class);
    target.mTotalMarks = Utils.findRequiredViewAsType(source, R.id.totalMarks, "field 'mTotalMarks'", AppCompatTextView.class);
    target.mButtonBackToCourse = Utils.findRequiredViewAsType(source, R.id.buttonBackToCourse, "field 'mButtonBackToCourse'", AppCompatButton.class);
    target.mPassLayout = Utils.findRequiredViewAsType(source, R.id.passLayout, "field 'mPassLayout'", LinearLayout.class);
    target.mFailLayout = Utils.findRequiredViewAsType(source, R.id.failLayout, "field 'mFailLayout'", LinearLayout.class);
    target.totalmarkslayout = Utils.findRequiredViewAsType(source, R.id.totalmarkslayout, "field 'totalmarkslayout'", LinearLayout.class);
    // textIsNegativeMarking reads the id txtIsNegativeAttendance, so layout edits must keep that
    // id, not the field's name.
    target.textIsNegativeMarking = Utils.findRequiredViewAsType(source, R.id.txtIsNegativeAttendance, "field 'textIsNegativeMarking'", AppCompatTextView.class);
    target.subjectiveReviewLayout = Utils.findRequiredViewAsType(source, R.id.subjective_result, "field 'subjectiveReviewLayout'", LinearLayout.class);
    target.btnRetakeAss = Utils.findRequiredViewAsType(source, R.id.buttonRetakeAss, "field 'btnRetakeAss'", AppCompatButton.class);
    target.mButtonReviewAnswer = Utils.findRequiredViewAsType(source, R.id.buttonReviewAnswer, "field 'mButtonReviewAnswer'", AppCompatButton.class);
    // textCourseTitle and textModuleTitle come from courseTitleValue and moduleTitleValue. They
    // are different views from mCourseTitle and mModuleTitle, which read courseTitle and
    // moduleTitle above.
    target.textCourseTitle = Utils.findRequiredViewAsType(source, R.id.courseTitleValue, "field 'textCourseTitle'", AppCompatTextView.class);
    target.textModuleTitle = Utils.findRequiredViewAsType(source, R.id.moduleTitleValue, "field 'textModuleTitle'", AppCompatTextView.class);
    target.layout_ass_details = Utils.findRequiredViewAsType(source, R.id.layout_ass_details, "field 'layout_ass_details'", RelativeLayout.class);
    target.passResultText = Utils.findRequiredViewAsType(source, R.id.passResultText, "field 'passResultText'", AppCompatTextView.class);
    target.negativestatus = Utils.findRequiredViewAsType(source, R.id.negativestatus, "field 'negativestatus'", AppCompatTextView.class);
    target.totalattempts = Utils.findRequiredViewAsType(source, R.id.totalattempts, "field 'totalattempts'", AppCompatTextView.class);
    // cardpercentage is a CardView, the only card bound here, and must stay a CardView in the
    // layout for the cast to pass.
    target.cardpercentage = Utils.findRequiredViewAsType(source, R.id.cardpercentage, "field 'cardpercentage'", CardView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first, so any repeated unbind fails the null
    // check.
    AssessmentDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views. Reading any of them after
    // this returns null.
    target.toolbar = null;
    target.mCourseImage = null;
    target.mCourseTitle = null;
    target.mModuleTitle = null;
    target.mPassingPercentage = null;
    target.mNumberOfQues = null;
    target.mCourseDuration = null;
    target.mCourseAttempts = null;
    target.mButtonStart = null;
    target.mModuleLayout = null;
    target.mTotalLayout = null;
    target.mProgressBar = null;
    target.mResult_content = null;
    target.mDetail_content = null;
    target.mObtainedMarks = null;
    target.mPercentage = null;
    target.mTotalMarks = null;
    target.mButtonBackToCourse = null;
    target.mPassLayout = null;
    target.mFailLayout = null;
    target.totalmarkslayout = null;
    target.textIsNegativeMarking = null;
    target.subjectiveReviewLayout = null;
    target.btnRetakeAss = null;
    target.mButtonReviewAnswer = null;
    target.textCourseTitle = null;
    target.textModuleTitle = null;
    target.layout_ass_details = null;
    target.passResultText = null;
    target.negativestatus = null;
    target.totalattempts = null;
    target.cardpercentage = null;
  }
}
