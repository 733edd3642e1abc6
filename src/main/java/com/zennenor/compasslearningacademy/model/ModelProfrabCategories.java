package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelProfrabCategories implements Serializable {
    @SerializedName("productCategoryName")
    private String productCategoryName;
    @SerializedName("productCategoryId")
    private int productCategoryId;

    public ModelProfrabCategories(int productCategoryId, String productCategoryName) {
        this.productCategoryId = productCategoryId;
        this.productCategoryName = productCategoryName;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public int getProductCategoryId() {
        return productCategoryId;
    }
}
