package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelNestedSurveyOptions implements Serializable {
    @SerializedName("nextQuestionId")
    private int nextQuestionId;
    @SerializedName("optionText")
    private String optionText;
    @SerializedName("selected")
    private boolean selected;
    @SerializedName("id")
    private int id;

    public int getNextQuestionId() {
        return nextQuestionId;
    }

    public String getOptionText() {
        return optionText;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getId() {
        return id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
