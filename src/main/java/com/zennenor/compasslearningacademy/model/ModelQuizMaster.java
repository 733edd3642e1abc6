package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelQuizMaster implements Serializable {
    @SerializedName("quizOptionsMasterList")
    private List<ModelQuizOptionsMaster> quizOptionsMasterList;
    @SerializedName("question")
    private String question;
    @SerializedName("id")
    private int id;
    @SerializedName("quizId")
    private int quizId;

    public List<ModelQuizOptionsMaster> getQuizOptionsMasterList() {
        return quizOptionsMasterList;
    }

    public String getQuestion() {
        return question;
    }

    public int getId() {
        return id;
    }

    public int getQuizId() {
        return quizId;
    }
}
