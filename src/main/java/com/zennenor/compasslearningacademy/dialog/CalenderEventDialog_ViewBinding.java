/*
 * Assigns the calendar event dialog's nine views, eight text views and one close layout, from its
 * inflated layout. ButterKnife.bind in the dialog's onCreate finds this class by name and passes
 * the dialog with its window's decor view, after setContentView and setLayout have run.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class CalenderEventDialog_ViewBinding implements Unbinder {
    private CalenderEventDialog target;

    public CalenderEventDialog_ViewBinding(CalenderEventDialog target, View source) {
        this.target = target;

        // Optional lookups leave a field null instead of throwing when an id is absent, and the
        // dialog's onCreate then throws on the first call made on that field.
        target.textCourseName = Utils.findOptionalViewAsType(source, R.id.textCourseName, "field 'textCourseName'", AppCompatTextView.class);
        target.textTitle = Utils.findOptionalViewAsType(source, R.id.textTitle, "field 'textTitle'", AppCompatTextView.class);
        target.textModuleName = Utils.findOptionalViewAsType(source, R.id.textModuleName, "field 'textModuleName'", AppCompatTextView.class);
        target.textDate = Utils.findOptionalViewAsType(source, R.id.textDate, "field 'textDate'", AppCompatTextView.class);
        target.textTime = Utils.findOptionalViewAsType(source, R.id.textTime, "field 'textTime'", AppCompatTextView.class);
        target.textVenue = Utils.findOptionalViewAsType(source, R.id.textVenue, "field 'textVenue'", AppCompatTextView.class);
        target.gotocourse = Utils.findOptionalViewAsType(source, R.id.gotocourse, "field 'gotocourse'", AppCompatTextView.class);
        target.ok = Utils.findOptionalViewAsType(source, R.id.ok, "field 'ok'", AppCompatTextView.class);
        target.btnCloseReview = Utils.findOptionalViewAsType(source, R.id.btnCloseReview, "field 'btnCloseReview'", LinearLayout.class);
    }

    /**
     * Does nothing, so the fields stay bound after unbinding.
     */
    @Override
    public void unbind() {
    }
}
