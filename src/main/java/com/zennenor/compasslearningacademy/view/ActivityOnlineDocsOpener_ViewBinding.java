/*
 * Binds the WebView and progress bar of ActivityOnlineDocsOpener from a root view and nulls both
 * on unbind.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class ActivityOnlineDocsOpener_ViewBinding implements Unbinder {
  private ActivityOnlineDocsOpener target;

  public ActivityOnlineDocsOpener_ViewBinding(ActivityOnlineDocsOpener target, View source) {
    this.target = target;

    // Optional lookup: an id missing from the source view leaves the field null.
    target.webView = Utils.findOptionalViewAsType(source, R.id.web_feed_docs, "field 'webView'", WebView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progress_online, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOnlineDocsOpener target = this.target;
    // unbind works once: the first call clears target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
