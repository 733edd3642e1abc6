package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelNestedSurveyResultDetail implements Serializable {
    @SerializedName("surveyQuestionId")
    private Integer surveyQuestionId;
    @SerializedName("surveyOptionId")
    private Integer surveyOptionId;

    public void setSurveyQuestionId(Integer surveyQuestionId) {
        this.surveyQuestionId = surveyQuestionId;
    }

    public void setSurveyOptionId(Integer surveyOptionId) {
        this.surveyOptionId = surveyOptionId;
    }
}
