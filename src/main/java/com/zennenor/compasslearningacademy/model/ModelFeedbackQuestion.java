package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelFeedbackQuestion implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("questionText")
    private String questionText;
    @SerializedName("questionType")
    private String questionType;
    @SerializedName("optionsList")
    private List<ModelFeedbackOption> optionsList;

    public int getId() {
        return id;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getQuestionType() {
        return questionType;
    }

    public List<ModelFeedbackOption> getOptionsList() {
        return optionsList;
    }
}
