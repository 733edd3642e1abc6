package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MasterTestModel implements Serializable {
    @SerializedName("approvedByManager")
    private boolean approvedByManager;
    @SerializedName("masterCourseEnable")
    private boolean masterCourseEnable;
    @SerializedName("name")
    private String name;
    @SerializedName("code")
    private String code;

    public boolean isApprovedByManager() {
        return approvedByManager;
    }

    public boolean isMasterCourseEnable() {
        return masterCourseEnable;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
