/*
 * Looks up CourseDescriptionDialog's text view and OK button by id in the given layout root and
 * assigns them to the dialog's fields.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

public class CourseDescriptionDialog_ViewBinding implements Unbinder {
    private CourseDescriptionDialog target;

    public CourseDescriptionDialog_ViewBinding(CourseDescriptionDialog target, View source) {
        this.target = target;

        // A missing id leaves the field null rather than failing the bind; a view of the wrong
        // type fails with the quoted field name.
        target.textCourseDescription = Utils.findOptionalViewAsType(source, R.id.course_description, "field 'textCourseDescription'", AppCompatTextView.class);
        target.actionOK = Utils.findOptionalViewAsType(source, R.id.action_ok, "field 'actionOK'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        // Only the dialog reference is dropped; its view fields stay assigned.
        this.target = null;
    }

}
