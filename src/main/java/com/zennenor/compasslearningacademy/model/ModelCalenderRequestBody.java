package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body holding the first and last instant of the month asked for, as yyyy-MM-ddThh:mm:ss.
 */
public class ModelCalenderRequestBody implements Serializable {
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;

    public ModelCalenderRequestBody(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
