package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelManagerEvaluation implements Serializable {
    @SerializedName("courseID")
    private int courseID;
    @SerializedName("moduleID")
    private int moduleID;
    @SerializedName("managerEvaluation")
    private boolean managerEvaluation;
    @SerializedName("userId")
    private int userId;
    @SerializedName("aPIPostQuestionDetails")
    private List<ModelPostManagerQuestionDetail> aPIPostQuestionDetails;

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public void setModuleID(int moduleID) {
        this.moduleID = moduleID;
    }

    public void setManagerEvaluation(boolean managerEvaluation) {
        this.managerEvaluation = managerEvaluation;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setaPIPostQuestionDetails(List<ModelPostManagerQuestionDetail> aPIPostQuestionDetails) {
        this.aPIPostQuestionDetails = aPIPostQuestionDetails;
    }
}
