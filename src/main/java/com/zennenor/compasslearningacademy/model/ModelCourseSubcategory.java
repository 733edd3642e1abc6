package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The image path is only set through the constructor, which callers use for the synthetic "All" row.
 */
public class ModelCourseSubcategory implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("id")
    private int id;
    @SerializedName("imagePath")
    private String imagePath;

    public ModelCourseSubcategory(int id, int categoryId, String imagePath, String name, String categoryName) {
        this.id = id;
        this.categoryId = categoryId;
        this.imagePath = imagePath;
        this.name = name;
        this.categoryName = categoryName;
    }

    public String getName() {
        return name;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getId() {
        return id;
    }
}
