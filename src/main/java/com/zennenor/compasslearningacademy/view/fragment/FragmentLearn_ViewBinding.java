package com.zennenor.compasslearningacademy.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import y0.c_2;

public class FragmentLearn_ViewBinding implements Unbinder {
  private FragmentLearn target;

  public FragmentLearn_ViewBinding(FragmentLearn target, View source) {
    this.target = target;

    target.recyclerCategorization = (RecyclerView) c_2.c(source, R.id.recyclerCategories, "field 'recyclerCategorization'", RecyclerView.class);
    // The names cross over. progressCategory takes R.id.progressBarcategories, while the field
    // named progressBarcategories takes R.id.progressSubcategory.
    target.progressCategory = (ProgressBar) c_2.c(source, R.id.progressBarcategories, "field 'progressCategory'", ProgressBar.class);
    target.subCategoryLayout = (RelativeLayout) c_2.c(source, R.id.subCategoryLayout, "field 'subCategoryLayout'", RelativeLayout.class);
    // categoryName is bound to the textCategoryDialog id, not to an id named after the field.
    target.categoryName = (AppCompatTextView) c_2.c(source, R.id.textCategoryDialog, "field 'categoryName'", AppCompatTextView.class);
    target.recyclerSubcategory = (RecyclerView) c_2.c(source, R.id.recycleSubCategory, "field 'recyclerSubcategory'", RecyclerView.class);
    target.buttonCloseSubCategory = (AppCompatImageView) c_2.c(source, R.id.btnClose, "field 'buttonCloseSubCategory'", AppCompatImageView.class);
    target.textNoCourse = (AppCompatTextView) c_2.c(source, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
    target.progressBarcategories = (ProgressBar) c_2.c(source, R.id.progressSubcategory, "field 'progressBarcategories'", ProgressBar.class);
  }
}
