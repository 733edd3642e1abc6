package com.zennenor.compasslearningacademy.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import binding.ViewFinder;

/**
 * Fills all nine view fields from the given root by resource id. The ids must exist in the layout
 * the dialog sets before ButterKnife.bind runs, or lookups find nothing.
 */
public class CalenderEventDialog_ViewBinding implements Unbinder {
    private CalenderEventDialog target;

    public CalenderEventDialog_ViewBinding(CalenderEventDialog target, View source) {
        this.target = target;

        target.textCourseName = ViewFinder.findViewAsType(source, R.id.textCourseName, "field 'textCourseName'", AppCompatTextView.class);
        target.textTitle = ViewFinder.findViewAsType(source, R.id.textTitle, "field 'textTitle'", AppCompatTextView.class);
        target.textModuleName = ViewFinder.findViewAsType(source, R.id.textModuleName, "field 'textModuleName'", AppCompatTextView.class);
        target.textDate = ViewFinder.findViewAsType(source, R.id.textDate, "field 'textDate'", AppCompatTextView.class);
        target.textTime = ViewFinder.findViewAsType(source, R.id.textTime, "field 'textTime'", AppCompatTextView.class);
        target.textVenue = ViewFinder.findViewAsType(source, R.id.textVenue, "field 'textVenue'", AppCompatTextView.class);
        target.gotocourse = ViewFinder.findViewAsType(source, R.id.gotocourse, "field 'gotocourse'", AppCompatTextView.class);
        target.ok = ViewFinder.findViewAsType(source, R.id.ok, "field 'ok'", AppCompatTextView.class);
        target.btnCloseReview = ViewFinder.findViewAsType(source, R.id.btnCloseReview, "field 'btnCloseReview'", LinearLayout.class);
    }

    /**
     * Nothing is cleared, so the text views and close layout stay referenced after unbind.
     */
    @Override
    public void unbind() {
    }
}
