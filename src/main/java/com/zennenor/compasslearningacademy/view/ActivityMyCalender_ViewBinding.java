/*
 * Assigns the thirteen view fields of an ActivityMyCalender from an inflated layout: the spinners,
 * progress bar, empty-state text, list, refresh button, three calendars, academy text and a
 * layout. The constructor must run before the activity uses these fields. unbind() detaches the
 * activity and nulls each field it set, and it fails if called twice.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.applandeo.materialcalendarview.CalendarView;
import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class ActivityMyCalender_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind().
   */
  private ActivityMyCalender target;

  public ActivityMyCalender_ViewBinding(ActivityMyCalender target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Month and year are separate spinners; organizationSpinner below is a third.
    target.mMonthSpinner = Utils.findRequiredViewAsType(source, R.id.monthSpinner, "field 'mMonthSpinner'", AppCompatSpinner.class);
    target.mYearSpinner = Utils.findRequiredViewAsType(source, R.id.yearSpinner, "field 'mYearSpinner'", AppCompatSpinner.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoEvent = Utils.findRequiredViewAsType(source, R.id.noEvent, "field 'mNoEvent'", AppCompatTextView.class);
    target.mRecycleCalender = Utils.findRequiredViewAsType(source, R.id.recycleCalender, "field 'mRecycleCalender'", RecyclerView.class);
    target.mRefreshButton = Utils.findRequiredViewAsType(source, R.id.refreshButton, "field 'mRefreshButton'", AppCompatButton.class);
    // Three separate calendar views are bound from three ids, one per field.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarViewTrainer = Utils.findRequiredViewAsType(source, R.id.calendarViewTrainer, "field 'calendarViewTrainer'", CalendarView.class);
    target.calendarViewOrg = Utils.findRequiredViewAsType(source, R.id.calendarViewOrg, "field 'calendarViewOrg'", CalendarView.class);
    target.organizationSpinner = Utils.findRequiredViewAsType(source, R.id.organizationSpinner, "field 'organizationSpinner'", AppCompatSpinner.class);
    target.academyText = Utils.findRequiredViewAsType(source, R.id.academyText, "field 'academyText'", AppCompatTextView.class);
    // The field named spinner holds a RelativeLayout, not a spinner widget.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivityMyCalender target = this.target;
    // unbind() works only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields the constructor set, so the activity holds no views once unbound.
    target.toolbar = null;
    target.mMonthSpinner = null;
    target.mYearSpinner = null;
    target.mProgressBar = null;
    target.mNoEvent = null;
    target.mRecycleCalender = null;
    target.mRefreshButton = null;
    target.calendarView = null;
    target.calendarViewTrainer = null;
    target.calendarViewOrg = null;
    target.organizationSpinner = null;
    target.academyText = null;
    target.spinner = null;
  }
}
