package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelProductAdvantage implements Serializable {
    @SerializedName("advantageName")
    private String advantageName;
    @SerializedName("advantageDescription")
    private String advantageDescription;

    public String getAdvantageName() {
        return advantageName;
    }

    public String getAdvantageDescription() {
        return advantageDescription;
    }
}
