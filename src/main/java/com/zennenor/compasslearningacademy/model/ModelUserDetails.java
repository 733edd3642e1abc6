package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelUserDetails implements Serializable {
    @SerializedName("userName")
    private String userName;
    @SerializedName("userRole")
    private String userRole;
    @SerializedName("showTODODashboard")
    private boolean showTODODashboard;
    @SerializedName("implicitRole")
    private String implicitRole;
    @SerializedName("lastLoggedInTime")
    private String lastLoggedInTime;
    @SerializedName("emailId")
    private String emailId;
    @SerializedName("profilePicture")
    private String profilePicture;

    public String getUserName() {
        return userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public boolean isShowTODODashboard() {
        return showTODODashboard;
    }

    public String getImplicitRole() {
        return implicitRole;
    }

    public String getLastLoggedInTime() {
        return lastLoggedInTime;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getProfilePicture() {
        return profilePicture;
    }
}
