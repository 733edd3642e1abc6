package com.zennenor.compasslearningacademy.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import binding.ViewFinder;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  /**
   * Assigns the four bound fields by id. onCreate calls ButterKnife.bind after setContentView so
   * that these ids exist in the content view.
   */
  public UpdateDialog_ViewBinding(UpdateDialog target, View view) {
    this.target = target;

    target.updateAvailable = ViewFinder.findViewAsType(view,
        R.ViewIds.updateAvailable, "field 'updateAvailable'", AppCompatTextView.class);
    target.releaseNote = ViewFinder.findViewAsType(view,
        R.ViewIds.releaseNote, "field 'releaseNote'", AppCompatTextView.class);
    target.btnUpgrade = ViewFinder.findViewAsType(view,
        R.ViewIds.btnUpgrade, "field 'btnUpgrade'", AppCompatButton.class);
    target.btnDismiss = ViewFinder.findViewAsType(view,
        R.ViewIds.btnDismiss, "field 'btnDismiss'", AppCompatButton.class);
  }
}
