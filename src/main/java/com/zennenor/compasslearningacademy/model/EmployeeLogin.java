package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmployeeLogin implements Serializable {
    @SerializedName("org_code")
    private String org_code;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("password")
    private String password;
    @SerializedName("isDeleted")
    private int isDeleted;
    @SerializedName("grant_type")
    private String grant_type;
    @SerializedName("imei_no")
    private String imei_no;
    @SerializedName("isLoggedin_web")
    private int isLoggedin_web;
    @SerializedName("sAML")
    private int sAML;

    public String getOrg_code() {
        return org_code;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getPassword() {
        return password;
    }

    public String getGrant_type() {
        return grant_type;
    }

    public String getImei_no() {
        return imei_no;
    }

    public int getIsLoggedin_web() {
        return isLoggedin_web;
    }

    public int isSAML() {
        return sAML;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public void setImei_no(String imei_no) {
        this.imei_no = imei_no;
    }

    public void setIsLoggedin_web(int isLoggedin_web) {
        this.isLoggedin_web = isLoggedin_web;
    }

    public void setSAML(int sAML) {
        this.sAML = sAML;
    }
}
