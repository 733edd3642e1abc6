package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The type parameter is not used by any member; callers create it as new ModelSurveySubmitRequest<>().
 */
public class ModelSurveySubmitRequest<T> implements Serializable {
    @SerializedName("modelSurveySubmitOptionList")
    private List<ModelSurveySubmitOption> modelSurveySubmitOptionList;
    @SerializedName("surveyId")
    private int surveyId;

    public void setModelSurveySubmitOptionList(List<ModelSurveySubmitOption> modelSurveySubmitOptionList) {
        this.modelSurveySubmitOptionList = modelSurveySubmitOptionList;
    }

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }
}
