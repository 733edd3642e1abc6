/*
 * ButterKnife binding for SurveyActivity: the constructor assigns the spinner, empty-list text,
 * toolbar and recycler fields from views found by id, with null for any id missing from the
 * layout. unbind resets those fields and may run only once.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class SurveyActivity_ViewBinding implements Unbinder {
  private SurveyActivity target;

  public SurveyActivity_ViewBinding(SurveyActivity target, View source) {
    this.target = target;

    // A view of an unexpected class throws with the quoted field name, while a missing one is
    // simply left null.
    target.mProgressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoSurvey = Utils.findOptionalViewAsType(source, R.id.noSurvey, "field 'mNoSurvey'", AppCompatTextView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerSurveyList = Utils.findOptionalViewAsType(source, R.id.recyclerSurveyList, "field 'mRecyclerSurveyList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SurveyActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mNoSurvey = null;
    target.toolbar = null;
    target.mRecyclerSurveyList = null;
  }
}
