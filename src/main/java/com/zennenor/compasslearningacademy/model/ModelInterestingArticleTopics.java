package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelInterestingArticleTopics implements Serializable {
    @SerializedName("article")
    private String article;
    @SerializedName("articleDescription")
    private String articleDescription;

    public String getArticle() {
        return article;
    }

    public String getArticleDescription() {
        return articleDescription;
    }
}
