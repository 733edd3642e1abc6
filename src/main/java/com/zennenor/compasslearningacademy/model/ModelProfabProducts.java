package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelProfabProducts implements Serializable {
    @SerializedName("productName")
    private String productName;
    @SerializedName("productDescription")
    private String productDescription;
    @SerializedName("productId")
    public int productId;
    @SerializedName("thumbnail")
    private String thumbnail;

    public String getProductName() {
        return productName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public int getProductId() {
        return productId;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
