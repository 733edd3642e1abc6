package com.zennenor.compasslearningacademy.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import binding.ViewFinder;

/**
 * Fills the dialog's buttons, progress bar and day list by resource id from the given root.
 */
public class AttendanceScheduleDialog_ViewBinding implements Unbinder {
    private AttendanceScheduleDialog target;

    public AttendanceScheduleDialog_ViewBinding(AttendanceScheduleDialog target, View source) {
        this.target = target;

        target.mBtnCancelMarkAteendance = ViewFinder.findViewAsType(source, R.id.btnCancelAttendance, "field 'mBtnCancelMarkAteendance'", AppCompatButton.class);
        target.mBtnScanForAttendance = ViewFinder.findViewAsType(source, R.id.btnScan, "field 'mBtnScanForAttendance'", AppCompatButton.class);
        target.mProgressBar = ViewFinder.findViewAsType(source, R.id.progressAttendance, "field 'mProgressBar'", ProgressBar.class);
        target.mAttendanceDaysList = ViewFinder.findViewAsType(source, R.id.attendanceDaysList, "field 'mAttendanceDaysList'", ListView.class);
    }

    /**
     * Nothing is cleared, so the bound views stay referenced after unbind.
     */
    @Override
    public void unbind() {
    }
}
