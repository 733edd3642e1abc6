package com.zennenor.compasslearningacademy.dialog;

import android.app.Dialog;

/**
 * Abstract, with only a protected no-argument constructor, so it can only be created through a
 * subclass.
 */
public abstract class QRCodeScanDialog extends Dialog {

    protected QRCodeScanDialog() {
        super(null);
    }
}
