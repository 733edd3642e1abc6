package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelQuizOptionsMaster implements Serializable {
    @SerializedName("answerText")
    private String answerText;
    @SerializedName("selected")
    private boolean selected;
    @SerializedName("id")
    private int id;

    public String getAnswerText() {
        return answerText;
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
