package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelOrganizationDetails implements Serializable {
    @SerializedName("subOrgValue")
    private String subOrgValue;
    @SerializedName("customerCode")
    private String customerCode;

    public String getSubOrgValue() {
        return subOrgValue;
    }

    public String getCustomerCode() {
        return customerCode;
    }
}
