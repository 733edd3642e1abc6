/*
 * Fills FragmentAssignedCourses' four view fields (course recycler, progress bar, empty-course
 * text, page title) from an inflated layout and nulls them again on unbind. The constructor is
 * meant for the UI thread, and unbind may be called once.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;

public class FragmentAssignedCourses_ViewBinding implements Unbinder {
  private FragmentAssignedCourses target;

  @UiThread
  public FragmentAssignedCourses_ViewBinding(FragmentAssignedCourses target, View source) {
    // Stored so unbind can reach the same fragment later.
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw an exception naming the
    // field.
    target.recyclerCourses = Utils.findRequiredViewAsType(source, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.textNoCourse = Utils.findRequiredViewAsType(source, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
    target.textPageTitle = Utils.findRequiredViewAsType(source, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAssignedCourses target = this.target;
    // A repeated unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the fields keeps the fragment from holding views that no longer exist.
    target.recyclerCourses = null;
    target.progressBar = null;
    target.textNoCourse = null;
    target.textPageTitle = null;
  }
}
