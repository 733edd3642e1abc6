package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelSurveyQuestion implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("question")
    private String question;
    @SerializedName("section")
    private String section;
    @SerializedName("aPISurveyOption")
    private List<ModelSurveyOption> aPISurveyOption;
    @SerializedName("optionType")
    private String optionType;
    @SerializedName("averageRespondTime")
    private int averageRespondTime;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getSection() {
        return section;
    }

    public List<ModelSurveyOption> getaPISurveyOption() {
        return aPISurveyOption;
    }

    public String getOptionType() {
        return optionType;
    }

    public int getAverageRespondTime() {
        return averageRespondTime;
    }
}
