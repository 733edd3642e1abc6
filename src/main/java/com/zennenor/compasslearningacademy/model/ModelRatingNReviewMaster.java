package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelRatingNReviewMaster implements Serializable {
    @SerializedName("modelReviewsList")
    private List<ModelReviews> modelReviewsList;
    @SerializedName("average")
    private float average;

    public List<ModelReviews> getModelReviewsList() {
        return modelReviewsList;
    }

    public float getAverage() {
        return average;
    }
}
