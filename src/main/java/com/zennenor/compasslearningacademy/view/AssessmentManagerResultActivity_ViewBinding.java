/*
 * Binds the nine views that AssessmentManagerResultActivity marks with @BindView into its fields,
 * then releases them. Each is found by id inside the source view and cast to its field's class.
 * unbind nulls those nine fields and succeeds only once.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

//
// ================================================================================================
// class: AssessmentManagerResultActivity_ViewBinding
// ================================================================================================
//
public class AssessmentManagerResultActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind nulls it, so a second unbind call sees null and throws.
   */
  private AssessmentManagerResultActivity target;

  /**
   * Called through ButterKnife.bind in the activity's onCreate. A missing id or a view of the
   * wrong class throws IllegalStateException naming the quoted field.
   */
  public AssessmentManagerResultActivity_ViewBinding(AssessmentManagerResultActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mPassLayout = Utils.findRequiredViewAsType(source, R.id.passLayout, "field 'mPassLayout'", LinearLayout.class);
    target.mObtainedMarks = Utils.findRequiredViewAsType(source, R.id.obtainedMarks, "field 'mObtainedMarks'", AppCompatTextView.class);
    target.mTotalMarks = Utils.findRequiredViewAsType(source, R.id.totalMarks, "field 'mTotalMarks'", AppCompatTextView.class);
    target.mPercentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'mPercentage'", AppCompatTextView.class);
    target.mButtonBackToCourse = Utils.findRequiredViewAsType(source, R.id.buttonBackToCourse, "field 'mButtonBackToCourse'", AppCompatButton.class);
    target.mResultStatus = Utils.findRequiredViewAsType(source, R.id.resultStatus, "field 'mResultStatus'", AppCompatTextView.class);
    target.mPassResultText = Utils.findRequiredViewAsType(source, R.id.passResultText, "field 'mPassResultText'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so the guard rejects any repeated call.
    AssessmentManagerResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field becomes null here, so activity code must not touch these views after
    // unbind.
    target.toolbar = null;
    target.mPassLayout = null;
    target.mObtainedMarks = null;
    target.mTotalMarks = null;
    target.mPercentage = null;
    target.mButtonBackToCourse = null;
    target.mResultStatus = null;
    target.mPassResultText = null;
    target.mProgressBar = null;
  }
}
