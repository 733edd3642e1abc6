package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelAdaptiveOption implements Serializable {
    @SerializedName("selected")
    private boolean selected;
    @SerializedName("assessmentOptionID")
    private int assessmentOptionID;
    @SerializedName("optionText")
    private String optionText;

    public boolean isSelected() {
        return selected;
    }

    public int getAssessmentOptionID() {
        return assessmentOptionID;
    }

    public String getOptionText() {
        return optionText;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
