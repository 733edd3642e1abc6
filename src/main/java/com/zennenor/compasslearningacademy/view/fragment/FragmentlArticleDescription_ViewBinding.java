/*
 * Binds the article fragment's WebView, description text and image view from its layout and clears
 * them in unbind. All three lookups are required, so a missing id or a wrong type throws during
 * construction.
 */
package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class FragmentlArticleDescription_ViewBinding implements Unbinder {
  private FragmentlArticleDescription target;

  public FragmentlArticleDescription_ViewBinding(FragmentlArticleDescription target, View source) {
    this.target = target;

    // The field named WebView is set here, with the android.webkit.WebView class as its expected
    // type.
    target.WebView = Utils.findRequiredViewAsType(source, R.id.WebView, "field 'WebView'", WebView.class);
    target.txtArticleDescription = Utils.findRequiredViewAsType(source, R.id.articleDescription, "field 'txtArticleDescription'", AppCompatTextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentlArticleDescription target = this.target;
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.WebView = null;
    target.txtArticleDescription = null;
    target.imageView = null;
  }
}
