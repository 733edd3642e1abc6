package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelRequestNotification implements Serializable {
    @SerializedName("observe")
    private String observe;

    public void setObserve(String observe) {
        this.observe = observe;
    }
}
