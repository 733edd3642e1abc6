package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelFeedbackOption implements Serializable {
    @SerializedName("option")
    private String option;
    @SerializedName("selected")
    private boolean selected;
    @SerializedName("id")
    private int id;

    public String getOption() {
        return option;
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
