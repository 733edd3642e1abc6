/*
 * Abstract Dialog that declares only the heading view and sets no layout of its own; the heading
 * is filled when a layout containing messageHeading is bound.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.zennenor.compasslearningacademy.R;

/**
 * Abstract dialog base holding the message heading.
 */
public abstract class MessageFromCEODialogue extends Dialog {
    @BindView(R.id.messageHeading)
    AppCompatTextView mMessageHeading;

    protected MessageFromCEODialogue(Context context) {
        super(context);
    }
}
