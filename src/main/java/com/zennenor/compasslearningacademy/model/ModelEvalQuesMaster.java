package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelEvalQuesMaster implements Serializable {
    @SerializedName("queIndex")
    private int queIndex;
    @SerializedName("missedQueIndex")
    private int missedQueIndex;
    @SerializedName("category")
    private String category;
    @SerializedName("marks")
    private int marks;
    @SerializedName("section")
    private String section;
    @SerializedName("id")
    private int id;
    @SerializedName("questionSkipped")
    private boolean questionSkipped;
    @SerializedName("optionType")
    private String optionType;
    @SerializedName("allowNA")
    private boolean allowNA;
    @SerializedName("questionText")
    private String questionText;
    @SerializedName("evalOptionList")
    private List<ModelEvalOptions> evalOptionList;

    public int getQueIndex() {
        return queIndex;
    }

    public int getMissedQueIndex() {
        return missedQueIndex;
    }

    public String getCategory() {
        return category;
    }

    public int getMarks() {
        return marks;
    }

    public String getSection() {
        return section;
    }

    public int getId() {
        return id;
    }

    public boolean isQuestionSkipped() {
        return questionSkipped;
    }

    public String getOptionType() {
        return optionType;
    }

    public boolean isAllowNA() {
        return allowNA;
    }

    public String getQuestionText() {
        return questionText;
    }

    public List<ModelEvalOptions> getEvalOptionList() {
        return evalOptionList;
    }

    public void setQueIndex(int queIndex) {
        this.queIndex = queIndex;
    }

    public void setMissedQueIndex(int missedQueIndex) {
        this.missedQueIndex = missedQueIndex;
    }

    public void setQuestionSkipped(boolean questionSkipped) {
        this.questionSkipped = questionSkipped;
    }
}
