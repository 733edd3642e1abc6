/*
 * Wires the app bar, toolbar, back image and title text of InterestingArticleActivity to their
 * layout views, and clears them again on unbind. Each field is looked up by its id in source and
 * cast to its type. A missing or mistyped view throws, with the field name in the message.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;
import com.google.android.material.appbar.AppBarLayout;

public class InterestingArticleActivity_ViewBinding implements Unbinder {
  private InterestingArticleActivity target;

  public InterestingArticleActivity_ViewBinding(InterestingArticleActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    // The toolbar field reads the id toolbarArticle and the title field reads textAricleTitle, so
    // the layout must use exactly these ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarArticle, "field 'toolbar'", Toolbar.class);
    target.imgArticleBackArrow = Utils.findRequiredViewAsType(source, R.id.imgArticleBack, "field 'imgArticleBackArrow'", AppCompatImageView.class);
    target.textArticleTitle = Utils.findRequiredViewAsType(source, R.id.textAricleTitle, "field 'textArticleTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    InterestingArticleActivity target = this.target;
    // unbind works once; calling it again throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.toolbar = null;
    target.imgArticleBackArrow = null;
    target.textArticleTitle = null;
  }
}
