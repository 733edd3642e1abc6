package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JobRoleId implements Serializable {
    @SerializedName("jobRoleId")
    private int jobRoleId;

    public void setJobRoleId(int jobRoleId) {
        this.jobRoleId = jobRoleId;
    }
}
