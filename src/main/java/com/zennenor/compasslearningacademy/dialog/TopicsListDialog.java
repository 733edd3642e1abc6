package com.zennenor.compasslearningacademy.dialog;

import android.app.Dialog;

/**
 * Abstract base whose only constructor passes a null Context to Dialog.
 */
public abstract class TopicsListDialog extends Dialog {

  protected TopicsListDialog() {
    super(null);
  }
}
