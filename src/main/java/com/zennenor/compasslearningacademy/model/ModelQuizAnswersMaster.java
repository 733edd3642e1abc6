package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelQuizAnswersMaster implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("userId")
    private int userId;
    @SerializedName("quizAnswersDetailsList")
    private List<ModelQuizAnswersDetails> quizAnswersDetailsList;
    @SerializedName("quizId")
    private int quizId;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setQuizAnswersDetailsList(List<ModelQuizAnswersDetails> quizAnswersDetailsList) {
        this.quizAnswersDetailsList = quizAnswersDetailsList;
    }

    public void setQuizId(int quizId) {
        this.quizId = quizId;
    }
}
