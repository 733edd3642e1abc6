/*
 * Assigns the player activity's four view fields from the root view by id, and unbind nulls them
 * again.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;

public class CoursePlayerActivity_ViewBinding implements Unbinder {
  private CoursePlayerActivity target;

  public CoursePlayerActivity_ViewBinding(CoursePlayerActivity target, View source) {
    this.target = target;

    // Field names need not match ids: layoutCloseCoursePlayer is bound from layout_header and
    // imgCloseCourse from img_close.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'",
            WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'",
            ProgressBar.class);
    target.layoutCloseCoursePlayer = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutCloseCoursePlayer'",
            RelativeLayout.class);
    target.imgCloseCourse = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgCloseCourse'",
            AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
    CoursePlayerActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.progressBar = null;
    target.layoutCloseCoursePlayer = null;
    target.imgCloseCourse = null;
  }
}
