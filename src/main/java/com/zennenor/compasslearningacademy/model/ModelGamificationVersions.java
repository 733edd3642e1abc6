package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelGamificationVersions implements Serializable {
    @SerializedName("version")
    private String version;
    @SerializedName("file")
    private String file;

    public String getVersion() {
        return version;
    }

    public String getFile() {
        return file;
    }
}
