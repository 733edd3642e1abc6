package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelAssessmentReview implements Serializable {
    @SerializedName("questionId")
    private int questionId;
    @SerializedName("contentType")
    private String contentType;
    @SerializedName("contentPath")
    private String contentPath;
    @SerializedName("questionText")
    private String questionText;
    @SerializedName("optionContentPath")
    private String optionContentPath;
    @SerializedName("optionText")
    private String optionText;
    @SerializedName("correctAnswer")
    private boolean correctAnswer;
    @SerializedName("selectedAnswer")
    private String selectedAnswer;

    public int getQuestionId() {
        return questionId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentPath() {
        return contentPath;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getOptionContentPath() {
        return optionContentPath;
    }

    public String getOptionText() {
        return optionText;
    }

    public boolean isCorrectAnswer() {
        return correctAnswer;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }
}
