package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The description is only set through the constructor, which callers use for the synthetic "All"
 * entry.
 */
public class ModelCourseCategory implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("imagePath")
    private String imagePath;
    @SerializedName("id")
    private int id;
    @SerializedName("description")
    private String description;

    public ModelCourseCategory(int id, String imagePath, String name, String description) {
        this.id = id;
        this.imagePath = imagePath;
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getId() {
        return id;
    }
}
