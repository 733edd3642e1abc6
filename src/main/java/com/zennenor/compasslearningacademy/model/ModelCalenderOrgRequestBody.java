package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body for one organisation's events between the two instants, as yyyy-MM-ddThh:mm:ss.
 */
public class ModelCalenderOrgRequestBody implements Serializable {
    @SerializedName("orgId")
    private int orgId;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;

    public ModelCalenderOrgRequestBody(int orgId, String startDate, String endDate) {
        this.orgId = orgId;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
