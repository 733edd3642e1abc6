/*
 * Connects the dashboard fragment's view fields to the views of its inflated layout and later
 * clears them again. The constructor looks up each resource id under the given root view and
 * stores the typed result straight into the matching fragment field, so those fields cannot be
 * private. unbind reverses every assignment and may run only once per binding. The constructor
 * must run after inflation and before any code reads the fields, and after unbind the fragment
 * holds no reference to those views.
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

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

/**
 * One instance serves one fragment view; it keeps the fragment only so that unbind knows whose
 * fields to clear.
 */
public class FragmentUjjivanDashboard_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already released.
   */
  private FragmentUjjivanDashboard target;

  /**
   * Every lookup is required: if an id is absent under source, or the view there is not of the
   * stated class, findRequiredViewAsType throws with the quoted field name in its message, so
   * construction fails before the fragment sees a partly filled set of fields.
   */
  public FragmentUjjivanDashboard_ViewBinding(FragmentUjjivanDashboard target, View source) {
    this.target = target;

    target.recyclerLeaderboard = Utils.findRequiredViewAsType(source, R.id.recyclerHDFCLeaderboard, "field 'recyclerLeaderboard'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbarLeaderboard, "field 'progressBar'", ProgressBar.class);
    target.textNoLeaderboardData = Utils.findRequiredViewAsType(source, R.id.textNoLeaderboardData, "field 'textNoLeaderboardData'", AppCompatTextView.class);
    target.cardMyCourses = Utils.findRequiredViewAsType(source, R.id.cardMyCourses, "field 'cardMyCourses'", LinearLayout.class);
    target.cardMyProgress = Utils.findRequiredViewAsType(source, R.id.cardMyProgress, "field 'cardMyProgress'", LinearLayout.class);
    target.menuToDo = Utils.findRequiredViewAsType(source, R.id.layout_to_do, "field 'menuToDo'", RelativeLayout.class);
    target.menuExplore = Utils.findRequiredViewAsType(source, R.id.layout_explore, "field 'menuExplore'", RelativeLayout.class);
    target.menuKnowledgeCafe = Utils.findRequiredViewAsType(source, R.id.layout_knowledge_cafe, "field 'menuKnowledgeCafe'", RelativeLayout.class);
    // Field names and ids differ in places, such as userLeaderProfilePic read from
    // textLeaderProfilePic as a CircleImageView and userLeaderRank from textMyRank, so renaming a
    // layout id means editing the matching line here.
    target.userLeaderProfilePic = Utils.findRequiredViewAsType(source, R.id.textLeaderProfilePic, "field 'userLeaderProfilePic'", CircleImageView.class);
    target.userLeaderRank = Utils.findRequiredViewAsType(source, R.id.textMyRank, "field 'userLeaderRank'", AppCompatTextView.class);
    target.userLeaderName = Utils.findRequiredViewAsType(source, R.id.textLeaderName, "field 'userLeaderName'", AppCompatTextView.class);
    target.userLeaderPointsEarned = Utils.findRequiredViewAsType(source, R.id.textPointsEarned, "field 'userLeaderPointsEarned'", AppCompatTextView.class);
    target.textViewAllLeaders = Utils.findRequiredViewAsType(source, R.id.text_view_all_leaders, "field 'textViewAllLeaders'", AppCompatTextView.class);
    target.layoutILT = Utils.findRequiredViewAsType(source, R.id.layoutILT, "field 'layoutILT'", LinearLayout.class);
    target.layoutHRSaathi = Utils.findRequiredViewAsType(source, R.id.layout_HR_saathi, "field 'layoutHRSaathi'", LinearLayout.class);
    target.layoutSurvey = Utils.findRequiredViewAsType(source, R.id.layout_survey, "field 'layoutSurvey'", RelativeLayout.class);
    target.layoutHelp = Utils.findRequiredViewAsType(source, R.id.layoutHelp, "field 'layoutHelp'", LinearLayout.class);
    target.layoutQuiz = Utils.findRequiredViewAsType(source, R.id.layout_quiz, "field 'layoutQuiz'", RelativeLayout.class);
    target.layoutPoll = Utils.findRequiredViewAsType(source, R.id.layout_poll, "field 'layoutPoll'", RelativeLayout.class);
    target.cardContinueLearning = Utils.findRequiredViewAsType(source, R.id.card_continue_learning, "field 'cardContinueLearning'", CardView.class);
    target.cardSurvey = Utils.findRequiredViewAsType(source, R.id.card_survey, "field 'cardSurvey'", CardView.class);
    target.cardCalender = Utils.findRequiredViewAsType(source, R.id.card_calender, "field 'cardCalender'", CardView.class);
    target.cardTeam = Utils.findRequiredViewAsType(source, R.id.card_my_team, "field 'cardTeam'", CardView.class);
    // A second RecyclerView, bound from a different id than recyclerLeaderboard above, so the two
    // fields are not interchangeable.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerviewimages, "field 'recyclerView'", RecyclerView.class);
    target.pictureLayout = Utils.findRequiredViewAsType(source, R.id.pictureLayout, "field 'pictureLayout'", RelativeLayout.class);
    target.mUserProgressPieChart = Utils.findRequiredViewAsType(source, R.id.userProgressPieChart, "field 'mUserProgressPieChart'", PieChart.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", RelativeLayout.class);
    target.mProgressBarUserProgress = Utils.findRequiredViewAsType(source, R.id.progressBarUserProgress, "field 'mProgressBarUserProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FragmentUjjivanDashboard target = this.target;
    // A second unbind call throws instead of doing nothing, which makes double cleanup visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding itself also stops
    // holding the fragment.
    this.target = null;

    // Each field assigned in the constructor is reset to null here; a field added above needs a
    // matching line in this list, or the fragment keeps that view after unbind.
    target.recyclerLeaderboard = null;
    target.progressBar = null;
    target.textNoLeaderboardData = null;
    target.cardMyCourses = null;
    target.cardMyProgress = null;
    target.menuToDo = null;
    target.menuExplore = null;
    target.menuKnowledgeCafe = null;
    target.userLeaderProfilePic = null;
    target.userLeaderRank = null;
    target.userLeaderName = null;
    target.userLeaderPointsEarned = null;
    target.textViewAllLeaders = null;
    target.layoutILT = null;
    target.layoutHRSaathi = null;
    target.layoutSurvey = null;
    target.layoutHelp = null;
    target.layoutQuiz = null;
    target.layoutPoll = null;
    target.cardContinueLearning = null;
    target.cardSurvey = null;
    target.cardCalender = null;
    target.cardTeam = null;
    target.recyclerView = null;
    target.pictureLayout = null;
    target.mUserProgressPieChart = null;
    target.mLayout1 = null;
    target.mProgressBarUserProgress = null;
  }
}
