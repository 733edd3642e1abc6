package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelUserCourse implements Serializable {
    @SerializedName("code")
    private String code;
    @SerializedName("title")
    private String title;
    @SerializedName("status")
    private String status;
    @SerializedName("courseType")
    private String courseType;
    @SerializedName("thumbnailPath")
    private String thumbnailPath;
    @SerializedName("courseStartDate")
    private String courseStartDate;
    @SerializedName("courseCompleteDate")
    private String courseCompleteDate;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getCourseStartDate() {
        return courseStartDate;
    }

    public String getCourseCompleteDate() {
        return courseCompleteDate;
    }
}
