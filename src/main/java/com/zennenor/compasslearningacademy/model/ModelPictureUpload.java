package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelPictureUpload implements Serializable {
    @SerializedName("base64String")
    private String base64String;
    @SerializedName("userId")
    private String userId;
    @SerializedName("customerName")
    private String customerName;

    public void setBase64String(String base64String) {
        this.base64String = base64String;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
