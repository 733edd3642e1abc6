package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelSubmitEvaluation implements Serializable {
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("managementId")
    private int managementId;
    @SerializedName("noOfAttempts")
    private int noOfAttempts;
    @SerializedName("userId")
    private String userId;
    @SerializedName("totalMarks")
    private int totalMarks;
    @SerializedName("obtainedPercentage")
    private float obtainedPercentage;
    @SerializedName("obtainedMarks")
    private float obtainedMarks;
    @SerializedName("branchId")
    private int branchId;
    @SerializedName("countOfExtremeViolation")
    private int countOfExtremeViolation;
    @SerializedName("evaluationDate")
    private String evaluationDate;
    @SerializedName("supervisorId")
    private String supervisorId;
    @SerializedName("auditType")
    private String auditType;
    @SerializedName("starRating")
    private int starRating;
    @SerializedName("evaluationOptionList")
    private List<ModelSubmitEvaluationOption> evaluationOptionList;

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setManagementId(int managementId) {
        this.managementId = managementId;
    }

    public void setNoOfAttempts(int noOfAttempts) {
        this.noOfAttempts = noOfAttempts;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTotalMarks(int totalMarks) {
        this.totalMarks = totalMarks;
    }

    public void setObtainedPercentage(float obtainedPercentage) {
        this.obtainedPercentage = obtainedPercentage;
    }

    public void setObtainedMarks(float obtainedMarks) {
        this.obtainedMarks = obtainedMarks;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setCountOfExtremeViolation(int countOfExtremeViolation) {
        this.countOfExtremeViolation = countOfExtremeViolation;
    }

    public void setEvaluationDate(String evaluationDate) {
        this.evaluationDate = evaluationDate;
    }

    public void setSupervisorId(String supervisorId) {
        this.supervisorId = supervisorId;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public void setStarRating(int starRating) {
        this.starRating = starRating;
    }

    public void setEvaluationOptionList(List<ModelSubmitEvaluationOption> evaluationOptionList) {
        this.evaluationOptionList = evaluationOptionList;
    }
}
