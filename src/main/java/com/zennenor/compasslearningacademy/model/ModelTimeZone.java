package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelTimeZone implements Serializable {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
