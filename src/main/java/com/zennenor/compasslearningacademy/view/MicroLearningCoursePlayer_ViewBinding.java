/*
 * Fills the six @BindView fields of MicroLearningCoursePlayer, the WebView, the close, previous
 * and next buttons, the progress bar and the page counter, from the view found by
 * ButterKnife.bind(this) in onCreate. unbind sets them all back to null. These fields must be set
 * before onCreate adds listeners or loadAuthoringPage shows the spinner, so binding has to follow
 * setContentView.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;

public class MicroLearningCoursePlayer_ViewBinding implements Unbinder {
    private MicroLearningCoursePlayer target;

    /**
     * Each lookup throws if its id is missing from the layout or the view has another type; the
     * quoted string names the field in the error.
     */
    public MicroLearningCoursePlayer_ViewBinding(MicroLearningCoursePlayer target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", AppCompatImageView.class);
        target.btnPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'btnPrev'", AppCompatImageView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'btnNext'", AppCompatImageView.class);
        target.authProgress = Utils.findRequiredViewAsType(source, R.id.authProgressbar, "field 'authProgress'", ProgressBar.class);
        target.pageCount = Utils.findRequiredViewAsType(source, R.id.pageCount, "field 'pageCount'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        MicroLearningCoursePlayer target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any code that still uses them would
        // fail.
        target.mWebView = null;
        target.close = null;
        target.btnPrev = null;
        target.btnNext = null;
        target.authProgress = null;
        target.pageCount = null;
    }
}
