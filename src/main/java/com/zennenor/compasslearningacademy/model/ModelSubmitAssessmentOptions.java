package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * T is the type of the selected option ids in optionAnswerId.
 */
public class ModelSubmitAssessmentOptions<T> implements Serializable {
    @SerializedName("referenceQuestionID")
    private int referenceQuestionID;
    @SerializedName("optionType")
    private String optionType;
    @SerializedName("optionAnswerId")
    private List<T> optionAnswerId;
    @SerializedName("selectedAnswer")
    private String selectedAnswer;

    public void setReferenceQuestionID(int referenceQuestionID) {
        this.referenceQuestionID = referenceQuestionID;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setOptionAnswerId(List<T> optionAnswerId) {
        this.optionAnswerId = optionAnswerId;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }
}
