package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelTopicList implements Serializable {
    @SerializedName("topicName")
    private String topicName;

    public String getTopicName() {
        return topicName;
    }
}
