package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelNotification implements Serializable {
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private String type;
    @SerializedName("read")
    private boolean read;
    @SerializedName("url")
    private String url;
    @SerializedName("id")
    private int id;

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public boolean isRead() {
        return read;
    }

    public String getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }
}
