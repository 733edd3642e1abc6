package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The type parameter is not used by any member; callers create it as new ModelSurveySubmitOption<>().
 */
public class ModelSurveySubmitOption<T> implements Serializable {
    @SerializedName("subjectiveAnswer")
    private String subjectiveAnswer;
    @SerializedName("serveyOptionId")
    private List<Integer> serveyOptionId;
    @SerializedName("section")
    private String section;
    @SerializedName("serveyQuestionId")
    private int serveyQuestionId;
    @SerializedName("optionType")
    private String optionType;

    public String getSubjectiveAnswer() {
        return subjectiveAnswer;
    }

    public void setSubjectiveAnswer(String subjectiveAnswer) {
        this.subjectiveAnswer = subjectiveAnswer;
    }

    public void setServeyOptionId(List<Integer> serveyOptionId) {
        this.serveyOptionId = serveyOptionId;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setServeyQuestionId(int serveyQuestionId) {
        this.serveyQuestionId = serveyQuestionId;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }
}
