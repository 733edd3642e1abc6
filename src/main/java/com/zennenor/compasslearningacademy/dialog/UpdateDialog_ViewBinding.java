/*
 * Points UpdateDialog's updateAvailable text, release note, Upgrade button and Dismiss button at
 * views found by id under the given root, and clears them on unbind. Lookups are optional, so a
 * missing id yields null. UpdateDialog.onCreate uses releaseNote, btnUpgrade and btnDismiss
 * directly, so those ids must exist in update_dialog.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  public UpdateDialog_ViewBinding(UpdateDialog target, View view) {
    this.target = target;

    target.updateAvailable = Utils.findOptionalViewAsType(view,
        R.id.updateAvailable, "field 'updateAvailable'", AppCompatTextView.class);
    target.releaseNote = Utils.findOptionalViewAsType(view,
        R.id.releaseNote, "field 'releaseNote'", AppCompatTextView.class);
    target.btnUpgrade = Utils.findOptionalViewAsType(view,
        R.id.btnUpgrade, "field 'btnUpgrade'", AppCompatButton.class);
    target.btnDismiss = Utils.findOptionalViewAsType(view,
        R.id.btnDismiss, "field 'btnDismiss'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    UpdateDialog target = this.target;
    // Only one unbind is allowed; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateAvailable = null;
    target.releaseNote = null;
    target.btnUpgrade = null;
    target.btnDismiss = null;
  }
}
