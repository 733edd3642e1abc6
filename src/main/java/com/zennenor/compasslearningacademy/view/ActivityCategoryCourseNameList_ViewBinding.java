/*
 * Binds the toolbar, hours text, empty-state text and course list into
 * ActivityCategoryCourseNameList by id in the constructor; unbind() nulls them again and may be
 * called only once.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class ActivityCategoryCourseNameList_ViewBinding implements Unbinder {
  /**
   * Kept until unbind(); null afterwards marks the bindings as cleared.
   */
  private ActivityCategoryCourseNameList target;

  public ActivityCategoryCourseNameList_ViewBinding(ActivityCategoryCourseNameList target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or has another view type, so the layout must contain
    // all four views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.hoursText = Utils.findRequiredViewAsType(source, R.id.hourstext, "field 'hoursText'", AppCompatTextView.class);
    target.noSubcategoryAvailable = Utils.findRequiredViewAsType(source, R.id.no_subcategory, "field 'noSubcategoryAvailable'", AppCompatTextView.class);
    target.recyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerviewcatcourselist, "field 'recyclerViewCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityCategoryCourseNameList target = this.target;
    // Calling unbind() a second time throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.hoursText = null;
    target.noSubcategoryAvailable = null;
    target.recyclerViewCategory = null;
  }
}
