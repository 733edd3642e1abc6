/*
 * Looks up the sheet's four views by id in the inflated layout and assigns them to its fields.
 * Each lookup throws if the id is missing or the view has another type. unbind nulls those fields
 * and refuses to run a second time.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class CareerAdvancementBottomSheet_ViewBinding implements Unbinder {
  private CareerAdvancementBottomSheet target;

  public CareerAdvancementBottomSheet_ViewBinding(CareerAdvancementBottomSheet target,
      View source) {
    this.target = target;

    target.textAddDreamRole = Utils.findRequiredViewAsType(source, R.id.add_dream_role, "field 'textAddDreamRole'", AppCompatTextView.class);
    target.textViewPosition = Utils.findRequiredViewAsType(source, R.id.view_position, "field 'textViewPosition'", AppCompatTextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.layout_language, "field 'linearLayout'", LinearLayout.class);
    target.bootomSheet = Utils.findRequiredViewAsType(source, R.id.layout_bottomsheet, "field 'bootomSheet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CareerAdvancementBottomSheet target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of nulling
    // fields on a detached fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textAddDreamRole = null;
    target.textViewPosition = null;
    target.linearLayout = null;
    target.bootomSheet = null;
  }
}
