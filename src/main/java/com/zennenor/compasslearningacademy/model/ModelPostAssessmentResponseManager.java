package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelPostAssessmentResponseManager implements Serializable {
    @SerializedName("assessmentResult")
    private String assessmentResult;
    @SerializedName("postAssessmentStatus")
    private String postAssessmentStatus;
    @SerializedName("marksObtained")
    private int marksObtained;
    @SerializedName("totalMarks")
    private int totalMarks;
    @SerializedName("percentage")
    private float percentage;
    @SerializedName("insertedID")
    private int insertedID;

    public String getAssessmentResult() {
        return assessmentResult;
    }

    public String getPostAssessmentStatus() {
        return postAssessmentStatus;
    }

    public int getMarksObtained() {
        return marksObtained;
    }

    public int getTotalMarks() {
        return totalMarks;
    }

    public float getPercentage() {
        return percentage;
    }

    public int getInsertedID() {
        return insertedID;
    }
}
