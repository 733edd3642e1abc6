package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CompetencyskillArray implements Serializable {
    @SerializedName("competencySkill")
    private List<CompetencySkill> competencySkill;

    public List<CompetencySkill> getCompetencySkill() {
        return competencySkill;
    }
}
