/*
 * Shows an alert styled and filled from a ModelAlertDialog. The success and info flags pick the
 * header colour and icon, the title is hidden when empty, and each of the two buttons appears only
 * when the model enables it. onCreate binds the views, applies the model's data, then wires the
 * enabled buttons to listeners registered with setPositiveListener or setNegativeListener. Buttons
 * do not dismiss the dialog themselves, so a listener must call dismiss. Back press and outside
 * touches never cancel the dialog, whatever callers request.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelAlertDialog;

/**
 * A custom dialog box for showing alert dialog across the app
 */

public class CustomAlertDialog extends Dialog {

    @BindView(R.id.statusImage) AppCompatImageView statusImage;
    @BindView(R.id.dialogTitle) AppCompatTextView dialogTitle;
    @BindView(R.id.dialogMsg) AppCompatTextView dialogMsg;
    @BindView(R.id.btnPositive) AppCompatButton btnPositive;
    @BindView(R.id.btnNegative) AppCompatButton btnNegative;
    @BindView(R.id.titleLayout) LinearLayout titleLayout;

    /**
     * Read only in onCreate, so changes made to the model after the dialog is first shown are not
     * reflected.
     */
    private ModelAlertDialog alertModel;
    /**
     * Kept for the colour and drawable lookups in bindAlertData.
     */
    private Context context;
    private PositiveClickListener positiveListener;
    private NegativeClickListener negativeListener;

    public CustomAlertDialog(@NonNull Context context, ModelAlertDialog alertModel) {
        super(context);
        this.context = context;
        this.alertModel = alertModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_alert_dialog);
        ButterKnife.bind(this);
        bindAlertData();
        setupButtons();

    }

    /**
     * Can be called before or after show, because the click handler reads this field at click
     * time; with no listener the button does nothing.
     */
    public void setPositiveListener(PositiveClickListener positiveListener) {
        this.positiveListener = positiveListener;

    }

    public void setNegativeListener(NegativeClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    private void setupButtons() {
        // Disabled buttons get no click handler and are already hidden by bindAlertData, which
        // runs first.
        if (alertModel.isPositiveEnabled()) {
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (positiveListener != null) {
                        positiveListener.onPositiveClick();
                    }
                }
            });
        }
        if (alertModel.isNegativeEnabled()) {
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (negativeListener != null) {
                        negativeListener.onNegativeClick();
                    }
                }
            });
        }
    }

    private void bindAlertData() {
        // set the background color and image to the alert
        if (alertModel.isSuccess()) {
            if (alertModel.isInfo()) {
                titleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorInfoDialog));
                statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.alert_info));
            } else {
                titleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorSuccessDialog));
                statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.alert_success));
            }
        } else {
            titleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorFailureDialog));
            statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.alert_failure));
        }

        // setting up title
        if (alertModel.getAlertTitle() != null && !TextUtils.isEmpty(alertModel.getAlertTitle())) {
            dialogTitle.setText(alertModel.getAlertTitle());
            dialogTitle.setVisibility(View.VISIBLE);
        } else {
            dialogTitle.setVisibility(View.GONE);
        }

        // setting up message
        dialogMsg.setText(alertModel.getAlertMsg());

        // setting up positive and negative button
        if (alertModel.isPositiveEnabled()) {
            btnPositive.setVisibility(View.VISIBLE);
            btnPositive.setText(alertModel.getTextPositiveBtn());
        } else {
            btnPositive.setVisibility(View.GONE);
        }
        // A disabled button is hidden rather than left empty, so a one-button alert shows only the
        // positive button.
        if (alertModel.isNegativeEnabled()) {
            btnNegative.setVisibility(View.VISIBLE);
            btnNegative.setText(alertModel.getTextNegativeBtn());
        } else {
            btnNegative.setVisibility(View.GONE);
        }
    }

    // positive button click event listener interface
    public interface PositiveClickListener {
        void onPositiveClick();
    }

    // negative button click event listener interface
    public interface NegativeClickListener {
        void onNegativeClick();
    }

    @Override
    public void setCancelable(boolean flag) {
        // Ignores the flag and always passes false, so back press never cancels this dialog; even
        // callers that pass true get a dialog closed only through a button listener.
        super.setCancelable(false);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // Likewise forces false, so touches outside the window never cancel the dialog.
        super.setCanceledOnTouchOutside(false);
    }
}
