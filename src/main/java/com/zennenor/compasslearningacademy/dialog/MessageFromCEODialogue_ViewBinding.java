package com.zennenor.compasslearningacademy.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

/**
 * Construction always ends in a thrown NullPointerException after the view lookup, so no instance
 * is ever returned.
 */
public class MessageFromCEODialogue_ViewBinding implements Unbinder {
  public MessageFromCEODialogue_ViewBinding(MessageFromCEODialogue target, View source) {
    AppCompatTextView messageHeading = Utils.findRequiredViewAsType(source, R.id.messageHeading, "field 'mMessageHeading'", AppCompatTextView.class);
    // The dialog declares no field for this view, so binding cannot complete.
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    // Always throws, because no target is ever held.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
