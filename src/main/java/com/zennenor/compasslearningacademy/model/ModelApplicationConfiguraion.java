package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelApplicationConfiguraion implements Serializable {
    @SerializedName("code")
    private String code;
    @SerializedName("storageStatus")
    private String storageStatus;

    public String getCode() {
        return code;
    }

    public String getStorageStatus() {
        return storageStatus;
    }
}
