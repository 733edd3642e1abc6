package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelEvalOptions implements Serializable {
    @SerializedName("selected")
    private boolean selected;
    @SerializedName("answer")
    private boolean answer;
    @SerializedName("optionText")
    private String optionText;
    @SerializedName("processQuestionOptionID")
    private int processQuestionOptionID;
    @SerializedName("devidedMarks")
    private float devidedMarks;

    public boolean isSelected() {
        return selected;
    }

    public boolean isAnswer() {
        return answer;
    }

    public String getOptionText() {
        return optionText;
    }

    public int getProcessQuestionOptionID() {
        return processQuestionOptionID;
    }

    public float getDevidedMarks() {
        return devidedMarks;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
