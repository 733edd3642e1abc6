package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelMyTeam implements Serializable {
    @SerializedName("userId")
    private String userId;
    @SerializedName("changedUserRole")
    private String changedUserRole;
    @SerializedName("name")
    private String name;
    @SerializedName("profilePicture")
    private String profilePicture;
    @SerializedName("notifyManagerEvaluation")
    private boolean notifyManagerEvaluation;
    @SerializedName("trainerFlag")
    private boolean trainerFlag;

    public String getUserId() {
        return userId;
    }

    public String getChangedUserRole() {
        return changedUserRole;
    }

    public String getName() {
        return name;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public boolean isNotifyManagerEvaluation() {
        return notifyManagerEvaluation;
    }

    public boolean isTrainerFlag() {
        return trainerFlag;
    }
}
