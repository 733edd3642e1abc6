package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelOptions implements Serializable {
    @SerializedName("selected")
    private boolean selected;
    @SerializedName("assessmentOptionID")
    private int assessmentOptionID;
    @SerializedName("optionText")
    private String optionText;
    @SerializedName("optionContentPath")
    private String optionContentPath;

    public boolean isSelected() {
        return selected;
    }

    public int getAssessmentOptionID() {
        return assessmentOptionID;
    }

    public String getOptionText() {
        return optionText;
    }

    public String getOptionContentPath() {
        return optionContentPath;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
