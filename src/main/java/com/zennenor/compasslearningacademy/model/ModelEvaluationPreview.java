package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelEvaluationPreview implements Serializable {
    @SerializedName("totalMarks")
    private String totalMarks;
    @SerializedName("percentage")
    private String percentage;
    @SerializedName("marksObtained")
    private String marksObtained;
    @SerializedName("evalDate")
    private String evalDate;
    @SerializedName("storeName")
    private String storeName;
    @SerializedName("authName")
    private String authName;
    @SerializedName("auditType")
    private String auditType;
    @SerializedName("countOfExtremeViolation")
    private int countOfExtremeViolation;
    @SerializedName("starRating")
    private int starRating;
    @SerializedName("previewQnAList")
    private List<ModelPreviewQnA> previewQnAList;

    public String getTotalMarks() {
        return totalMarks;
    }

    public String getMarksObtained() {
        return marksObtained;
    }

    public String getEvalDate() {
        return evalDate;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getAuthName() {
        return authName;
    }

    public String getAuditType() {
        return auditType;
    }

    public int getCountOfExtremeViolation() {
        return countOfExtremeViolation;
    }

    public int getStarRating() {
        return starRating;
    }

    public List<ModelPreviewQnA> getPreviewQnAList() {
        return previewQnAList;
    }

    public void setTotalMarks(String totalMarks) {
        this.totalMarks = totalMarks;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setMarksObtained(String marksObtained) {
        this.marksObtained = marksObtained;
    }

    public void setEvalDate(String evalDate) {
        this.evalDate = evalDate;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public void setCountOfExtremeViolation(int countOfExtremeViolation) {
        this.countOfExtremeViolation = countOfExtremeViolation;
    }

    public void setStarRating(int starRating) {
        this.starRating = starRating;
    }

    public void setPreviewQnAList(List<ModelPreviewQnA> previewQnAList) {
        this.previewQnAList = previewQnAList;
    }
}
