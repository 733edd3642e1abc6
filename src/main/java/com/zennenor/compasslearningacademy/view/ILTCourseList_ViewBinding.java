/*
 * Connects the four view fields of ILTCourseList to the views in its layout, and disconnects them
 * again. The constructor looks up each id in source and assigns the cast view; it fails with the
 * quoted field name if a view is missing or has the wrong type. unbind sets the same fields back
 * to null.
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

public class ILTCourseList_ViewBinding implements Unbinder {
  private ILTCourseList target;

  /**
   * findRequiredViewAsType throws when an id is absent, so the layout must contain all four views.
   */
  public ILTCourseList_ViewBinding(ILTCourseList target, View source) {
    this.target = target;

    target.mRecycleILTCourses = Utils.findRequiredViewAsType(source, R.id.recycleILTCourses, "field 'mRecycleILTCourses'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mNoILTCourse = Utils.findRequiredViewAsType(source, R.id.noILTCourse, "field 'mNoILTCourse'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ILTCourseList target = this.target;
    // The first unbind clears target, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleILTCourses = null;
    target.mProgressBar = null;
    target.toolbar = null;
    target.mNoILTCourse = null;
  }
}
