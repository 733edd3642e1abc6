package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelOrgAcademy implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("id")
    private int id;

    public ModelOrgAcademy(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
