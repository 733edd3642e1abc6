package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelLoginResponse implements Serializable {
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("token_type")
    private String token_type;
    @SerializedName("access_token")
    private String access_token;

    public String getToken_type() {
        return token_type;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
