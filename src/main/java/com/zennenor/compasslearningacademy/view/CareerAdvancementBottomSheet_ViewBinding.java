package com.zennenor.compasslearningacademy.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;

public class CareerAdvancementBottomSheet_ViewBinding implements Unbinder {
  /**
   * Construction always throws: a missing view throws in the lookup, and otherwise throw null
   * raises a NullPointerException.
   */
  @SuppressWarnings("unused")
  public CareerAdvancementBottomSheet_ViewBinding(CareerAdvancementBottomSheet target, View source) {

    // The sheet declares no field for this view, so the lookup result is discarded.
    AppCompatTextView textAddDreamRole = Utils.findRequiredViewAsType(source, R.id.add_dream_role, "field 'textAddDreamRole'", AppCompatTextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    // Always throws, since this binding never holds a target.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
