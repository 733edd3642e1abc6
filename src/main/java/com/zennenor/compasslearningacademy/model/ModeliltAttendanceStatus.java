/*
 * Holds one attendance status string from JSON; Gson keeps the initial "No" when the key is
 * absent, since the class has a no-argument constructor.
 */
package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

public class ModeliltAttendanceStatus {
    @SerializedName("attendanceStatus")
    private String attendanceStatus = "No";


    public String getattendanceStatus() {
        return attendanceStatus;
    }

    public void setattendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }
}
