package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelPostAttendance implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("present")
    private boolean present;
    @SerializedName("userId")
    private String userId;
    @SerializedName("otp")
    private String otp;
    @SerializedName("web")
    private boolean web;
    @SerializedName("mobileNumber")
    private String mobileNumber;
    @SerializedName("attendanceStatus")
    private String attendanceStatus;
    @SerializedName("attendanceDate")
    private String attendanceDate;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("moduleId")
    private int moduleId;
    @SerializedName("scheduleId")
    private int scheduleId;

    public void setId(int id) {
        this.id = id;
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setWeb(boolean web) {
        this.web = web;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }
}
