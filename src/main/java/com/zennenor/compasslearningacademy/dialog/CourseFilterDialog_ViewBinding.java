/*
 * Looks up each of CourseFilterDialog's eleven bound views by id in the given layout root and
 * stores it in the matching dialog field. This lets onCreate fill the spinners, restore the
 * filters and attach click listeners right after ButterKnife.bind.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

public class CourseFilterDialog_ViewBinding implements Unbinder {
    private CourseFilterDialog target;

    public CourseFilterDialog_ViewBinding(CourseFilterDialog target, View source) {
        this.target = target;

        // Each lookup is optional: an id missing from the layout leaves the field null instead of
        // failing. A view of another type fails, and the quoted field name appears in the error
        // message.
        target.mSearchBox = Utils.findOptionalViewAsType(source, R.id.searchBox, "field 'mSearchBox'", AppCompatEditText.class);
        target.mGoButton = Utils.findOptionalViewAsType(source, R.id.goButton, "field 'mGoButton'", AppCompatButton.class);
        target.mRefreshButton = Utils.findOptionalViewAsType(source, R.id.refreshButton, "field 'mRefreshButton'", AppCompatButton.class);
        target.mAllCategoriesSpinner = Utils.findOptionalViewAsType(source, R.id.allCategoriesSpinner, "field 'mAllCategoriesSpinner'", AppCompatSpinner.class);
        target.mStatusSpinner = Utils.findOptionalViewAsType(source, R.id.statusSpinner, "field 'mStatusSpinner'", AppCompatSpinner.class);
        target.mTypeSpinner = Utils.findOptionalViewAsType(source, R.id.typeSpinner, "field 'mTypeSpinner'", AppCompatSpinner.class);
        target.mSortBySpinner = Utils.findOptionalViewAsType(source, R.id.sortBySpinner, "field 'mSortBySpinner'", AppCompatSpinner.class);
        target.mDialogClose = Utils.findOptionalViewAsType(source, R.id.dialogClose, "field 'mDialogClose'", AppCompatImageView.class);
        target.mTabYes = Utils.findOptionalViewAsType(source, R.id.tabYes, "field 'mTabYes'", AppCompatTextView.class);
        target.mTabNo = Utils.findOptionalViewAsType(source, R.id.tabNo, "field 'mTabNo'", AppCompatTextView.class);
        // This is the container that the dialog hides for the AU and SOU roles, so it must match
        // the layout id exactly for the hiding to work.
        target.layoutShowinCatelogue = Utils.findOptionalViewAsType(source, R.id.layoutToggleShowinCatelogue, "field 'layoutShowinCatelogue'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Unbinding drops only the reference to the dialog; the eleven view fields keep pointing
        // at their views.
        this.target = null;
    }

}
