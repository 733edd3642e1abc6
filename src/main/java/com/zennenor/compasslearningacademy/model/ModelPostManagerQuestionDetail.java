package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelPostManagerQuestionDetail implements Serializable {
    @SerializedName("selectedAnswer")
    private String selectedAnswer;
    @SerializedName("optionAnswerId")
    private List<Integer> optionAnswerId;
    @SerializedName("referenceQuestionID")
    private int referenceQuestionID;
    @SerializedName("optionType")
    private String optionType;

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    public void setOptionAnswerId(List<Integer> optionAnswerId) {
        this.optionAnswerId = optionAnswerId;
    }

    public void setReferenceQuestionID(int referenceQuestionID) {
        this.referenceQuestionID = referenceQuestionID;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }
}
