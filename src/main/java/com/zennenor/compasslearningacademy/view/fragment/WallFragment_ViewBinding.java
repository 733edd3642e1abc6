/*
 * Connects WallFragment's three view fields to views in an inflated layout and clears them again.
 * ButterKnife.bind constructs it, and calling unbind on the returned Unbinder releases the
 * references.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.Utils;

public class WallFragment_ViewBinding implements Unbinder {
  private WallFragment target;

  public WallFragment_ViewBinding(WallFragment target, View source) {
    this.target = target;

    // An optional lookup leaves a field null when the layout lacks that id, instead of throwing;
    // the description string names the field in cast errors.
    target.recyclerFeed = Utils.findOptionalViewAsType(source, R.id.recyclerFeed, "field 'recyclerFeed'", RecyclerView.class);
    target.btnCreateFeed = Utils.findOptionalViewAsType(source, R.id.btnCreateFeed, "field 'btnCreateFeed'", FloatingActionButton.class);
    target.swiperefresh = Utils.findOptionalViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WallFragment target = this.target;
    // target is nulled by the first unbind, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerFeed = null;
    target.btnCreateFeed = null;
    target.swiperefresh = null;
  }
}
