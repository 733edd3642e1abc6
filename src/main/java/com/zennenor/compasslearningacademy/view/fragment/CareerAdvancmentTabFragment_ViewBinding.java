/*
 * Assigns eleven views from the inflated tab layout to the fragment's fields: three recycler
 * views, a progress bar, an image button, five text views and a relative layout. The constructor
 * must run before unbind. unbind nulls every one of those fields so the fragment no longer holds
 * the old views, and it throws if called twice.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class CareerAdvancmentTabFragment_ViewBinding implements Unbinder {
  private CareerAdvancmentTabFragment target;

  public CareerAdvancmentTabFragment_ViewBinding(CareerAdvancmentTabFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.recyclerCourses = Utils.findRequiredViewAsType(source, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.imageButtonMore = Utils.findRequiredViewAsType(source, R.id.imageButtonMore, "field 'imageButtonMore'", AppCompatImageButton.class);
    target.textNoCourse = Utils.findRequiredViewAsType(source, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
    target.textPageTitle = Utils.findRequiredViewAsType(source, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
    // The field and the id are spelled differently here. Each must keep matching its own
    // declaration: the field in the fragment and the id in the layout.
    target.recyclerAddedDtreamRolesList = Utils.findRequiredViewAsType(source, R.id.recyclerAddedDreamRolesList, "field 'recyclerAddedDtreamRolesList'", RecyclerView.class);
    target.recyclerrecommenedJobRole = Utils.findRequiredViewAsType(source, R.id.recyclerrecommenedJobRole, "field 'recyclerrecommenedJobRole'", RecyclerView.class);
    target.masterTestName = Utils.findRequiredViewAsType(source, R.id.masterTestName, "field 'masterTestName'", TextView.class);
    target.testText = Utils.findRequiredViewAsType(source, R.id.testText, "field 'testText'", TextView.class);
    target.recommedroleText = Utils.findRequiredViewAsType(source, R.id.recommedroleText, "field 'recommedroleText'", TextView.class);
    target.relativeTest = Utils.findRequiredViewAsType(source, R.id.relativeTest, "field 'relativeTest'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CareerAdvancmentTabFragment target = this.target;
    // A null target means unbind already ran. The exception stops a second pass from touching a
    // fragment that has moved on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so adding a binding above also needs a
    // matching line in this block.
    target.recyclerCourses = null;
    target.progressBar = null;
    target.imageButtonMore = null;
    target.textNoCourse = null;
    target.textPageTitle = null;
    target.recyclerAddedDtreamRolesList = null;
    target.recyclerrecommenedJobRole = null;
    target.masterTestName = null;
    target.testText = null;
    target.recommedroleText = null;
    target.relativeTest = null;
  }
}
