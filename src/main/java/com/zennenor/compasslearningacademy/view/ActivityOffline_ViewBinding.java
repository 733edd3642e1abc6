/*
 * Assigns the toolbar, course list, progress bar and empty-state text of ActivityOffline from a
 * root view, and nulls them again on unbind.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class ActivityOffline_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind, which is how a repeated call is detected.
   */
  private ActivityOffline target;

  public ActivityOffline_ViewBinding(ActivityOffline target, View source) {
    this.target = target;

    // Optional lookups: a layout lacking one of these ids leaves that field null instead of
    // throwing.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecycleCourses = Utils.findOptionalViewAsType(source, R.id.recycleCourses, "field 'mRecycleCourses'", RecyclerView.class);
    target.mProgressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTextNoCourse = Utils.findOptionalViewAsType(source, R.id.textNoCourse, "field 'mTextNoCourse'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOffline target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecycleCourses = null;
    target.mProgressBar = null;
    target.mTextNoCourse = null;
  }
}
