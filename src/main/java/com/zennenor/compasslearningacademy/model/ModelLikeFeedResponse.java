package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelLikeFeedResponse implements Serializable {
    @SerializedName("selfLiked")
    public boolean selfLiked;
    @SerializedName("likes")
    public int likes;
}
