package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelFeedCommentRequest implements Serializable {
    @SerializedName("feedTableId")
    private int feedTableId;
    @SerializedName("comment")
    private String comment;

    public void setFeedTableId(int feedTableId) {
        this.feedTableId = feedTableId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
