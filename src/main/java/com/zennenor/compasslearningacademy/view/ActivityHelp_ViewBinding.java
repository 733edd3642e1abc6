/*
 * Connects ActivityHelp's toolbar, web view and help card to the views under a given root, with
 * optional lookups that leave a field null when its id is missing. unbind clears all three fields
 * once.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class ActivityHelp_ViewBinding implements Unbinder {
    private ActivityHelp target;

    public ActivityHelp_ViewBinding(ActivityHelp target, View source) {
        this.target = target;

        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = Utils.findOptionalViewAsType(source, R.id.webview_help, "field 'webView'", WebView.class);
        target.help_layout = Utils.findOptionalViewAsType(source, R.id.help_layout, "field 'help_layout'", CardView.class);

    }

    @Override
    public void unbind() {
        ActivityHelp target = this.target;
        // Calling unbind a second time throws instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.webView = null;
        target.help_layout = null;
    }
}
