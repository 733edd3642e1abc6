package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelNewPassword implements Serializable {
    @SerializedName("userID")
    private String userID;
    @SerializedName("organizationCode")
    private String organizationCode;
    @SerializedName("otp")
    private String otp;
    @SerializedName("newPassword")
    private String newPassword;
    @SerializedName("dob")
    private String dob;
    @SerializedName("confirmPassword")
    private String confirmPassword;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
