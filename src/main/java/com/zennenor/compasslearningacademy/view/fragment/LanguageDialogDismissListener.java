/*
 * When a dialog it listens to is dismissed, calls dismiss on whatever dialog the fragment's
 * languageDialog field currently holds, reaching the fragment through the stored callback.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.content.DialogInterface;

class LanguageDialogDismissListener implements DialogInterface.OnDismissListener {
    final ModuleLanguageLoadCallback callback;

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        callback.outer.languageDialog.dismiss();
    }

    LanguageDialogDismissListener(ModuleLanguageLoadCallback callback) {
        this.callback = callback;
    }
}
