package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelNestedSurveyQuestion implements Serializable {
    @SerializedName("questionId")
    private int questionId;
    @SerializedName("question")
    private String question;

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }
}
