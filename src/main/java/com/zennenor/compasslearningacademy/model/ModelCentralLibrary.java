package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelCentralLibrary implements Serializable {
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("language")
    private String language;
    @SerializedName("author")
    private String author;
    @SerializedName("bookImage")
    private String bookImage;
    @SerializedName("bookFile")
    private String bookFile;
    @SerializedName("category")
    private String category;

    public String getBookName() {
        return bookName;
    }

    public String getLanguage() {
        return language;
    }

    public String getAuthor() {
        return author;
    }

    public String getBookImage() {
        return bookImage;
    }

    public String getBookFile() {
        return bookFile;
    }

    public String getCategory() {
        return category;
    }
}
