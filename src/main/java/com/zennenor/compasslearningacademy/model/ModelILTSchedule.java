package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelILTSchedule implements Serializable {
    @SerializedName("requestScheduleDetailsForRegistered")
    private ModelRequestScheduleDetailsForRegistered requestScheduleDetailsForRegistered;
    @SerializedName("overallStatus")
    private String overallStatus;
    @SerializedName("requestScheduleDetailsList")
    private List<ModelRequestScheduleDetails> requestScheduleDetailsList;

    public ModelRequestScheduleDetailsForRegistered getRequestScheduleDetailsForRegistered() {
        return requestScheduleDetailsForRegistered;
    }

    public String getOverallStatus() {
        return overallStatus;
    }

    public List<ModelRequestScheduleDetails> getRequestScheduleDetailsList() {
        return requestScheduleDetailsList;
    }
}
