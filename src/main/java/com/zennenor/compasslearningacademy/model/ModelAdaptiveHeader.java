package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelAdaptiveHeader implements Serializable {
    @SerializedName("noofQuestion")
    private int noofQuestion;
    @SerializedName("durationInMins")
    private int durationInMins;
    @SerializedName("noOfAttempts")
    private int noOfAttempts;
    @SerializedName("courseTitle")
    private String courseTitle;
    @SerializedName("passingPercentage")
    private float passingPercentage;
    @SerializedName("moduleTitle")
    private String moduleTitle;
    @SerializedName("status")
    private String status;
    @SerializedName("obtainedMarks")
    private float obtainedMarks;
    @SerializedName("totalMarks")
    private int totalMarks;

    public int getNoofQuestion() {
        return noofQuestion;
    }

    public int getDurationInMins() {
        return durationInMins;
    }

    public int getNoOfAttempts() {
        return noOfAttempts;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public float getPassingPercentage() {
        return passingPercentage;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getStatus() {
        return status;
    }

    public float getObtainedMarks() {
        return obtainedMarks;
    }

    public int getTotalMarks() {
        return totalMarks;
    }
}
