package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelOnPremiseFlag implements Serializable {
    @SerializedName("onPremise")
    private boolean onPremise;

    public boolean isOnPremise() {
        return onPremise;
    }
}
