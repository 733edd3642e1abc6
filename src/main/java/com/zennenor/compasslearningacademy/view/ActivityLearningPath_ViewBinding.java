/*
 * Fills the four view fields of an ActivityLearningPath (container, toolbar, tab layout and pager)
 * from an inflated layout. unbind() nulls them again and is allowed only once.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class ActivityLearningPath_ViewBinding implements Unbinder {
  private ActivityLearningPath target;

  public ActivityLearningPath_ViewBinding(ActivityLearningPath target, View source) {
    this.target = target;

    // The ids match the @BindView annotations on the activity's fields; a missing view throws with
    // the quoted field name.
    target.container = Utils.findRequiredViewAsType(source, R.id.learningPathContainer, "field 'container'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayoutLearningPath, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.learningPathPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ActivityLearningPath target = this.target;
    // A repeated unbind() throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.mViewPager = null;
  }
}
