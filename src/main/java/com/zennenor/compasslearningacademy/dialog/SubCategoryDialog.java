package com.zennenor.compasslearningacademy.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.zennenor.compasslearningacademy.R;

/**
 * Abstract base whose only constructor passes the given Context to Dialog.
 */
public abstract class SubCategoryDialog extends Dialog {

  @BindView(R.id.textCategory)
  AppCompatTextView categoryName;

  protected SubCategoryDialog(Context context) {
    super(context);
  }
}
