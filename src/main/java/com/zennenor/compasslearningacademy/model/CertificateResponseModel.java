package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CertificateResponseModel implements Serializable {
    @SerializedName("userName")
    private String userName;
    @SerializedName("courseTitle")
    private String courseTitle;
    @SerializedName("certificateImageName")
    private String certificateImageName;
    @SerializedName("designation")
    private String designation;
    @SerializedName("completionDate")
    private String completionDate;
    @SerializedName("authorityName")
    private String authorityName;
    @SerializedName("employeeCode")
    private String employeeCode;

    public String getUserName() {
        return userName;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCertificateImageName() {
        return certificateImageName;
    }

    public String getDesignation() {
        return designation;
    }

    public String getCompletionDate() {
        return completionDate;
    }

    public String getAuthorityName() {
        return authorityName;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }
}
