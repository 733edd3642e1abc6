package com.zennenor.compasslearningacademy.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class SubCategoryDialog_ViewBinding implements Unbinder {
  /**
   * Looks up the category text view, then throw null raises a NullPointerException, so
   * construction never completes.
   */
  public SubCategoryDialog_ViewBinding(SubCategoryDialog target, View view) {
    AppCompatTextView txtCategory = Utils.findOptionalViewAsType(view, R.id.textCategory, "field 'categoryName'", AppCompatTextView.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
