package com.zennenor.compasslearningacademy.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

/**
 * Fills the description text view and the OK button from the inflated content by id.
 */
public class CourseDescriptionDialog_ViewBinding implements Unbinder {
    private CourseDescriptionDialog target;

    public CourseDescriptionDialog_ViewBinding(CourseDescriptionDialog target, View source) {
        this.target = target;

        target.textCourseDescription = ViewFinder.findViewAsType(source, R.ViewIds.course_description, "field 'textCourseDescription'", AppCompatTextView.class);
        target.actionOK = ViewFinder.findViewAsType(source, R.ViewIds.action_ok, "field 'actionOK'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        // Only drops the dialog reference. The dialog's view fields keep their values.
        this.target = null;
    }

}
