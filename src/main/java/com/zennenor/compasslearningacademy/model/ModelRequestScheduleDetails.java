package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelRequestScheduleDetails implements Serializable {
    @SerializedName("academyAgencyName")
    private String academyAgencyName;
    @SerializedName("scheduleCode")
    private String scheduleCode;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("postalAddress")
    private String postalAddress;
    @SerializedName("id")
    private int id;
    @SerializedName("trainingRequesStatus")
    private String trainingRequesStatus;

    public String getAcademyAgencyName() {
        return academyAgencyName;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getPostalAddress() {
        return postalAddress;
    }

    public int getId() {
        return id;
    }

    public String getTrainingRequesStatus() {
        return trainingRequesStatus;
    }
}
