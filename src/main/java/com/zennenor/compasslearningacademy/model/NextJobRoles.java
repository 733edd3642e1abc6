/*
 * Gson-mapped entry pairing a job role's id and name with a position count, each readable and
 * settable.
 */
package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

public class NextJobRoles {
    @SerializedName("numberOfPosition")
    private int numberOfPosition;

    /**
     * Boxed so a missing or null JSON value stays null; unboxing the getter's result into an int
     * would then throw a NullPointerException.
     */
    @SerializedName("jobRoleId")
    private Integer jobRoleId;

    @SerializedName("jobRoleName")
    private String jobRoleName;

    public Integer getJobRoleId() {
        return jobRoleId;
    }

    public String getJobRoleName() {
        return jobRoleName;
    }

    public int getNumberOfPosition() {
        return numberOfPosition;
    }

    public void setJobRoleId(Integer jobRoleId) {
        this.jobRoleId = jobRoleId;
    }

    public void setJobRoleName(String jobRoleName) {
        this.jobRoleName = jobRoleName;
    }

    public void setNumberOfPosition(int numberOfPosition) {
        this.numberOfPosition = numberOfPosition;
    }


}
