/*
 * Binds the user-progress fragment's spinner and pie chart from its inflated layout and clears
 * both again in unbind. Each lookup is required, so a missing id or a wrong view type makes the
 * constructor throw.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;
import com.github.mikephil.charting.charts.PieChart;

import butterknife.internal.Utils;

public class FragmentUserProgress_ViewBinding implements Unbinder {
  private FragmentUserProgress target;

  public FragmentUserProgress_ViewBinding(FragmentUserProgress target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
  }

  @Override
  public void unbind() {
    FragmentUserProgress target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mPieChart = null;
  }
}
