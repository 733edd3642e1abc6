/*
 * Assigns the attendance dialog's two buttons, progress bar and date list from its inflated
 * layout. ButterKnife.bind in the dialog's onCreate finds this class by name and passes the dialog
 * with its window's decor view.
 */
package com.zennenor.compasslearningacademy.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

public class AttendanceScheduleDialog_ViewBinding implements Unbinder {
    private AttendanceScheduleDialog target;

    public AttendanceScheduleDialog_ViewBinding(AttendanceScheduleDialog target, View source) {
        this.target = target;

        // Each optional lookup leaves its field null, rather than throwing, when the id is missing
        // from the layout.
        target.mBtnCancelMarkAteendance = Utils.findOptionalViewAsType(source, R.id.btnCancelAttendance, "field 'mBtnCancelMarkAteendance'", AppCompatButton.class);
        target.mBtnScanForAttendance = Utils.findOptionalViewAsType(source, R.id.btnScan, "field 'mBtnScanForAttendance'", AppCompatButton.class);
        target.mProgressBar = Utils.findOptionalViewAsType(source, R.id.progressAttendance, "field 'mProgressBar'", ProgressBar.class);
        target.mAttendanceDaysList = Utils.findOptionalViewAsType(source, R.id.attendanceDaysList, "field 'mAttendanceDaysList'", ListView.class);
    }

    /**
     * Does nothing; the fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
