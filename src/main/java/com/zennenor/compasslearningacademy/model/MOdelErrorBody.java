package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MOdelErrorBody implements Serializable {
    @SerializedName("description")
    private String description;
    @SerializedName("message")
    private String message;

    public String getDescription() {
        return description;
    }

    public String getMessage() {
        return message;
    }
}
