package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelGetMultiLangModule implements Serializable {
    @SerializedName("language")
    private String language;
    @SerializedName("langToDisplay")
    private String langToDisplay;
    @SerializedName("internalName")
    private String internalName;
    @SerializedName("contentPath")
    private String contentPath;
    @SerializedName("isHavingSubModules")
    private boolean isHavingSubModules;
    @SerializedName("subModules")
    private List<ModelGetMultiLangModule> subModules;
    @SerializedName("youTubeVideoId")
    private String youTubeVideoId;

    public String getLanguage() {
        return language;
    }

    public String getLangToDisplay() {
        return langToDisplay;
    }

    public String getInternalName() {
        return internalName;
    }

    public String getContentPath() {
        return contentPath;
    }

    public boolean getIsHavingSubModules() {
        return isHavingSubModules;
    }

    public List<ModelGetMultiLangModule> getSubModules() {
        return subModules;
    }

    public String getYouTubeVideoId() {
        return youTubeVideoId;
    }
}
