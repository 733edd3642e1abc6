package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelSubmitEvaluationOption implements Serializable {
    @SerializedName("imagelist")
    private List imagelist;
    @SerializedName("improvementAnswer")
    private String improvementAnswer;
    @SerializedName("optionAnswerId")
    private List<Integer> optionAnswerId;
    @SerializedName("subjectiveAnswer")
    private String subjectiveAnswer;
    @SerializedName("referenceQuestionID")
    private int referenceQuestionID;
    @SerializedName("optionType")
    private String optionType;
    @SerializedName("marks")
    private int marks;

    public void setImagelist(List imagelist) {
        this.imagelist = imagelist;
    }

    public void setImprovementAnswer(String improvementAnswer) {
        this.improvementAnswer = improvementAnswer;
    }

    public void setOptionAnswerId(List<Integer> optionAnswerId) {
        this.optionAnswerId = optionAnswerId;
    }

    public void setSubjectiveAnswer(String subjectiveAnswer) {
        this.subjectiveAnswer = subjectiveAnswer;
    }

    public void setReferenceQuestionID(int referenceQuestionID) {
        this.referenceQuestionID = referenceQuestionID;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setMarks(int marks) {
        this.marks = marks;
    }
}
