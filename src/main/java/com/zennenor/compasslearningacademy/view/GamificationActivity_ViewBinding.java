/*
 * Connects GamificationActivity's six view fields to their layout ids and later clears them. The
 * constructor finds each id under source with ButterKnife's required-view helpers, which throw if
 * a view is missing or of the wrong type and name the field in the message.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;

public class GamificationActivity_ViewBinding implements Unbinder {
  private GamificationActivity target;

  public GamificationActivity_ViewBinding(GamificationActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layoutView, "field 'layoutView'", RelativeLayout.class);
    target.waitText = Utils.findRequiredViewAsType(source, R.id.waitText, "field 'waitText'", AppCompatTextView.class);
    target.gamificationView = Utils.findRequiredViewAsType(source, R.id.gamificationView, "field 'gamificationView'", WebView.class);
    target.progressDownload = Utils.findRequiredViewAsType(source, R.id.progressDownload, "field 'progressDownload'", ProgressBar.class);
    target.progressPercent = Utils.findRequiredViewAsType(source, R.id.progressPercent, "field 'progressPercent'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    GamificationActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.layoutView = null;
    target.waitText = null;
    target.gamificationView = null;
    target.progressDownload = null;
    target.progressPercent = null;
  }
}
