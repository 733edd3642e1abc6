package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelUserJobRoles implements Serializable {
    @SerializedName("jobRoleName")
    private String jobRoleName;
    @SerializedName("numberOfPosition")
    private int numberOfPosition;
    @SerializedName("nextJobRoles")
    private List<NextJobRoles> nextJobRoles;
    @SerializedName("jobRoleId")
    private int jobRoleId;

    public String getJobRoleName() {
        return jobRoleName;
    }

    public int getNumberOfPosition() {
        return numberOfPosition;
    }

    public List<NextJobRoles> getNextJobRoles() {
        return nextJobRoles;
    }

    public int getJobRoleId() {
        return jobRoleId;
    }
}
