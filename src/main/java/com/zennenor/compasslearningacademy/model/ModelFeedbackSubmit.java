package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelFeedbackSubmit implements Serializable {
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("isojt")
    private boolean isojt;
    @SerializedName("moduleId")
    private int moduleId;
    @SerializedName("optionId")
    private int optionId;
    @SerializedName("subjectiveAnswer")
    private String subjectiveAnswer;
    @SerializedName("rating")
    private Integer rating;
    @SerializedName("questionId")
    private int questionId;
    @SerializedName("questionType")
    private String questionType;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setIsojt(boolean isojt) {
        this.isojt = isojt;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public void setSubjectiveAnswer(String subjectiveAnswer) {
        this.subjectiveAnswer = subjectiveAnswer;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }
}
