/*
 * Connects the social menu activity's toolbar, app bar and nine card fields to views in an
 * inflated layout, and clears them again on unbind(). The constructor must run before the activity
 * touches the cards. unbind() may run only once, since it nulls the stored target on the first
 * call.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;
import com.google.android.material.appbar.AppBarLayout;

import butterknife.internal.Utils;

public class ActivitySocial_ViewBinding implements Unbinder {
  private ActivitySocial target;

  /**
   * Optional lookups leave a field null when its id is missing from the layout. The activity then
   * calls setOnClickListener on that card without a null check, so that call would throw.
   */
  public ActivitySocial_ViewBinding(ActivitySocial target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.cardNewsUpdate = Utils.findOptionalViewAsType(source, R.id.cardNewsUpdate, "field 'cardNewsUpdate'", CardView.class);
    target.cardMediaLibrary = Utils.findOptionalViewAsType(source, R.id.cardMediaLibrary, "field 'cardMediaLibrary'", CardView.class);
    target.cardInterestingArticle = Utils.findOptionalViewAsType(source, R.id.cardInterestingArticle, "field 'cardInterestingArticle'", CardView.class);
    target.cardQuizCorner = Utils.findOptionalViewAsType(source, R.id.cardQuizCorner, "field 'cardQuizCorner'", CardView.class);
    target.cardSurveySection = Utils.findOptionalViewAsType(source, R.id.cardSurveySection, "field 'cardSurveySection'", CardView.class);
    target.cardOpinionPoll = Utils.findOptionalViewAsType(source, R.id.cardOpinionPoll, "field 'cardOpinionPoll'", CardView.class);
    target.cardPublication = Utils.findOptionalViewAsType(source, R.id.cardPublication, "field 'cardPublication'", CardView.class);
    target.cardCentralLibrary = Utils.findOptionalViewAsType(source, R.id.cardCentralLibrary, "field 'cardCentralLibrary'", CardView.class);
    target.cardPolicyDocuments = Utils.findOptionalViewAsType(source, R.id.cardPolicyDocuments, "field 'cardPolicyDocuments'", CardView.class);
  }

  @Override
  public void unbind() {
    // A second call finds the target already null and throws. Otherwise every bound field is reset
    // to null, and the activity keeps no view references after unbinding.
    ActivitySocial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.cardNewsUpdate = null;
    target.cardMediaLibrary = null;
    target.cardInterestingArticle = null;
    target.cardQuizCorner = null;
    target.cardSurveySection = null;
    target.cardOpinionPoll = null;
    target.cardPublication = null;
    target.cardCentralLibrary = null;
    target.cardPolicyDocuments = null;
  }
}
