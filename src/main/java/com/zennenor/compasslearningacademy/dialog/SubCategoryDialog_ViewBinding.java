/*
 * Fills SubCategoryDialog's categoryName with the text view of id textCategory under the given
 * root, leaving it null if that id is absent, and clears it on unbind. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class SubCategoryDialog_ViewBinding implements Unbinder {
  private SubCategoryDialog target;

  public SubCategoryDialog_ViewBinding(SubCategoryDialog target, View view) {
    this.target = target;

    target.categoryName = Utils.findOptionalViewAsType(view, R.id.textCategory, "field 'categoryName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SubCategoryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryName = null;
  }
}
