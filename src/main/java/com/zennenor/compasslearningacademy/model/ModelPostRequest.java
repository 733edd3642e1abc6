package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelPostRequest implements Serializable {
    @SerializedName("scheduleId")
    private int scheduleId;
    @SerializedName("moduleId")
    private int moduleId;
    @SerializedName("courseId")
    private int courseId;

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
