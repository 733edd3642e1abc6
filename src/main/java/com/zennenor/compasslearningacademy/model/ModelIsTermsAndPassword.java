package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelIsTermsAndPassword implements Serializable {
    @SerializedName("termsConditionsAccepted")
    private boolean termsConditionsAccepted;
    @SerializedName("passwordModified")
    private boolean passwordModified;

    public boolean isTermsConditionsAccepted() {
        return termsConditionsAccepted;
    }

    public boolean isPasswordModified() {
        return passwordModified;
    }
}
