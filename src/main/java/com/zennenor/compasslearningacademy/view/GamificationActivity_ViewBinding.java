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

    target.view = Utils.findRequiredView(source, R.ViewIds.view, "field 'view'");
    target.layoutView = Utils.findRequiredViewAsType(source, R.ViewIds.layoutView, "field 'layoutView'", RelativeLayout.class);
    target.waitText = Utils.findRequiredViewAsType(source, R.ViewIds.waitText, "field 'waitText'", AppCompatTextView.class);
    target.gamificationView = Utils.findRequiredViewAsType(source, R.ViewIds.gamificationView, "field 'gamificationView'", WebView.class);
    target.progressDownload = Utils.findRequiredViewAsType(source, R.ViewIds.progressDownload, "field 'progressDownload'", ProgressBar.class);
    target.progressPercent = Utils.findRequiredViewAsType(source, R.ViewIds.progressPercent, "field 'progressPercent'", AppCompatTextView.class);
  }
}
