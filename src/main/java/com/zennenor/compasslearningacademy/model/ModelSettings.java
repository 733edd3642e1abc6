package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelSettings implements Serializable {
    @SerializedName("configured")
    private boolean configured;
    @SerializedName("fieldType")
    private String fieldType;
    @SerializedName("changedColumnName")
    private String changedColumnName;
    @SerializedName("configuredColumnName")
    private String configuredColumnName;

    public boolean isConfigured() {
        return configured;
    }

    public String getFieldType() {
        return fieldType;
    }

    public String getChangedColumnName() {
        return changedColumnName;
    }

    public String getConfiguredColumnName() {
        return configuredColumnName;
    }

    public void setConfigured(boolean configured) {
        this.configured = configured;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public void setChangedColumnName(String changedColumnName) {
        this.changedColumnName = changedColumnName;
    }

    public void setConfiguredColumnName(String configuredColumnName) {
        this.configuredColumnName = configuredColumnName;
    }
}
