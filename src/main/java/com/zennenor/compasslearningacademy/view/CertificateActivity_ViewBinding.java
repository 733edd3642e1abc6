/*
 * Binds the certificate screen's web view, layout, progress bar and save button from its inflated
 * layout, and clears those fields on unbind. Unbinding twice throws an IllegalStateException.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CertificateActivity_ViewBinding implements Unbinder {
  private CertificateActivity target;

  /**
   * Every lookup is required, so a missing id or wrong view type stops the binding with an
   * exception.
   */
  public CertificateActivity_ViewBinding(CertificateActivity target, View source) {
    this.target = target;

    target.mCertificateWebView = Utils.findRequiredViewAsType(source, R.id.certificateWebView, "field 'mCertificateWebView'", WebView.class);
    target.mCertificateLayout = Utils.findRequiredViewAsType(source, R.id.certificateLayout, "field 'mCertificateLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSaveButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CertificateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the four bound view fields is cleared after the binding's own reference is dropped.
    target.mCertificateWebView = null;
    target.mCertificateLayout = null;
    target.mProgressBar = null;
    target.mSaveButton = null;
  }
}
