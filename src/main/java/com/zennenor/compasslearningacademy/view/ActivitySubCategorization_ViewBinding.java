/*
 * Assigns the subcategory activity's toolbar, two panel layouts, header texts, two lists, close
 * button and progress bar from an inflated layout, and nulls them again in unbind(). Several
 * fields come from ids with different names, such as toolbartext, textCategoryDialog,
 * recycleSubCategory and btnClose. Renaming a layout id therefore means updating the matching
 * lookup here.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class ActivitySubCategorization_ViewBinding implements Unbinder {
  private ActivitySubCategorization target;

  /**
   * Optional lookups leave a field null when its id is absent. The activity's onCreate and network
   * callbacks use these fields without null checks, so each id must exist in the layout.
   */
  public ActivitySubCategorization_ViewBinding(ActivitySubCategorization target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbartext, "field 'toolbar'", Toolbar.class);
    target.subCategoryLayout = Utils.findOptionalViewAsType(source, R.id.subCategoryLayout, "field 'subCategoryLayout'", RelativeLayout.class);
    target.subsetSubCategoryLayout = Utils.findOptionalViewAsType(source, R.id.subsetSubCategoryLayout, "field 'subsetSubCategoryLayout'", RelativeLayout.class);
    target.categoryNames = Utils.findOptionalViewAsType(source, R.id.textCategoryDialog, "field 'categoryNames'", AppCompatTextView.class);
    target.subcategoryName = Utils.findOptionalViewAsType(source, R.id.subcategoryName, "field 'subcategoryName'", AppCompatTextView.class);
    target.recyclerSubcategory = Utils.findOptionalViewAsType(source, R.id.recycleSubCategory, "field 'recyclerSubcategory'", RecyclerView.class);
    target.recyclerSubsetOfSubCategory = Utils.findOptionalViewAsType(source, R.id.recycler_subset_of_SubCategory, "field 'recyclerSubsetOfSubCategory'", RecyclerView.class);
    target.buttonCloseSubCategory = Utils.findOptionalViewAsType(source, R.id.btnClose, "field 'buttonCloseSubCategory'", AppCompatImageView.class);
    target.progressBarcategories = Utils.findOptionalViewAsType(source, R.id.progressSubcategory, "field 'progressBarcategories'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The first call clears the target and every field; a second call finds no target and throws.
    ActivitySubCategorization target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.subCategoryLayout = null;
    target.subsetSubCategoryLayout = null;
    target.categoryNames = null;
    target.subcategoryName = null;
    target.recyclerSubcategory = null;
    target.recyclerSubsetOfSubCategory = null;
    target.buttonCloseSubCategory = null;
    target.progressBarcategories = null;
  }
}
