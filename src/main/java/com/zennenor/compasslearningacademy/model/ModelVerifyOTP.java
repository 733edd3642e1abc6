package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelVerifyOTP implements Serializable {
    @SerializedName("userID")
    private String userID;
    @SerializedName("organizationCode")
    private String organizationCode;
    @SerializedName("otp")
    private String otp;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
