/*
 * Binds the web view, close icon, Prev and Next buttons, and progress bar of an
 * AuthoringCoursePlayer by id into its fields, and nulls those five fields on unbind. Any id
 * missing from the layout, or any view of another type, makes construction throw.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;

public class AuthoringCoursePlayer_ViewBinding implements Unbinder {
  private AuthoringCoursePlayer target;

  public AuthoringCoursePlayer_ViewBinding(AuthoringCoursePlayer target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", AppCompatImageView.class);
    target.btnPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'btnPrev'", AppCompatButton.class);
    // The Next button's id is spelled buttonnext, unlike buttonPrev, and the layout must use
    // exactly that id.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.buttonnext, "field 'btnNext'", AppCompatButton.class);
    target.authProgress = Utils.findRequiredViewAsType(source, R.id.authProgressbar, "field 'authProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthoringCoursePlayer target = this.target;
    // Only one unbind is allowed. A repeat throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.close = null;
    target.btnPrev = null;
    target.btnNext = null;
    target.authProgress = null;
  }
}
