package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelRequestForCourse implements Serializable {
    @SerializedName("requestStatus")
    private String requestStatus;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("courseTitle")
    private String courseTitle;

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }
}
