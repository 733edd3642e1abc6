package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelKeyResultArea implements Serializable {
    @SerializedName("keyResultAreaDescription")
    private String keyResultAreaDescription;
    @SerializedName("additionalDescription")
    private String additionalDescription;
    @SerializedName("userName")
    private String userName;
    @SerializedName("modifiedDate")
    private String modifiedDate;

    public String getKeyResultAreaDescription() {
        return keyResultAreaDescription;
    }

    public String getAdditionalDescription() {
        return additionalDescription;
    }

    public String getUserName() {
        return userName;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }
}
