package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * T is the type of the answer entries in aPIPostQuestionDetails.
 */
public class ModelSubmitAdaptiveAssessment<T> implements Serializable {
    @SerializedName("section")
    private String section;
    @SerializedName("aPIPostQuestionDetails")
    private List<T> aPIPostQuestionDetails;

    public void setSection(String section) {
        this.section = section;
    }

    public void setaPIPostQuestionDetails(List<T> aPIPostQuestionDetails) {
        this.aPIPostQuestionDetails = aPIPostQuestionDetails;
    }
}
