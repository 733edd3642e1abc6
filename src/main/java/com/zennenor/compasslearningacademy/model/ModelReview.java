package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelReview implements Serializable {
    @SerializedName("assessmentReview")
    private boolean assessmentReview;

    public boolean isAssessmentReview() {
        return assessmentReview;
    }
}
