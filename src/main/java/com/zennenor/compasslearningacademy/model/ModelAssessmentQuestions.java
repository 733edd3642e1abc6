package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

public class ModelAssessmentQuestions implements Serializable {
    @SerializedName("questionIndex")
    private int questionIndex;
    @SerializedName("activeQuestion")
    private boolean activeQuestion;
    @SerializedName("answered")
    private boolean answered;
    @SerializedName("id")
    private int id;
    @SerializedName("contentType")
    private String contentType;
    @SerializedName("contentPath")
    private String contentPath;
    @SerializedName("questionText")
    private String questionText;
    @SerializedName("optionsList")
    private List<ModelOptions> optionsList;
    @SerializedName("optionType")
    private String optionType;
    @SerializedName("section")
    private String section;
    @SerializedName("questionStatusMap")
    private LinkedHashMap questionStatusMap;

    public int getQuestionIndex() {
        return questionIndex;
    }

    public boolean isActiveQuestion() {
        return activeQuestion;
    }

    public boolean isAnswered() {
        return answered;
    }

    public int getId() {
        return id;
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

    public List<ModelOptions> getOptionsList() {
        return optionsList;
    }

    public String getOptionType() {
        return optionType;
    }

    public String getSection() {
        return section;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public void setActiveQuestion(boolean activeQuestion) {
        this.activeQuestion = activeQuestion;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public void setQuestionStatusMap(LinkedHashMap questionStatusMap) {
        this.questionStatusMap = questionStatusMap;
    }
}
