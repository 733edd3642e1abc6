package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelNewsUpdate implements Serializable {
    @SerializedName("headline")
    private String headline;
    @SerializedName("detailDescription")
    private String detailDescription;
    @SerializedName("source")
    private String source;
    @SerializedName("imagePath")
    private String imagePath;
    @SerializedName("videoPath")
    private String videoPath;

    public String getHeadline() {
        return headline;
    }

    public String getDetailDescription() {
        return detailDescription;
    }

    public String getSource() {
        return source;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
