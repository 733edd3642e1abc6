package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelResendOTPData implements Serializable {
    @SerializedName("mobileNumber")
    private String mobileNumber;
    @SerializedName("present")
    private boolean present;
    @SerializedName("isWeb")
    private boolean isWeb;
    @SerializedName("eUserID")
    private String eUserID;
    @SerializedName("attendanceDate")
    private String attendanceDate;
    @SerializedName("courseTitle")
    private String courseTitle;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("scheduleId")
    private int scheduleId;
    @SerializedName("moduleId")
    private int moduleId;

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    public void setIsWeb(boolean isWeb) {
        this.isWeb = isWeb;
    }

    public void seteUserID(String eUserID) {
        this.eUserID = eUserID;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }
}
