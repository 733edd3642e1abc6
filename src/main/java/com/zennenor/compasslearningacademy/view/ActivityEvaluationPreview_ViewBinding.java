/*
 * Connects ActivityEvaluationPreview's view fields to the matching views under a given root, and
 * disconnects them again. The constructor looks up each layout id with the optional lookup, so a
 * view that is missing from the layout leaves its field null instead of failing. unbind clears the
 * same thirteen fields and can be called only once.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class ActivityEvaluationPreview_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind; null means the bindings have already been cleared.
     */
    private ActivityEvaluationPreview target;

    public ActivityEvaluationPreview_ViewBinding(ActivityEvaluationPreview target, View source) {
        this.target = target;

        // Each description string is used in the error raised when a view with this id exists but
        // is not of the requested class.
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerPreviewEval, "field 'recyclerView'", RecyclerView.class);
        target.buttonExportToPDF = Utils.findOptionalViewAsType(source, R.id.btnExportToPdf, "field 'buttonExportToPDF'", AppCompatButton.class);
        target.buttonCancelPreview = Utils.findOptionalViewAsType(source, R.id.btnCancelPreview, "field 'buttonCancelPreview'", AppCompatButton.class);
        target.textAuthName = Utils.findOptionalViewAsType(source, R.id.autherName, "field 'textAuthName'", AppCompatTextView.class);
        target.textStoreName = Utils.findOptionalViewAsType(source, R.id.storeName, "field 'textStoreName'", AppCompatTextView.class);
        target.textEvalDate = Utils.findOptionalViewAsType(source, R.id.evalDate, "field 'textEvalDate'", AppCompatTextView.class);
        target.textTotalScore = Utils.findOptionalViewAsType(source, R.id.totalScore, "field 'textTotalScore'", AppCompatTextView.class);
        target.textObtainedMarks = Utils.findOptionalViewAsType(source, R.id.obtainedMarks, "field 'textObtainedMarks'", AppCompatTextView.class);
        target.extremeViolationCount = Utils.findOptionalViewAsType(source, R.id.extremeViolationCount, "field 'extremeViolationCount'", AppCompatTextView.class);
        target.starRating = Utils.findOptionalViewAsType(source, R.id.starRating, "field 'starRating'", AppCompatTextView.class);
        target.auditInPresenseOf = Utils.findOptionalViewAsType(source, R.id.auditInPresenseOf, "field 'auditInPresenseOf'", AppCompatTextView.class);
        target.auditType = Utils.findOptionalViewAsType(source, R.id.auditType, "field 'auditType'", AppCompatTextView.class);

    }

    @Override
    public void unbind() {
        ActivityEvaluationPreview target = this.target;
        // A second unbind call throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields cleared here mirror the ones assigned in the constructor, so the activity
        // keeps no references to views after unbind.
        target.toolbar = null;
        target.recyclerView = null;
        target.buttonExportToPDF = null;
        target.buttonCancelPreview = null;
        target.textAuthName = null;
        target.textStoreName = null;
        target.textEvalDate = null;
        target.textTotalScore = null;
        target.textObtainedMarks = null;
        target.extremeViolationCount = null;
        target.starRating = null;
        target.auditInPresenseOf = null;
        target.auditType = null;
    }
}
