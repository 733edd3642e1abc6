package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelScheduleNewDetails implements Serializable {
    @SerializedName("courseID")
    private int courseID;
    @SerializedName("courseTitle")
    private String courseTitle;
    @SerializedName("moduleTitle")
    private String moduleTitle;
    @SerializedName("moduleID")
    private int moduleID;
    @SerializedName("courseType")
    private String courseType;

    public int getCourseID() {
        return courseID;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public int getModuleID() {
        return moduleID;
    }

    public String getCourseType() {
        return courseType;
    }
}
