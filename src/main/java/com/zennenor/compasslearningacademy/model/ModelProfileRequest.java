package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelProfileRequest implements Serializable {
    @SerializedName("iD")
    private String iD;

    public void setID(String iD) {
        this.iD = iD;
    }
}
