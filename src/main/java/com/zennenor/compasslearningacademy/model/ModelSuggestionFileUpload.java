package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelSuggestionFileUpload implements Serializable {
    @SerializedName("contextualAreaofBusiness")
    private String contextualAreaofBusiness;
    @SerializedName("detailedDescription")
    private String detailedDescription;
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("fileData")
    private String fileData;

    public void setContextualAreaofBusiness(String contextualAreaofBusiness) {
        this.contextualAreaofBusiness = contextualAreaofBusiness;
    }

    public void setDetailedDescription(String detailedDescription) {
        this.detailedDescription = detailedDescription;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileData(String fileData) {
        this.fileData = fileData;
    }
}
