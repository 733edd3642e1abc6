package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelUserProgress implements Serializable {
    @SerializedName("inprogressCount")
    private int inprogressCount;
    @SerializedName("completedCount")
    private int completedCount;
    @SerializedName("notStartedCount")
    private int notStartedCount;

    public int getInprogressCount() {
        return inprogressCount;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public int getNotStartedCount() {
        return notStartedCount;
    }
}
