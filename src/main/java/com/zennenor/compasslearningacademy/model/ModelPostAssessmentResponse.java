package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelPostAssessmentResponse implements Serializable {
    @SerializedName("assessmentResult")
    private String assessmentResult;
    @SerializedName("postAssessmentStatus")
    private String postAssessmentStatus;
    @SerializedName("marksObtained")
    private float marksObtained;
    @SerializedName("totalMarks")
    private int totalMarks;

    public String getAssessmentResult() {
        return assessmentResult;
    }

    public String getPostAssessmentStatus() {
        return postAssessmentStatus;
    }

    public float getMarksObtained() {
        return marksObtained;
    }

    public int getTotalMarks() {
        return totalMarks;
    }
}
