package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelPollTotal implements Serializable {
    @SerializedName("count1")
    private int count1;
    @SerializedName("optionText1")
    private String optionText1;
    @SerializedName("count2")
    private int count2;
    @SerializedName("optionText2")
    private String optionText2;
    @SerializedName("count3")
    private int count3;
    @SerializedName("optionText3")
    private String optionText3;
    @SerializedName("count4")
    private int count4;
    @SerializedName("optionText4")
    private String optionText4;
    @SerializedName("count5")
    private int count5;
    @SerializedName("optionText5")
    private String optionText5;

    public int getCount1() {
        return count1;
    }

    public String getOptionText1() {
        return optionText1;
    }

    public int getCount2() {
        return count2;
    }

    public String getOptionText2() {
        return optionText2;
    }

    public int getCount3() {
        return count3;
    }

    public String getOptionText3() {
        return optionText3;
    }

    public int getCount4() {
        return count4;
    }

    public String getOptionText4() {
        return optionText4;
    }

    public int getCount5() {
        return count5;
    }

    public String getOptionText5() {
        return optionText5;
    }
}
