/*
 * Fills the one heading field of a MessageFromCEODialogue from the view with id messageHeading and
 * clears it on unbind.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class MessageFromCEODialogue_ViewBinding implements Unbinder {
  private MessageFromCEODialogue target;

  public MessageFromCEODialogue_ViewBinding(MessageFromCEODialogue target, View source) {
    this.target = target;

    target.mMessageHeading = Utils.findRequiredViewAsType(source, R.id.messageHeading, "field 'mMessageHeading'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFromCEODialogue target = this.target;
    // A second unbind finds the target already null and throws, so each binding is released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageHeading = null;
  }
}
