package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelPreReqStatus implements Serializable {
    @SerializedName("courseStatus")
    private String courseStatus;
    @SerializedName("courseName")
    private String courseName;
    @SerializedName("courseId")
    private int courseId;

    public String getCourseStatus() {
        return courseStatus;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseId() {
        return courseId;
    }
}
