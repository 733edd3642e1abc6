package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelTerms implements Serializable {
    @SerializedName("licenseAgreementDescription")
    private String licenseAgreementDescription;

    public String getLicenseAgreementDescription() {
        return licenseAgreementDescription;
    }
}
