package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelTODOObject implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("scheduleDate")
    private String scheduleDate;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("priority")
    private boolean priority;
    @SerializedName("status")
    private String status;
    @SerializedName("id")
    private int id;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isPriority() {
        return priority;
    }

    public String getStatus() {
        return status;
    }

    public int getId() {
        return id;
    }
}
