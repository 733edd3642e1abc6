/*
 * Connects the dashboard fragment's annotated fields to views in an inflated layout. The
 * constructor looks up each id in the given root view and assigns the fragment's package-private
 * fields directly, while unbind only drops the stored fragment reference.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;

public class FragmentHDFCDashboard_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind.
   */
  private FragmentHDFCDashboard target;

  public FragmentHDFCDashboard_ViewBinding(FragmentHDFCDashboard target, View source) {
    this.target = target;

    // Each lookup throws, with a message that uses the quoted field description, if the id is
    // absent from source or the view has another type. A layout missing any of these nine views
    // therefore fails to bind.
    target.textDayWishing = Utils.findRequiredViewAsType(source, R.id.textDayWishes, "field 'textDayWishing'", AppCompatTextView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.textUserNAme, "field 'textUserName'", AppCompatTextView.class);
    target.recyclerLeaderboard = Utils.findRequiredViewAsType(source, R.id.recyclerHDFCLeaderboard, "field 'recyclerLeaderboard'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbarLeaderboard, "field 'progressBar'", ProgressBar.class);
    target.textNoLeaderboardData = Utils.findRequiredViewAsType(source, R.id.textNoLeaderboardData, "field 'textNoLeaderboardData'", AppCompatTextView.class);
    target.cardLearningPath = Utils.findRequiredViewAsType(source, R.id.cardLearningPath, "field 'cardLearningPath'", CardView.class);
    target.cardAlternativeLearning = Utils.findRequiredViewAsType(source, R.id.cardAlternativeLearning, "field 'cardAlternativeLearning'", CardView.class);
    target.cardOpinionPoll = Utils.findRequiredViewAsType(source, R.id.cardOpinionPoll, "field 'cardOpinionPoll'", CardView.class);
    target.cardCatalogue = Utils.findRequiredViewAsType(source, R.id.cardCatelogue, "field 'cardCatalogue'", CardView.class);
  }

  @Override
  public void unbind() {
    // The fragment's view fields are not cleared here, so they still point at the old views after
    // this call.
    target = null;
  }
}
