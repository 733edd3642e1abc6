package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AddJobRole implements Serializable {
    @SerializedName("jobRoleId")
    private ArrayList<Integer> jobRoleId;

    public void setJobRoleId(ArrayList<Integer> jobRoleId) {
        this.jobRoleId = jobRoleId;
    }
}
