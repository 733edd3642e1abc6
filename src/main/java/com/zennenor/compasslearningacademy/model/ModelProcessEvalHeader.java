package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelProcessEvalHeader implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("objective")
    private String objective;
    @SerializedName("createdBy")
    private String createdBy;

    public String getTitle() {
        return title;
    }

    public String getObjective() {
        return objective;
    }

    public String getCreatedBy() {
        return createdBy;
    }
}
