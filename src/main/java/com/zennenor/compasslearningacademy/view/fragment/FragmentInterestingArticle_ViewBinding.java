/*
 * Copies three views from an inflated layout into a FragmentInterestingArticle's fields, then
 * clears them again on unbind. The constructor looks up each view by id and type. The recycler
 * field is bound to the recycleArticleCategories id.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class FragmentInterestingArticle_ViewBinding implements Unbinder {
  private FragmentInterestingArticle target;

  public FragmentInterestingArticle_ViewBinding(FragmentInterestingArticle target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or its view is not of the
    // given class, so the layout must contain all three ids.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNOInterestingArticle = Utils.findRequiredViewAsType(source, R.id.noInterestingArticle, "field 'mNOInterestingArticle'", AppCompatTextView.class);
    target.mRecycleInterestingArticle = Utils.findRequiredViewAsType(source, R.id.recycleArticleCategories, "field 'mRecycleInterestingArticle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentInterestingArticle target = this.target;
    // unbind works once: a second call finds target already null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mNOInterestingArticle = null;
    target.mRecycleInterestingArticle = null;
  }
}
