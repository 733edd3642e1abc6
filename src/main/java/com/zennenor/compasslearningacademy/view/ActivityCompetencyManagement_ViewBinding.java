/*
 * Binds the toolbar, tab layout and pager into ActivityCompetencyManagement by id; unbind() clears
 * them and fails on a second call.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class ActivityCompetencyManagement_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which marks the bindings as released.
   */
  private ActivityCompetencyManagement target;

  public ActivityCompetencyManagement_ViewBinding(ActivityCompetencyManagement target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ActivityCompetencyManagement target = this.target;
    // A repeated unbind() call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
