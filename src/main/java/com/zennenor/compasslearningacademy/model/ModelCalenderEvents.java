package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelCalenderEvents implements Serializable {
    @SerializedName("startTimes")
    private String startTimes;
    @SerializedName("title")
    private String title;
    @SerializedName("start")
    private String start;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("end")
    private String end;
    @SerializedName("courseName")
    private String courseName;
    @SerializedName("moduleName")
    private String moduleName;
    @SerializedName("placeName")
    private String placeName;
    @SerializedName("endTimes")
    private String endTimes;

    public String getStartTimes() {
        return startTimes;
    }

    public String getTitle() {
        return title;
    }

    public String getStart() {
        return start;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getEnd() {
        return end;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getEndTimes() {
        return endTimes;
    }
}
