package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelInterestingArticle implements Serializable {
    @SerializedName("category")
    private String category;
    @SerializedName("id")
    private int id;

    public String getCategory() {
        return category;
    }

    public int getId() {
        return id;
    }
}
