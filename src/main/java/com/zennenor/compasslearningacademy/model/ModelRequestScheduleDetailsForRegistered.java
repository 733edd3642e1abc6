package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelRequestScheduleDetailsForRegistered implements Serializable {
    @SerializedName("scheduleCode")
    private String scheduleCode;
    @SerializedName("academyAgencyName")
    private String academyAgencyName;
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
    @SerializedName("eventLogo")
    private String eventLogo;
    @SerializedName("trainingRequesStatus")
    private String trainingRequesStatus;
    @SerializedName("id")
    private int id;

    public String getScheduleCode() {
        return scheduleCode;
    }

    public String getAcademyAgencyName() {
        return academyAgencyName;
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

    public String getEventLogo() {
        return eventLogo;
    }

    public String getTrainingRequesStatus() {
        return trainingRequesStatus;
    }

    public int getId() {
        return id;
    }
}
