package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelMySuperVisor implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("userRole")
    private String userRole;
    @SerializedName("profilePicture")
    private String profilePicture;

    public String getName() {
        return name;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getProfilePicture() {
        return profilePicture;
    }
}
