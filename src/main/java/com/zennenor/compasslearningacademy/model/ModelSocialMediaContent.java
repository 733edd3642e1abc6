package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelSocialMediaContent implements Serializable {
    @SerializedName("socialUrl")
    private String socialUrl;

    public void setSocialUrl(String socialUrl) {
        this.socialUrl = socialUrl;
    }
}
