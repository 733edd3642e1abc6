package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelDashboardConfiguration implements Serializable {
    @SerializedName("showCEOMessageAfterLogin")
    private boolean showCEOMessageAfterLogin;
    @SerializedName("showCEOMessageOnLandingPage")
    private boolean showCEOMessageOnLandingPage;
    @SerializedName("ceoProfilePicture")
    private String ceoProfilePicture;
    @SerializedName("ceoMessageDescription")
    private String ceoMessageDescription;
    @SerializedName("ceoMessageHeading")
    private String ceoMessageHeading;

    public ModelDashboardConfiguration(String ceoMessageHeading, String ceoMessageDescription, String ceoProfilePicture) {
        this.ceoMessageHeading = ceoMessageHeading;
        this.ceoMessageDescription = ceoMessageDescription;
        this.ceoProfilePicture = ceoProfilePicture;
    }

    public boolean isShowCEOMessageAfterLogin() {
        return showCEOMessageAfterLogin;
    }

    public boolean isShowCEOMessageOnLandingPage() {
        return showCEOMessageOnLandingPage;
    }

    public String getCeoProfilePicture() {
        return ceoProfilePicture;
    }

    public String getCeoMessageDescription() {
        return ceoMessageDescription;
    }

    public String getCeoMessageHeading() {
        return ceoMessageHeading;
    }
}
