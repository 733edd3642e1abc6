package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelForgotPasswordRequest implements Serializable {
    @SerializedName("userId")
    private String userId;
    @SerializedName("orgCode")
    private String orgCode;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
}
