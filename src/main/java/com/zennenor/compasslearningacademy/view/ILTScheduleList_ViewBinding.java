/*
 * Ties the recycler, progress bar, toolbar and empty-state text of ILTScheduleList to their layout
 * ids, and releases them later. The constructor assigns each field from source by id, throwing
 * with the field's name when the view is absent or of another type. unbind sets the same four
 * fields back to null, and it can run only once.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;

public class ILTScheduleList_ViewBinding implements Unbinder {
  private ILTScheduleList target;

  /**
   * All four ids must be present in the layout inflated for the target.
   */
  public ILTScheduleList_ViewBinding(ILTScheduleList target, View source) {
    this.target = target;

    target.mRecycleILTSchedules = Utils.findRequiredViewAsType(source, R.id.recycleILTSchedules, "field 'mRecycleILTSchedules'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mNoILTSchedules = Utils.findRequiredViewAsType(source, R.id.noILTSchedules, "field 'mNoILTSchedules'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ILTScheduleList target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleILTSchedules = null;
    target.mProgressBar = null;
    target.toolbar = null;
    target.mNoILTSchedules = null;
  }
}
