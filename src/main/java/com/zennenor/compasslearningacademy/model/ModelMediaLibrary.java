package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelMediaLibrary implements Serializable {
    @SerializedName("albumName")
    private String albumName;
    @SerializedName("id")
    private int id;

    public String getAlbumName() {
        return albumName;
    }

    public int getId() {
        return id;
    }
}
