package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelLeaderBoard implements Serializable {
    @SerializedName("userName")
    private String userName;
    @SerializedName("totalPoint")
    private int totalPoint;
    @SerializedName("profilePicture")
    private String profilePicture;
    @SerializedName("rank")
    private int rank;

    public String getUserName() {
        return userName;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public int getRank() {
        return rank;
    }
}
