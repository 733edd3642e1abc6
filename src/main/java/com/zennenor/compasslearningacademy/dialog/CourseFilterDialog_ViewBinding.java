package com.zennenor.compasslearningacademy.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

/**
 * Fills the dialog's eleven view fields from the inflated content by id. Each view class named
 * here must match the class used in the layout, or the lookup of that field fails.
 */
public class CourseFilterDialog_ViewBinding implements Unbinder {
    private CourseFilterDialog target;

    public CourseFilterDialog_ViewBinding(CourseFilterDialog target, View source) {
        this.target = target;

        target.mSearchBox = ViewFinder.findViewAsType(source, R.ViewIds.searchBox, "field 'mSearchBox'", AppCompatEditText.class);
        target.mGoButton = ViewFinder.findViewAsType(source, R.ViewIds.goButton, "field 'mGoButton'", AppCompatButton.class);
        target.mRefreshButton = ViewFinder.findViewAsType(source, R.ViewIds.refreshButton, "field 'mRefreshButton'", AppCompatButton.class);
        target.mAllCategoriesSpinner = ViewFinder.findViewAsType(source, R.ViewIds.allCategoriesSpinner, "field 'mAllCategoriesSpinner'", AppCompatSpinner.class);
        target.mStatusSpinner = ViewFinder.findViewAsType(source, R.ViewIds.statusSpinner, "field 'mStatusSpinner'", AppCompatSpinner.class);
        target.mTypeSpinner = ViewFinder.findViewAsType(source, R.ViewIds.typeSpinner, "field 'mTypeSpinner'", AppCompatSpinner.class);
        target.mSortBySpinner = ViewFinder.findViewAsType(source, R.ViewIds.sortBySpinner, "field 'mSortBySpinner'", AppCompatSpinner.class);
        target.mDialogClose = ViewFinder.findViewAsType(source, R.ViewIds.dialogClose, "field 'mDialogClose'", AppCompatImageView.class);
        target.mTabYes = ViewFinder.findViewAsType(source, R.ViewIds.tabYes, "field 'mTabYes'", AppCompatTextView.class);
        target.mTabNo = ViewFinder.findViewAsType(source, R.ViewIds.tabNo, "field 'mTabNo'", AppCompatTextView.class);
        // The field name and the view id are spelled differently. A rename on either side must
        // keep this line in step.
        target.layoutShowinCatelogue = ViewFinder.findViewAsType(source, R.ViewIds.layoutToggleShowinCatelogue, "field 'layoutShowinCatelogue'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Only drops the dialog reference. The dialog's view fields keep their values.
        this.target = null;
    }

}
