/*
 * Offers two actions for an evaluation whose preview data arrives in the intent. onCreate can
 * block screen capture, then reads the serialized previewData and the auditDoneInPresence string.
 * It then wires the buttons: one passes both values unchanged to ActivityEvaluationPreview, and
 * the other starts the dashboard and finishes this screen.
 */
package com.zennenor.compasslearningacademy.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelEvaluationPreview;

import app.util.AppConfig;
import app.util.AppLogger;

public class ActivityPostEvalSubmit extends ActivityBase {

    /**
     * Null when the extra is missing; it is forwarded as it is, so the preview screen receives
     * null as well.
     */
    private ModelEvaluationPreview previewData;
    /**
     * Starts empty, but getStringExtra returns null when the key is absent, so it can become null.
     */
    private String auditDoneInPresence = "";
    @BindView(R.id.button_preview_eval)
    AppCompatButton btnPreviewEval;
    @BindView(R.id.button_close_eval)
    AppCompatButton btnCloseEval;

    private void openPreview(View view){
        //open preview for online evaluation
        Intent previewIntent = new Intent(ActivityPostEvalSubmit.this, ActivityEvaluationPreview.class);
        previewIntent.putExtra("previewData", previewData);
        previewIntent.putExtra("auditDoneInPresence", auditDoneInPresence);
        startActivity(previewIntent);

    }

    private void closeAndGoHome(View view){
        //directly home redirect
        Intent intentFeedBack = new Intent(ActivityPostEvalSubmit.this, UjjivanDashboardActivity.class);
        startActivity(intentFeedBack);
        // finish removes this screen, so Back from the dashboard does not return here; the preview
        // path keeps it on the stack.
        finish();
    }

    private void bindButtons(){
        btnPreviewEval.setOnClickListener((view) -> openPreview(view));
        btnCloseEval.setOnClickListener((view) -> closeAndGoHome(view));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_eval_submit);
        ButterKnife.bind(this);
        if (AppConfig.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        // A failed cast of the serialized extra is caught and logged, and the buttons are still
        // wired afterwards.
        try{
            Intent intentData = getIntent();
            if(intentData != null){
                previewData = (ModelEvaluationPreview) intentData.getSerializableExtra("previewData");
                auditDoneInPresence = intentData.getStringExtra("auditDoneInPresence");
            }
        }catch (Exception e){
            AppLogger.logException(e);
        }
        bindButtons();
    }
}
