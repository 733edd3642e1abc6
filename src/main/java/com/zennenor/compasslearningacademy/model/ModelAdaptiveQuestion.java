package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelAdaptiveQuestion implements Serializable {
    @SerializedName("questionIndex")
    private int questionIndex;
    @SerializedName("activeQuestion")
    private boolean activeQuestion;
    @SerializedName("answered")
    private boolean answered;
    @SerializedName("contentType")
    private String contentType;
    @SerializedName("contentPath")
    private String contentPath;
    @SerializedName("questionText")
    private String questionText;
    @SerializedName("id")
    private int id;
    @SerializedName("aPIassessmentOptions")
    private List<ModelAdaptiveOption> aPIassessmentOptions;
    @SerializedName("optionType")
    private String optionType;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("moduleId")
    private int moduleId;

    public int getQuestionIndex() {
        return questionIndex;
    }

    public boolean isActiveQuestion() {
        return activeQuestion;
    }

    public boolean isAnswered() {
        return answered;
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

    public int getId() {
        return id;
    }

    public List<ModelAdaptiveOption> getaPIassessmentOptions() {
        return aPIassessmentOptions;
    }

    public String getOptionType() {
        return optionType;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getModuleId() {
        return moduleId;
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
}
