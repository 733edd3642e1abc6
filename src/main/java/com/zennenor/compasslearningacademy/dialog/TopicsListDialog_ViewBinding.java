/*
 * Sets TopicsListDialog's chipGroup to the ChipGroup with id chipgroup under the given root, or to
 * null if it is absent, and sets it back to null on unbind. unbind works once and then throws
 * IllegalStateException.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;
import com.google.android.material.chip.ChipGroup;

import butterknife.internal.Utils;

public class TopicsListDialog_ViewBinding implements Unbinder {
  private TopicsListDialog target;

  public TopicsListDialog_ViewBinding(TopicsListDialog target, View view) {
    this.target = target;

    target.chipGroup = Utils.findOptionalViewAsType(view, R.id.chipgroup, "field 'chipGroup'", ChipGroup.class);
  }

  @Override
  public void unbind() {
    TopicsListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chipGroup = null;
  }
}
