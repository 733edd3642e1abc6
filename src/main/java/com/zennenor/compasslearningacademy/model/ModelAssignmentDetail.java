package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelAssignmentDetail implements Serializable {
    @SerializedName("textAnswer")
    private String textAnswer;
    @SerializedName("status")
    private String status;
    @SerializedName("filePath")
    private String filePath;
    @SerializedName("remark")
    private String remark;

    public String getTextAnswer() {
        return textAnswer;
    }

    public String getStatus() {
        return status;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getRemark() {
        return remark;
    }

    public void setTextAnswer(String textAnswer) {
        this.textAnswer = textAnswer;
    }
}
