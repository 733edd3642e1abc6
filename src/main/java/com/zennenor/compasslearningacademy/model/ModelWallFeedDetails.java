package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelWallFeedDetails implements Serializable {
    @SerializedName("type")
    private String type;
    @SerializedName("likes")
    public int likes;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("caption")
    public String caption;
    @SerializedName("selfLiked")
    public boolean selfLiked;
    @SerializedName("profilePicture")
    private String profilePicture;
    @SerializedName("userName")
    public String userName;
    @SerializedName("comments")
    private int comments;
    @SerializedName("wallFeedContents")
    private List<ModelWallFeedContent> wallFeedContents;
    @SerializedName("id")
    public int id;

    public String getType() {
        return type;
    }

    public int getLikes() {
        return likes;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCaption() {
        return caption;
    }

    public boolean getSelfLiked() {
        return selfLiked;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getUserName() {
        return userName;
    }

    public int getComments() {
        return comments;
    }

    public List<ModelWallFeedContent> getWallFeedContents() {
        return wallFeedContents;
    }

    public int getId() {
        return id;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
