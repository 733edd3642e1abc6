package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelManagerDashboard implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("assessmentResult")
    private String assessmentResult;
    @SerializedName("assessmentPercentage")
    private String assessmentPercentage;
    @SerializedName("jobRoleName")
    private String jobRoleName;
    @SerializedName("userName")
    private String userName;
    @SerializedName("masterTest")
    private boolean masterTest;
    @SerializedName("evaluationToManager")
    private boolean evaluationToManager;
    @SerializedName("dueDate")
    private String dueDate;
    @SerializedName("enableEvaluation")
    private boolean enableEvaluation;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("moduleId")
    private int moduleId;
    @SerializedName("userId")
    private int userId;

    public String getName() {
        return name;
    }

    public String getAssessmentResult() {
        return assessmentResult;
    }

    public String getAssessmentPercentage() {
        return assessmentPercentage;
    }

    public String getJobRoleName() {
        return jobRoleName;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isMasterTest() {
        return masterTest;
    }

    public boolean isEvaluationToManager() {
        return evaluationToManager;
    }

    public String getDueDate() {
        return dueDate;
    }

    public boolean isEnableEvaluation() {
        return enableEvaluation;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getUserId() {
        return userId;
    }
}
