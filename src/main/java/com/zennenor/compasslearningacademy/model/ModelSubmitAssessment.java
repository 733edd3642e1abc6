package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * T is the type of the answer entries in aPIPostQuestionDetails.
 */
public class ModelSubmitAssessment<T> implements Serializable {
    @SerializedName("section")
    private String section;
    @SerializedName("evaluationBySME")
    private boolean evaluationBySME;
    @SerializedName("assessmentSheetConfigID")
    private int assessmentSheetConfigID;
    @SerializedName("courseID")
    private int courseID;
    @SerializedName("moduleID")
    private int moduleID;
    @SerializedName("preAssessment")
    private boolean preAssessment;
    @SerializedName("adaptiveLearning")
    private boolean adaptiveLearning;
    @SerializedName("contentAssessment")
    private boolean contentAssessment;
    @SerializedName("aPIPostQuestionDetails")
    private List<T> aPIPostQuestionDetails;

    public void setSection(String section) {
        this.section = section;
    }

    public void setEvaluationBySME(boolean evaluationBySME) {
        this.evaluationBySME = evaluationBySME;
    }

    public void setAssessmentSheetConfigID(int assessmentSheetConfigID) {
        this.assessmentSheetConfigID = assessmentSheetConfigID;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public void setModuleID(int moduleID) {
        this.moduleID = moduleID;
    }

    public void setPreAssessment(boolean preAssessment) {
        this.preAssessment = preAssessment;
    }

    public void setAdaptiveLearning(boolean adaptiveLearning) {
        this.adaptiveLearning = adaptiveLearning;
    }

    public void setContentAssessment(boolean contentAssessment) {
        this.contentAssessment = contentAssessment;
    }

    public void setaPIPostQuestionDetails(List<T> aPIPostQuestionDetails) {
        this.aPIPostQuestionDetails = aPIPostQuestionDetails;
    }
}
