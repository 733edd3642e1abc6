package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelReviews implements Serializable {
    @SerializedName("useName")
    private String useName;
    @SerializedName("date")
    private String date;
    @SerializedName("reviewText")
    private String reviewText;
    @SerializedName("reviewRating")
    private Float reviewRating;

    public String getUseName() {
        return useName;
    }

    public String getDate() {
        return date;
    }

    public String getReviewText() {
        return reviewText;
    }

    public Float getReviewRating() {
        return reviewRating;
    }
}
