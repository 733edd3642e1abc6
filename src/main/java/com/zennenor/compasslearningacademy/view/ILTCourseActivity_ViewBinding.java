/*
 * Links each bound view field of ILTCourseActivity to its view in the inflated layout, and clears
 * those links again. The constructor looks up every id in source, checks its type and writes it
 * straight into the activity's field, which is why those fields cannot be private.
 * ButterKnife.bind in onCreate runs after setContentView, so every id can already be found. unbind
 * clears the stored target first and then every field, so a second call finds target null and
 * throws.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.utils.NonScrollListView;

import butterknife.internal.Utils;

public class ILTCourseActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; null means the bindings were already cleared.
     */
    private ILTCourseActivity target;

    /**
     * findRequiredViewAsType throws when an id is missing or the view has the wrong type, naming
     * the field from the description string; a failure stops the assignments that follow it.
     */
    public ILTCourseActivity_ViewBinding(ILTCourseActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mModuleTitle = Utils.findRequiredViewAsType(source, R.id.moduleTitle, "field 'mModuleTitle'", AppCompatTextView.class);
        target.mModuleDescription = Utils.findRequiredViewAsType(source, R.id.moduleDescription, "field 'mModuleDescription'", AppCompatTextView.class);
        target.mProgressSchedules = Utils.findRequiredViewAsType(source, R.id.progressSchedules, "field 'mProgressSchedules'", ProgressBar.class);
        target.mListSchedules = Utils.findRequiredViewAsType(source, R.id.listSchedules, "field 'mListSchedules'", NonScrollListView.class);
        target.mCardApproved = Utils.findRequiredViewAsType(source, R.id.cardApproved, "field 'mCardApproved'", CardView.class);
        target.mAcademy = Utils.findRequiredViewAsType(source, R.id.academy, "field 'mAcademy'", AppCompatTextView.class);
        target.mScheduleCode = Utils.findRequiredViewAsType(source, R.id.scheduleCode, "field 'mScheduleCode'", AppCompatTextView.class);
        target.mScheduleTime = Utils.findRequiredViewAsType(source, R.id.scheduleTime, "field 'mScheduleTime'", AppCompatTextView.class);
        target.mScheduleDate = Utils.findRequiredViewAsType(source, R.id.scheduleDate, "field 'mScheduleDate'", AppCompatTextView.class);
        target.mVenueDetails = Utils.findRequiredViewAsType(source, R.id.venueDetails, "field 'mVenueDetails'", AppCompatTextView.class);
        target.mAvailabilityGroup = Utils.findRequiredViewAsType(source, R.id.availabilityGroup, "field 'mAvailabilityGroup'", RadioGroup.class);
        target.mRadioAvailable = Utils.findRequiredViewAsType(source, R.id.radioAvailable, "field 'mRadioAvailable'", AppCompatRadioButton.class);
        target.mRadioNotAvailable = Utils.findRequiredViewAsType(source, R.id.radioNotAvailable, "field 'mRadioNotAvailable'", AppCompatRadioButton.class);
        target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
        target.textschedule = Utils.findRequiredViewAsType(source, R.id.textschedule, "field 'textschedule'", AppCompatTextView.class);
        target.mButtonRequest = Utils.findRequiredViewAsType(source, R.id.buttonRequest, "field 'mButtonRequest'", AppCompatButton.class);
        target.mAvailabilityConfirmationLayout = Utils.findRequiredViewAsType(source, R.id.availabilityConfirmationLayout, "field 'mAvailabilityConfirmationLayout'", LinearLayout.class);
        target.mAvailabilityConfirmation = Utils.findRequiredViewAsType(source, R.id.availabilityConfirmation, "field 'mAvailabilityConfirmation'", AppCompatTextView.class);
        target.imgRightTick = Utils.findRequiredViewAsType(source, R.id.checked_circle, "field 'imgRightTick'", AppCompatImageView.class);
        target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.imageCourse, "field 'mCourseImage'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        ILTCourseActivity target = this.target;
        // Guards against a second unbind, since target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the guard above trips on any later call.
        this.target = null;
        // The fields are cleared in the same order they were bound.
        target.toolbar = null;
        target.mModuleTitle = null;
        target.mModuleDescription = null;
        target.mProgressSchedules = null;
        target.mListSchedules = null;
        target.mCardApproved = null;
        target.mAcademy = null;
        target.mScheduleCode = null;
        target.mScheduleTime = null;
        target.mScheduleDate = null;
        target.mVenueDetails = null;
        target.mAvailabilityGroup = null;
        target.mRadioAvailable = null;
        target.mRadioNotAvailable = null;
        target.mButtonSubmit = null;
        target.textschedule = null;
        target.mButtonRequest = null;
        target.mAvailabilityConfirmationLayout = null;
        target.mAvailabilityConfirmation = null;
        target.imgRightTick = null;
        target.mCourseImage = null;
    }
}
