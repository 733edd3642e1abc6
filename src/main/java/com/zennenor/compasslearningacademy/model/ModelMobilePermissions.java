package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelMobilePermissions implements Serializable {
    @SerializedName("code")
    private String code;
    @SerializedName("access")
    private boolean access;

    public String getCode() {
        return code;
    }

    public boolean getAccess() {
        return access;
    }
}
