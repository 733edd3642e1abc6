package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelForgotPassword implements Serializable {
    @SerializedName("maskMobile")
    private String maskMobile;

    public String getMaskMobile() {
        return maskMobile;
    }
}
