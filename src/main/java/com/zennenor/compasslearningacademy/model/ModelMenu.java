package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelMenu implements Serializable {
    @SerializedName("menuName")
    private String menuName;
    @SerializedName("menuID")
    private int menuID;

    public ModelMenu(int menuID, String menuName) {
        this.menuID = menuID;
        this.menuName = menuName;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getMenuID() {
        return menuID;
    }
}
