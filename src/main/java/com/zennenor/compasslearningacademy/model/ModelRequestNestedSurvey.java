package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelRequestNestedSurvey implements Serializable {
    @SerializedName("apiNestedSurveyResultDetail")
    private List<ModelNestedSurveyResultDetail> apiNestedSurveyResultDetail;
    @SerializedName("surveyId")
    private int surveyId;

    public void setApiNestedSurveyResultDetail(List<ModelNestedSurveyResultDetail> apiNestedSurveyResultDetail) {
        this.apiNestedSurveyResultDetail = apiNestedSurveyResultDetail;
    }

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }
}
