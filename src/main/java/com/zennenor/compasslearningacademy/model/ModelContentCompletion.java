package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The type parameter is not used by any member; callers create it as new ModelContentCompletion<>(...).
 * No caller reads a field back. The field names follow the callers' arguments: the course, the
 * module, the encrypted event name (course id followed by the status) and the last location (a page
 * or a video position, empty when there is none).
 */
public class ModelContentCompletion<T> implements Serializable {
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("moduleId")
    private int moduleId;
    @SerializedName("eventName")
    private String eventName;
    @SerializedName("location")
    private String location;

    public ModelContentCompletion(int courseId, int moduleId, String eventName, String location) {
        this.courseId = courseId;
        this.moduleId = moduleId;
        this.eventName = eventName;
        this.location = location;
    }
}
