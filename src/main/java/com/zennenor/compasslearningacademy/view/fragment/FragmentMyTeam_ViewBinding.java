/*
 * Fills FragmentMyTeam's three bound views from the inflated layout with optional lookups, so a
 * missing id leaves its field null. unbind clears them, and a second unbind throws
 * IllegalStateException because the first call nulled target.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class FragmentMyTeam_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind.
   */
  private FragmentMyTeam target;

  public FragmentMyTeam_ViewBinding(FragmentMyTeam target, View source) {
    this.target = target;

    target.recyclerMyTeam = Utils.findOptionalViewAsType(source, R.id.recyclerMyTeam, "field 'recyclerMyTeam'", RecyclerView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.noTeam = Utils.findOptionalViewAsType(source, R.id.noTeam, "field 'noTeam'", AppCompatTextView.class);
  }


  @Override
  public void unbind() {
    FragmentMyTeam target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMyTeam = null;
    target.progressBar = null;
    target.noTeam = null;
  }
}
