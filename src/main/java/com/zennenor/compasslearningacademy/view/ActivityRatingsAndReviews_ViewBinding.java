/*
 * Connects the ratings screen's eight view fields to views found by id in an inflated layout, and
 * clears them again. The constructor looks up each view and casts it to the field's type, throwing
 * if one is missing or has another type, so the layout must contain all eight ids. The toolbar
 * field is filled from the toolbarReviews id, not from an id named toolbar. unbind releases the
 * screen and nulls the same eight fields so the views are no longer referenced.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;

public class ActivityRatingsAndReviews_ViewBinding implements Unbinder {
    private ActivityRatingsAndReviews target;

    public ActivityRatingsAndReviews_ViewBinding(ActivityRatingsAndReviews target, View source) {
        this.target = target;

        target.recyclerReviewsList = Utils.findRequiredViewAsType(source, R.id.recyclerReviewsList, "field 'recyclerReviewsList'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarReviews, "field 'toolbar'", Toolbar.class);
        target.reviewProgressbar = Utils.findRequiredViewAsType(source, R.id.progressReview, "field 'reviewProgressbar'", ProgressBar.class);
        target.btnWriteReview = Utils.findRequiredViewAsType(source, R.id.btnWriteReview, "field 'btnWriteReview'", AppCompatButton.class);
        target.textNoReviews = Utils.findRequiredViewAsType(source, R.id.textNoReviews, "field 'textNoReviews'", AppCompatTextView.class);
        target.textCourseTitle = Utils.findRequiredViewAsType(source, R.id.textCourseTitle, "field 'textCourseTitle'", AppCompatTextView.class);
        target.buttonTotalRating = Utils.findRequiredViewAsType(source, R.id.button_total_rating, "field 'buttonTotalRating'", AppCompatButton.class);
        target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Only the first call has any effect: it drops the target reference, and any later call
        // throws IllegalStateException.
        ActivityRatingsAndReviews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerReviewsList = null;
        target.toolbar = null;
        target.reviewProgressbar = null;
        target.btnWriteReview = null;
        target.textNoReviews = null;
        target.textCourseTitle = null;
        target.buttonTotalRating = null;
        target.layoutHeader = null;
    }
}
