/*
 * Plain data holder for one option of an interactive video popup, filled by Gson from the JSON
 * keys named in each field's annotation and editable through setters. Implementing Serializable
 * lets it be written with Java serialization, which works here because every field is a primitive
 * or a string.
 */
package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelVideoPopupOptions implements Serializable {

    @SerializedName("authoringInteractiveVideoPopupsId")
    private int authoringInteractiveVideoPopupsId;
    @SerializedName("id")
    private int id;
    @SerializedName("optionText")
    private String optionText;

    public int getAuthoringInteractiveVideoPopupsId() {
        return authoringInteractiveVideoPopupsId;
    }

    public int getId() {
        return id;
    }

    public String getOptionText() {
        return optionText;
    }

    public void setAuthoringInteractiveVideoPopupsId(int authoringInteractiveVideoPopupsId) {
        this.authoringInteractiveVideoPopupsId = authoringInteractiveVideoPopupsId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }
}
