/*
 * Connects the four view fields of OpinionPollListActivity to views in its inflated layout, and
 * clears them again. The constructor looks up each id in source and casts the view to the field's
 * type; if a view is missing or has the wrong type, it fails with a message naming the field.
 * unbind nulls the fields and may run only once, because a second call finds target already null
 * and throws IllegalStateException.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

public class OpinionPollListActivity_ViewBinding implements Unbinder {
  private OpinionPollListActivity target;

  public OpinionPollListActivity_ViewBinding(OpinionPollListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoPolls = Utils.findRequiredViewAsType(source, R.id.noPolls, "field 'mNoPolls'", AppCompatTextView.class);
    target.mRecyclerPollList = Utils.findRequiredViewAsType(source, R.id.recyclerPollList, "field 'mRecyclerPollList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OpinionPollListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mProgressBar = null;
    target.mNoPolls = null;
    target.mRecyclerPollList = null;
  }
}
