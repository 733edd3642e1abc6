package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelProfile implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("emailId")
    private String emailId;
    @SerializedName("roleName")
    private String roleName;
    @SerializedName("profilePicture")
    private String profilePicture;
    @SerializedName("mobileNumber")
    private String mobileNumber;
    @SerializedName("configurationColumn1")
    private String configurationColumn1;
    @SerializedName("configurationColumn2")
    private String configurationColumn2;
    @SerializedName("configurationColumn3")
    private String configurationColumn3;
    @SerializedName("configurationColumn4")
    private String configurationColumn4;
    @SerializedName("configurationColumn5")
    private String configurationColumn5;
    @SerializedName("configurationColumn6")
    private String configurationColumn6;
    @SerializedName("configurationColumn7")
    private String configurationColumn7;
    @SerializedName("configurationColumn8")
    private String configurationColumn8;
    @SerializedName("configurationColumn9")
    private String configurationColumn9;
    @SerializedName("configurationColumn10")
    private String configurationColumn10;
    @SerializedName("configurationColumn11")
    private String configurationColumn11;
    @SerializedName("configurationColumn12")
    private String configurationColumn12;
    @SerializedName("location")
    private String location;
    @SerializedName("business")
    private String business;
    @SerializedName("area")
    private String area;
    @SerializedName("group")
    private String group;
    @SerializedName("currency")
    private String currency;
    @SerializedName("timeZone")
    private String timeZone;
    @SerializedName("userRole")
    private String userRole;
    @SerializedName("reportsTo")
    private String reportsTo;

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getConfigurationColumn1() {
        return configurationColumn1;
    }

    public String getConfigurationColumn2() {
        return configurationColumn2;
    }

    public String getConfigurationColumn3() {
        return configurationColumn3;
    }

    public String getConfigurationColumn4() {
        return configurationColumn4;
    }

    public String getConfigurationColumn5() {
        return configurationColumn5;
    }

    public String getConfigurationColumn6() {
        return configurationColumn6;
    }

    public String getConfigurationColumn7() {
        return configurationColumn7;
    }

    public String getConfigurationColumn8() {
        return configurationColumn8;
    }

    public String getConfigurationColumn9() {
        return configurationColumn9;
    }

    public String getConfigurationColumn10() {
        return configurationColumn10;
    }

    public String getConfigurationColumn11() {
        return configurationColumn11;
    }

    public String getConfigurationColumn12() {
        return configurationColumn12;
    }

    public String getLocation() {
        return location;
    }

    public String getBusiness() {
        return business;
    }

    public String getArea() {
        return area;
    }

    public String getGroup() {
        return group;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getReportsTo() {
        return reportsTo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
