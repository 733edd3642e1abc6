package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelBulkManagerEvaluationDetails implements Serializable {
    @SerializedName("modelManagerDashboard")
    private List<ModelManagerDashboard> modelManagerDashboard;

    public List<ModelManagerDashboard> getModelManagerDashboard() {
        return modelManagerDashboard;
    }
}
