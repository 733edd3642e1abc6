/*
 * Fills the five view fields of ActivityUserProgress from the layout by id when ButterKnife.bind
 * runs, and sets them back to null on unbind.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;
import com.github.mikephil.charting.charts.PieChart;

public class ActivityUserProgress_ViewBinding implements Unbinder {
  private ActivityUserProgress target;

  public ActivityUserProgress_ViewBinding(ActivityUserProgress target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the layout has no view with that id, or if the view
    // is not of the given type, so the layout must keep all five ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
    target.imgButtonSyncChart = Utils.findRequiredViewAsType(source, R.id.syncData, "field 'imgButtonSyncChart'", AppCompatImageButton.class);
    target.mShowDetails = Utils.findRequiredViewAsType(source, R.id.showDetails, "field 'mShowDetails'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivityUserProgress target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mProgressBar = null;
    target.mPieChart = null;
    target.imgButtonSyncChart = null;
    target.mShowDetails = null;
  }
}
