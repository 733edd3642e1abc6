package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelAssessmentHeader implements Serializable {
    @SerializedName("courseTitle")
    private String courseTitle;
    @SerializedName("passingPercentage")
    private float passingPercentage;
    @SerializedName("noOfQuestion")
    private int noOfQuestion;
    @SerializedName("durationInMins")
    private int durationInMins;
    @SerializedName("noOfAttempts")
    private int noOfAttempts;
    @SerializedName("totalNumberOfAttempts")
    private int totalNumberOfAttempts;
    @SerializedName("evaluationBySME")
    private boolean evaluationBySME;
    @SerializedName("negativeMarking")
    private boolean negativeMarking;
    @SerializedName("negativeMarkingPercentage")
    private int negativeMarkingPercentage;
    @SerializedName("moduleTitle")
    private String moduleTitle;
    @SerializedName("reviewedBySME")
    private boolean reviewedBySME;
    @SerializedName("status")
    private String status;
    @SerializedName("obtainedMarks")
    private float obtainedMarks;
    @SerializedName("totalMarks")
    private int totalMarks;

    public String getCourseTitle() {
        return courseTitle;
    }

    public float getPassingPercentage() {
        return passingPercentage;
    }

    public int getNoOfQuestion() {
        return noOfQuestion;
    }

    public int getDurationInMins() {
        return durationInMins;
    }

    public int getNoOfAttempts() {
        return noOfAttempts;
    }

    public int getTotalNumberOfAttempts() {
        return totalNumberOfAttempts;
    }

    public boolean isEvaluationBySME() {
        return evaluationBySME;
    }

    public boolean isNegativeMarking() {
        return negativeMarking;
    }

    public int getNegativeMarkingPercentage() {
        return negativeMarkingPercentage;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public boolean isReviewedBySME() {
        return reviewedBySME;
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
