package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelWallFeedContent implements Serializable {
    @SerializedName("location")
    public String location;

    public String getLocation() {
        return location;
    }
}
