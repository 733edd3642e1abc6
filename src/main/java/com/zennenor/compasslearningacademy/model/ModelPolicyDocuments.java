package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelPolicyDocuments implements Serializable {
    @SerializedName("policyLabel")
    private String policyLabel;
    @SerializedName("modifiedDate")
    private String modifiedDate;
    @SerializedName("contentPath")
    private String contentPath;

    public String getPolicyLabel() {
        return policyLabel;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getContentPath() {
        return contentPath;
    }
}
