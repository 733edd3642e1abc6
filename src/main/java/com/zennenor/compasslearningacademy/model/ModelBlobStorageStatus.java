package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelBlobStorageStatus implements Serializable {
    @SerializedName("storageStatus")
    private String storageStatus;

    public String getStorageStatus() {
        return storageStatus;
    }
}
