package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelReviewQuizAnswers implements Serializable {
    @SerializedName("quizQuestionID")
    private int quizQuestionID;
    @SerializedName("quizQuestionText")
    private String quizQuestionText;
    @SerializedName("quizOptionText")
    private String quizOptionText;
    @SerializedName("correctAnswer")
    private boolean correctAnswer;
    @SerializedName("selectedAnswer")
    private String selectedAnswer;

    public int getQuizQuestionID() {
        return quizQuestionID;
    }

    public String getQuizQuestionText() {
        return quizQuestionText;
    }

    public String getQuizOptionText() {
        return quizOptionText;
    }

    public boolean getCorrectAnswer() {
        return correctAnswer;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }
}
