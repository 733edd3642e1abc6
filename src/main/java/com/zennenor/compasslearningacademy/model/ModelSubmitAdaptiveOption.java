package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * T is the type of the selected option ids in optionAnswerId.
 */
public class ModelSubmitAdaptiveOption<T> implements Serializable {
    @SerializedName("optionAnswerId")
    private List<T> optionAnswerId;
    @SerializedName("referenceQuestionID")
    private int referenceQuestionID;
    @SerializedName("optionType")
    private String optionType;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("moduleId")
    private int moduleId;

    public void setOptionAnswerId(List<T> optionAnswerId) {
        this.optionAnswerId = optionAnswerId;
    }

    public void setReferenceQuestionID(int referenceQuestionID) {
        this.referenceQuestionID = referenceQuestionID;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }
}
