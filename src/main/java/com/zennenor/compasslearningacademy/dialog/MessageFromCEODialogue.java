package com.zennenor.compasslearningacademy.dialog;

import android.app.Dialog;

/**
 * Abstract dialog base with no fields of its own.
 */
public abstract class MessageFromCEODialogue extends Dialog {
    protected MessageFromCEODialogue() {
        super(null);
    }
}
