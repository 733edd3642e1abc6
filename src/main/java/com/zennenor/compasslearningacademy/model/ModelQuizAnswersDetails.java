package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelQuizAnswersDetails implements Serializable {
    @SerializedName("quizOptionId")
    private Integer quizOptionId;
    @SerializedName("quizQuestionId")
    private int quizQuestionId;

    public void setQuizOptionId(Integer quizOptionId) {
        this.quizOptionId = quizOptionId;
    }

    public void setQuizQuestionId(int quizQuestionId) {
        this.quizQuestionId = quizQuestionId;
    }
}
