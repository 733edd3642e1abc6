/*
 * Fills ActivityUjjivanSignUp's webView field from the layout when ButterKnife.bind runs, and
 * clears it on unbind.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;

public class ActivityUjjivanSignUp_ViewBinding implements Unbinder {
  private ActivityUjjivanSignUp target;

  public ActivityUjjivanSignUp_ViewBinding(ActivityUjjivanSignUp target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_signup, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ActivityUjjivanSignUp target = this.target;
    // target is set to null the first time, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
