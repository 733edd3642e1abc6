/*
 * Binds the single add_dream_role text view into textAddDreamRole of a
 * CareerAdvancementBottomSheet and clears it on unbind. Because that type is abstract, the target
 * passed in is always an instance of a subclass.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;

public class CareerAdvancementBottomSheet_ViewBinding implements Unbinder {
  private CareerAdvancementBottomSheet target;

  public CareerAdvancementBottomSheet_ViewBinding(CareerAdvancementBottomSheet target, View source) {
    this.target = target;

    target.textAddDreamRole = Utils.findRequiredViewAsType(source, R.id.add_dream_role, "field 'textAddDreamRole'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CareerAdvancementBottomSheet target = this.target;
    // A second unbind throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textAddDreamRole = null;
  }
}
