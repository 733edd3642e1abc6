package com.zennenor.compasslearningacademy.model;

import c9.c_2;

public class ModeliltAttendanceStatus {
    /**
     * Defaults to "No" whenever no value is ever assigned.
     */
    @c_2("value")
    private String attendanceStatus = "No";


    public String getattendanceStatus() {
        return attendanceStatus;
    }

    public void setattendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }
}
