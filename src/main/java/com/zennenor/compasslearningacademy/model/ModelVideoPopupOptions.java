package com.zennenor.compasslearningacademy.model;

import c9.c_2;

import java.io.Serializable;

/**
 * Serializable, so any field added here must itself be serializable or marked transient. Unset int
 * fields read as 0, and optionText as null.
 */
public class ModelVideoPopupOptions implements Serializable {

    @c_2("authoringInteractiveVideoPopupsId")
    private int authoringInteractiveVideoPopupsId;
    @c_2("id")
    private int id;
    @c_2("optionText")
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
