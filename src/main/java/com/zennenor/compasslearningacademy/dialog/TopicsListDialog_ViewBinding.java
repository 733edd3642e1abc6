package com.zennenor.compasslearningacademy.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;
import com.google.android.material.chip.ChipGroup;

import butterknife.internal.Utils;

public class TopicsListDialog_ViewBinding implements Unbinder {
  /**
   * Looks up the chip group, then throw null raises a NullPointerException, so construction never
   * completes.
   */
  public TopicsListDialog_ViewBinding(TopicsListDialog target, View view) {
    ChipGroup chipGroup = Utils.findOptionalViewAsType(view, R.id.chipgroup, "field 'chipGroup'", ChipGroup.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
