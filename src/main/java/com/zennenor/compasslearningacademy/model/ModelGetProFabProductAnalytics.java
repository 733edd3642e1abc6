package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelGetProFabProductAnalytics implements Serializable {
    @SerializedName("productId")
    private int productId;

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
