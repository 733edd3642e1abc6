package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelProductFeature implements Serializable {
    @SerializedName("featureName")
    private String featureName;
    @SerializedName("featureDescription")
    private String featureDescription;

    public String getFeatureName() {
        return featureName;
    }

    public String getFeatureDescription() {
        return featureDescription;
    }
}
