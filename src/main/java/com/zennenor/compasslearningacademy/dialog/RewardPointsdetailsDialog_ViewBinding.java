/*
 * Connects RewardPointsdetailsDialog's list, close area and no-data text fields to the views with
 * matching ids under a source view, each cast to its declared type. unbind nulls the three fields
 * once, and throws on any later call because the target has already been cleared.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class RewardPointsdetailsDialog_ViewBinding implements Unbinder {
  private RewardPointsdetailsDialog target;

  /**
   * Each lookup requires the id to exist with the stated type. The quoted field name is used only
   * to describe a failed lookup.
   */
  public RewardPointsdetailsDialog_ViewBinding(RewardPointsdetailsDialog target, View source) {
    this.target = target;

    target.usersPositionList = Utils.findRequiredViewAsType(source, R.id.view_position_list, "field 'usersPositionList'", RecyclerView.class);
    target.layoutCloseDialog = Utils.findRequiredViewAsType(source, R.id.btnClosePositionDialog, "field 'layoutCloseDialog'", LinearLayout.class);
    target.txtnoposition = Utils.findRequiredViewAsType(source, R.id.txtnoposition, "field 'txtnoposition'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardPointsdetailsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usersPositionList = null;
    target.layoutCloseDialog = null;
    target.txtnoposition = null;
  }
}
