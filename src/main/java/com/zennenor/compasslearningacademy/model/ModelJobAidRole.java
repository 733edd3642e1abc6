package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelJobAidRole implements Serializable {
    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }
}
