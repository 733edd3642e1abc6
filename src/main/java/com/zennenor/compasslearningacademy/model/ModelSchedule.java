package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelSchedule implements Serializable {
    @SerializedName("place")
    private String place;
    @SerializedName("scheduleCode")
    private String scheduleCode;
    @SerializedName("scheduleStartTimeDetails")
    private String scheduleStartTimeDetails;
    @SerializedName("scheduleEndTimeDetails")
    private String scheduleEndTimeDetails;
    @SerializedName("venue")
    private String venue;
    @SerializedName("scheduleID")
    private int scheduleID;

    public String getPlace() {
        return place;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public String getScheduleStartTimeDetails() {
        return scheduleStartTimeDetails;
    }

    public String getScheduleEndTimeDetails() {
        return scheduleEndTimeDetails;
    }

    public String getVenue() {
        return venue;
    }

    public int getScheduleID() {
        return scheduleID;
    }
}
