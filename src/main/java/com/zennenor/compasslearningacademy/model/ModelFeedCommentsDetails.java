package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelFeedCommentsDetails implements Serializable {
    @SerializedName("selfCommented")
    private boolean selfCommented;
    @SerializedName("comment")
    private String comment;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("userName")
    private String userName;
    @SerializedName("profilePicture")
    private String profilePicture;

    public boolean isSelfCommented() {
        return selfCommented;
    }

    public String getComment() {
        return comment;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getUserName() {
        return userName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }
}
