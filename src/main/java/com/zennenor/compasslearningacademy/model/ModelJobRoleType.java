package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelJobRoleType implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("id")
    private int id;

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
