package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseEnrollModule implements Serializable {
    @SerializedName("value")
    private String value;

    public String getValue() {
        return value;
    }
}
