/*
 * Connects the view fields of ActivityOfflineCourseDetails to the views under a given root and
 * clears them again. The constructor assigns each field from its layout id, and unbind nulls them
 * once; the target reference is cleared first, so a second unbind throws.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class ActivityOfflineCourseDetails_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the bindings as already cleared.
   */
  private ActivityOfflineCourseDetails target;

  public ActivityOfflineCourseDetails_ViewBinding(ActivityOfflineCourseDetails target, View source) {
    this.target = target;

    // The optional lookup leaves a field null when the id is absent from the source view instead
    // of failing, so code using these fields has to tolerate a null view.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.imageCourse = Utils.findOptionalViewAsType(source, R.id.imageCourse, "field 'imageCourse'", AppCompatImageView.class);
    target.courseCode = Utils.findOptionalViewAsType(source, R.id.courseCode, "field 'courseCode'", AppCompatTextView.class);
    target.language = Utils.findOptionalViewAsType(source, R.id.language, "field 'language'", AppCompatTextView.class);
    target.courseType = Utils.findOptionalViewAsType(source, R.id.courseType, "field 'courseType'", AppCompatTextView.class);
    target.courseTitleText = Utils.findOptionalViewAsType(source, R.id.courseTitleText, "field 'courseTitleText'", AppCompatTextView.class);
    target.courseDescription = Utils.findOptionalViewAsType(source, R.id.courseDescription, "field 'courseDescription'", AppCompatTextView.class);
    target.moduleRecycleView = Utils.findOptionalViewAsType(source, R.id.moduleRecycleView, "field 'moduleRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOfflineCourseDetails target = this.target;
    // A second call throws IllegalStateException because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.imageCourse = null;
    target.courseCode = null;
    target.language = null;
    target.courseType = null;
    target.courseTitleText = null;
    target.courseDescription = null;
    target.moduleRecycleView = null;
  }
}
