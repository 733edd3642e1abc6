package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelDiscussionNew implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("postId")
    private int postId;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("subjectText")
    private String subjectText;

    public String getSubjectText() {
        return subjectText;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setSubjectText(String subjectText) {
        this.subjectText = subjectText;
    }
}
