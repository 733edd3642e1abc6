package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelLeaderBoardRequest implements Serializable {
    @SerializedName("ranks")
    private int ranks;
    @SerializedName("configuredColumnName")
    private String configuredColumnName;
    @SerializedName("houseCode")
    private String houseCode;

    public void setRanks(int ranks) {
        this.ranks = ranks;
    }

    public void setConfiguredColumnName(String configuredColumnName) {
        this.configuredColumnName = configuredColumnName;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }
}
