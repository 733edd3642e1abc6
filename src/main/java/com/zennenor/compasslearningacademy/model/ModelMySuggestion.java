package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelMySuggestion implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("contextualAreaofBusiness")
    private String contextualAreaofBusiness;
    @SerializedName("detailedDescription")
    private String detailedDescription;

    public String getStatus() {
        return status;
    }

    public String getContextualAreaofBusiness() {
        return contextualAreaofBusiness;
    }

    public String getDetailedDescription() {
        return detailedDescription;
    }
}
