package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelProcessEvalInfo implements Serializable {
    @SerializedName("dateforEvaluation")
    private String dateforEvaluation;
    @SerializedName("region")
    private String region;

    public void setDateforEvaluation(String dateforEvaluation) {
        this.dateforEvaluation = dateforEvaluation;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
