package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelQuizCorner implements Serializable {
    @SerializedName("quizTitle")
    private String quizTitle;
    @SerializedName("id")
    private int id;

    public String getQuizTitle() {
        return quizTitle;
    }

    public int getId() {
        return id;
    }
}
