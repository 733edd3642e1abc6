package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelTopicComments implements Serializable {
    @SerializedName("postThreadId")
    private int postThreadId;
    @SerializedName("useName")
    private String useName;
    @SerializedName("subjectText")
    private String subjectText;
    @SerializedName("date")
    private String date;
    @SerializedName("filePath")
    private String filePath;
    @SerializedName("id")
    private int id;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("postParentId")
    private int postParentId;
    @SerializedName("postLevel")
    private int postLevel;
    @SerializedName("sortOrder")
    private int sortOrder;
    @SerializedName("userId")
    private int userId;
    @SerializedName("fileType")
    private String fileType;

    public int getPostThreadId() {
        return postThreadId;
    }

    public String getUseName() {
        return useName;
    }

    public String getSubjectText() {
        return subjectText;
    }

    public String getDate() {
        return date;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getId() {
        return id;
    }

    public void setPostThreadId(int postThreadId) {
        this.postThreadId = postThreadId;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    public void setSubjectText(String subjectText) {
        this.subjectText = subjectText;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setPostParentId(int postParentId) {
        this.postParentId = postParentId;
    }

    public void setPostLevel(int postLevel) {
        this.postLevel = postLevel;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
