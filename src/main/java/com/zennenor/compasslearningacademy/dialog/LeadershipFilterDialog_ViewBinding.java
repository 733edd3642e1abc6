/*
 * Connects the seven view fields of a LeadershipFilterDialog to the views of its layout and
 * releases them again. The constructor looks each one up by id in the source view and casts it to
 * the field's type, failing with a message naming the field when an id is missing. unbind clears
 * the fields so the dialog no longer holds the views, and it may run only once.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class LeadershipFilterDialog_ViewBinding implements Unbinder {
  private LeadershipFilterDialog target;

  /**
   * Runs during ButterKnife.bind, so the layout must already be set; the dialog wires its click
   * listeners only after this has filled every field.
   */
  public LeadershipFilterDialog_ViewBinding(LeadershipFilterDialog target, View source) {
    this.target = target;

    target.mDialogClose = Utils.findRequiredViewAsType(source, R.id.dialogLeaderClose, "field 'mDialogClose'", AppCompatImageView.class);
    target.leaderFilterAttributeSpinner = Utils.findRequiredViewAsType(source, R.id.leaderattributesSpinner, "field 'leaderFilterAttributeSpinner'", Spinner.class);
    target.btnIncrementRank = Utils.findRequiredViewAsType(source, R.id.btn_increment_rank, "field 'btnIncrementRank'", Button.class);
    target.btnDecrementRank = Utils.findRequiredViewAsType(source, R.id.btn_decrement_rank, "field 'btnDecrementRank'", Button.class);
    target.editRankValue = Utils.findRequiredViewAsType(source, R.id.edit_rank_value, "field 'editRankValue'", AppCompatEditText.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.button_reset, "field 'btnReset'", Button.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.button_go, "field 'btnGo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeadershipFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogClose = null;
    target.leaderFilterAttributeSpinner = null;
    target.btnIncrementRank = null;
    target.btnDecrementRank = null;
    target.editRankValue = null;
    target.btnReset = null;
    target.btnGo = null;
  }
}
