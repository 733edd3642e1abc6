package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelPublication implements Serializable {
    @SerializedName("publishedDate")
    private String publishedDate;
    @SerializedName("publication")
    private String publication;
    @SerializedName("volumeNumber")
    private String volumeNumber;
    @SerializedName("icon")
    private String icon;
    @SerializedName("folderTitle")
    private String folderTitle;
    @SerializedName("file")
    private String file;
    @SerializedName("id")
    private int id;

    public String getPublishedDate() {
        return publishedDate;
    }

    public String getPublication() {
        return publication;
    }

    public String getVolumeNumber() {
        return volumeNumber;
    }

    public String getIcon() {
        return icon;
    }

    public String getFolderTitle() {
        return folderTitle;
    }

    public String getFile() {
        return file;
    }

    public int getId() {
        return id;
    }
}
