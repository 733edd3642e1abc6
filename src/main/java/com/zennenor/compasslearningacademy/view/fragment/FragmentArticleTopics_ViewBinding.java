/*
 * Fills FragmentArticleTopics' four view fields (progress bar, topic recycler, search box,
 * empty-state text) from its inflated layout and clears them on unbind. ButterKnife.bind builds it
 * in onCreateView, and unbind may run only once.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;

public class FragmentArticleTopics_ViewBinding implements Unbinder {
  private FragmentArticleTopics target;

  @UiThread
  public FragmentArticleTopics_ViewBinding(FragmentArticleTopics target, View source) {
    // Remembered so unbind can null the same fragment's fields.
    this.target = target;

    // Fails with an exception naming the field if the id is absent from source or holds a view of
    // another type.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mArticleTopics = Utils.findRequiredViewAsType(source, R.id.recycleArticleTopic, "field 'mArticleTopics'", RecyclerView.class);
    target.editSearchArticleTopic = Utils.findRequiredViewAsType(source, R.id.editSearchArticleTopic, "field 'editSearchArticleTopic'", AppCompatEditText.class);
    target.txtNoArticleTopic = Utils.findRequiredViewAsType(source, R.id.noArticleTopic, "field 'txtNoArticleTopic'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentArticleTopics target = this.target;
    // Guards against a second unbind, which would otherwise have nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding destroyed views.
    target.mProgressBar = null;
    target.mArticleTopics = null;
    target.editSearchArticleTopic = null;
    target.txtNoArticleTopic = null;
  }
}
