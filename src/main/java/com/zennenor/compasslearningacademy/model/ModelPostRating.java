package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelPostRating implements Serializable {
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("reviewRating")
    private int reviewRating;
    @SerializedName("oneStar")
    private int oneStar;
    @SerializedName("twoStar")
    private int twoStar;
    @SerializedName("threeStar")
    private int threeStar;
    @SerializedName("fourStar")
    private int fourStar;
    @SerializedName("fiveStar")
    private int fiveStar;
    @SerializedName("ratingId")
    private int ratingId;
    @SerializedName("average")
    private int average;
    @SerializedName("reviewText")
    private String reviewText;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setReviewRating(int reviewRating) {
        this.reviewRating = reviewRating;
    }

    public void setOneStar(int oneStar) {
        this.oneStar = oneStar;
    }

    public void setTwoStar(int twoStar) {
        this.twoStar = twoStar;
    }

    public void setThreeStar(int threeStar) {
        this.threeStar = threeStar;
    }

    public void setFourStar(int fourStar) {
        this.fourStar = fourStar;
    }

    public void setFiveStar(int fiveStar) {
        this.fiveStar = fiveStar;
    }

    public void setRatingId(int ratingId) {
        this.ratingId = ratingId;
    }

    public void setAverage(int average) {
        this.average = average;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }
}
