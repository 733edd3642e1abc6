package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelRewardList implements Serializable {
    @SerializedName("rewardDate")
    private String rewardDate;
    @SerializedName("earnedPoint")
    private int earnedPoint;

    public String getRewardDate() {
        return rewardDate;
    }

    public int getEarnedPoint() {
        return earnedPoint;
    }
}
