/*
 * Binds the preview and close buttons of ActivityPostEvalSubmit from a root view and nulls them on
 * unbind.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class ActivityPostEvalSubmit_ViewBinding implements Unbinder {
  private ActivityPostEvalSubmit target;

  public ActivityPostEvalSubmit_ViewBinding(ActivityPostEvalSubmit target, View source) {
    this.target = target;

    // Optional lookups: a missing id leaves the button null, and bindButtons would then throw on
    // setOnClickListener.
    target.btnPreviewEval = Utils.findOptionalViewAsType(source, R.id.button_preview_eval, "field 'btnPreviewEval'", AppCompatButton.class);
    target.btnCloseEval = Utils.findOptionalViewAsType(source, R.id.button_close_eval, "field 'btnCloseEval'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPostEvalSubmit target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPreviewEval = null;
    target.btnCloseEval = null;
  }
}
