/*
 * Fills the dashboard fragment's view fields from a root view and clears them again on unbind.
 * ButterKnife.bind(this, rootView) in the fragment's onCreateView creates this binder, which holds
 * the fragment as its target. The constructor looks up each field's view by id and checks its
 * expected type. unbind nulls those same fields and drops the target, and it can run only once.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;
import com.github.mikephil.charting.charts.PieChart;

import butterknife.internal.Utils;

public class FragmentDashboardDesign2_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are active; unbind sets it to null to mark them as cleared.
   */
  private FragmentDashboardDesign2 target;

  /**
   * Each lookup is required: a missing view or one of the wrong type throws. The quoted field
   * description appears in that exception's message.
   */
  public FragmentDashboardDesign2_ViewBinding(FragmentDashboardDesign2 target, View source) {
    this.target = target;

    // The assignment order does not matter, since each field is looked up independently in the
    // same source view.
    target.mProgressBarUserProgress = Utils.findRequiredViewAsType(source, R.id.progressBarUserProgress, "field 'mProgressBarUserProgress'", ProgressBar.class);
    target.mUserProgressPieChart = Utils.findRequiredViewAsType(source, R.id.userProgressPieChart, "field 'mUserProgressPieChart'", PieChart.class);
    target.mProgressLeaderBoard = Utils.findRequiredViewAsType(source, R.id.progressLeaderBoard, "field 'mProgressLeaderBoard'", ProgressBar.class);
    target.mRecyclerLeaderBoard = Utils.findRequiredViewAsType(source, R.id.recyclerLeaderBoard, "field 'mRecyclerLeaderBoard'", RecyclerView.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", RelativeLayout.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'mLayout2'", LinearLayout.class);
    target.mLayout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'mLayout3'", LinearLayout.class);
    target.mNoUser = Utils.findRequiredViewAsType(source, R.id.noUser, "field 'mNoUser'", AppCompatTextView.class);
    target.cardMyTeam = Utils.findRequiredViewAsType(source, R.id.cardMyTeam, "field 'cardMyTeam'", CardView.class);
    target.cardCategorization = Utils.findRequiredViewAsType(source, R.id.cardCategorization, "field 'cardCategorization'", CardView.class);
    target.cardMyCourses = Utils.findRequiredViewAsType(source, R.id.cardMyCourses, "field 'cardMyCourses'", CardView.class);
    target.cardOpinionPoll = Utils.findRequiredViewAsType(source, R.id.cardOpinionPoll, "field 'cardOpinionPoll'", CardView.class);
    target.cardAttendance = Utils.findRequiredViewAsType(source, R.id.cardAttendance, "field 'cardAttendance'", CardView.class);
    target.cardSurvey = Utils.findRequiredViewAsType(source, R.id.cardSurvey, "field 'cardSurvey'", CardView.class);
    target.cardSocial = Utils.findRequiredViewAsType(source, R.id.cardSocial, "field 'cardSocial'", CardView.class);
    target.cardLeaderBoard = Utils.findRequiredViewAsType(source, R.id.cardLeaderBoard, "field 'cardLeaderBoard'", CardView.class);
    target.cardCatelogue = Utils.findRequiredViewAsType(source, R.id.cardCatelogue, "field 'cardCatelogue'", CardView.class);
    target.cardToDoList = Utils.findRequiredViewAsType(source, R.id.cardToDoList, "field 'cardToDoList'", CardView.class);
    target.viewall = Utils.findRequiredViewAsType(source, R.id.viewAllid, "field 'viewall'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FragmentDashboardDesign2 target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled, so the guard above catches any
    // repeated call.
    this.target = null;

    // Nulling every bound field releases the fragment's references to the views, and any later use
    // of these fields by the fragment would then throw a NullPointerException.
    target.mProgressBarUserProgress = null;
    target.mUserProgressPieChart = null;
    target.mProgressLeaderBoard = null;
    target.mRecyclerLeaderBoard = null;
    target.mLayout1 = null;
    target.mLayout2 = null;
    target.mLayout3 = null;
    target.mNoUser = null;
    target.cardMyTeam = null;
    target.cardCategorization = null;
    target.cardMyCourses = null;
    target.cardOpinionPoll = null;
    target.cardAttendance = null;
    target.cardSurvey = null;
    target.cardSocial = null;
    target.cardLeaderBoard = null;
    target.cardCatelogue = null;
    target.cardToDoList = null;
    target.viewall = null;
  }
}
