package com.zennenor.compasslearningacademy.dialog;

import android.app.Dialog;
import android.content.Context;

import com.google.android.material.chip.ChipGroup;

import butterknife.BindView;

import com.zennenor.compasslearningacademy.R;

/**
 * Abstract base whose only constructor passes the given Context to Dialog.
 */
public abstract class TopicsListDialog extends Dialog {

  @BindView(R.id.chipgroup)
  ChipGroup chipGroup;

  protected TopicsListDialog(Context context) {
    super(context);
  }
}
