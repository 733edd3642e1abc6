package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelJobResponsibilities implements Serializable {
    @SerializedName("additionalDescription")
    private String additionalDescription;

    public String getAdditionalDescription() {
        return additionalDescription;
    }
}
