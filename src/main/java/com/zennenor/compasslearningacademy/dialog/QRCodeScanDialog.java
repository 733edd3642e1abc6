package com.zennenor.compasslearningacademy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.SurfaceView;

import butterknife.BindView;

import com.zennenor.compasslearningacademy.R;

/**
 * Abstract, with only a protected constructor, so it can only be created through a subclass.
 */
public abstract class QRCodeScanDialog extends Dialog {

    @BindView(R.id.cameraView)
    SurfaceView cameraView;

    protected QRCodeScanDialog(Context context) {
        super(context);
    }
}
