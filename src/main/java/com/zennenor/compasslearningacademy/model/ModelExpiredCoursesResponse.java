package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelExpiredCoursesResponse implements Serializable {
    @SerializedName("isCourseExpired")
    private String isCourseExpired;

    public String getIsCourseExpired() {
        return isCourseExpired;
    }
}
