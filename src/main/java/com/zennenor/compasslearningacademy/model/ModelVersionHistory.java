package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelVersionHistory implements Serializable {
    @SerializedName("releaseNote")
    private String releaseNote;
    @SerializedName("priorityLevel")
    private int priorityLevel;
    @SerializedName("appLink")
    private String appLink;
    @SerializedName("versionCode")
    private String versionCode;

    public String getReleaseNote() {
        return releaseNote;
    }

    public int getPriorityLevel() {
        return priorityLevel;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getVersionCode() {
        return versionCode;
    }
}
