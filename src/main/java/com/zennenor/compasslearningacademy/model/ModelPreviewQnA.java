package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelPreviewQnA implements Serializable {
    @SerializedName("questionText")
    private String questionText;
    @SerializedName("questionType")
    private String questionType;
    @SerializedName("subjectiveAnswer")
    private String subjectiveAnswer;
    @SerializedName("givenAnswer")
    private String givenAnswer;
    @SerializedName("answerReview")
    private String answerReview;

    public String getQuestionText() {
        return questionText;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getSubjectiveAnswer() {
        return subjectiveAnswer;
    }

    public String getGivenAnswer() {
        return givenAnswer;
    }

    public String getAnswerReview() {
        return answerReview;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setSubjectiveAnswer(String subjectiveAnswer) {
        this.subjectiveAnswer = subjectiveAnswer;
    }

    public void setGivenAnswer(String givenAnswer) {
        this.givenAnswer = givenAnswer;
    }

    public void setAnswerReview(String answerReview) {
        this.answerReview = answerReview;
    }
}
