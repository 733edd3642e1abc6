package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelUserProgressRequest implements Serializable {
    @SerializedName("userID")
    private String userID;

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
