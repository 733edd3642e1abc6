package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelProductBenifits implements Serializable {
    @SerializedName("benefitName")
    private String benefitName;
    @SerializedName("benefitDescription")
    private String benefitDescription;

    public String getBenefitName() {
        return benefitName;
    }

    public String getBenefitDescription() {
        return benefitDescription;
    }
}
