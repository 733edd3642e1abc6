package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompetencySkill implements Serializable {
    @SerializedName("competencySkill")
    private String competencySkill;
    @SerializedName("competencySkillId")
    private int competencySkillId;

    public String getCompetencySkill() {
        return competencySkill;
    }

    public int getCompetencySkillId() {
        return competencySkillId;
    }
}
