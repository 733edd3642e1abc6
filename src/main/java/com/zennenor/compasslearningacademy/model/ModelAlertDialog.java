package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelAlertDialog implements Serializable {
    @SerializedName("success")
    private boolean success;
    @SerializedName("info")
    private boolean info;
    @SerializedName("alertTitle")
    private String alertTitle;
    @SerializedName("alertMsg")
    private String alertMsg;
    @SerializedName("positiveEnabled")
    private boolean positiveEnabled;
    @SerializedName("negativeEnabled")
    private boolean negativeEnabled;
    @SerializedName("neutralEnabled")
    private boolean neutralEnabled;
    @SerializedName("textPositiveBtn")
    private String textPositiveBtn;
    @SerializedName("textNegativeBtn")
    private String textNegativeBtn;

    public boolean isSuccess() {
        return success;
    }

    public boolean isInfo() {
        return info;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public String getAlertMsg() {
        return alertMsg;
    }

    public boolean isPositiveEnabled() {
        return positiveEnabled;
    }

    public boolean isNegativeEnabled() {
        return negativeEnabled;
    }

    public String getTextPositiveBtn() {
        return textPositiveBtn;
    }

    public String getTextNegativeBtn() {
        return textNegativeBtn;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setInfo(boolean info) {
        this.info = info;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    public void setPositiveEnabled(boolean positiveEnabled) {
        this.positiveEnabled = positiveEnabled;
    }

    public void setNegativeEnabled(boolean negativeEnabled) {
        this.negativeEnabled = negativeEnabled;
    }

    public void setNeutralEnabled(boolean neutralEnabled) {
        this.neutralEnabled = neutralEnabled;
    }

    public void setTextPositiveBtn(String textPositiveBtn) {
        this.textPositiveBtn = textPositiveBtn;
    }

    public void setTextNegativeBtn(String textNegativeBtn) {
        this.textNegativeBtn = textNegativeBtn;
    }
}
