package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelORGTheme implements Serializable {
    @SerializedName("colorPrimary_id")
    private int colorPrimary_id;
    @SerializedName("logo_id")
    private int logo_id;
    @SerializedName("theme_id")
    private int theme_id;
    @SerializedName("menu_id")
    private int menu_id;
    @SerializedName("menu_icon_id")
    private int menu_icon_id;
    @SerializedName("navigation_icon_id")
    private int navigation_icon_id;

    public int getMenu_id() {
        return menu_id;
    }

    public int getMenu_icon_id() {
        return menu_icon_id;
    }

    public void setColorPrimary_id(int colorPrimary_id) {
        this.colorPrimary_id = colorPrimary_id;
    }

    public void setLogo_id(int logo_id) {
        this.logo_id = logo_id;
    }

    public void setTheme_id(int theme_id) {
        this.theme_id = theme_id;
    }

    public void setMenu_id(int menu_id) {
        this.menu_id = menu_id;
    }

    public void setMenu_icon_id(int menu_icon_id) {
        this.menu_icon_id = menu_icon_id;
    }

    public void setNavigation_icon_id(int navigation_icon_id) {
        this.navigation_icon_id = navigation_icon_id;
    }
}
