package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Built by callers from a language code, its English name and the label shown in the list.
 */
public class ModelLanguage implements Serializable {
    @SerializedName("languageDisplayName")
    private String languageDisplayName;
    @SerializedName("languageCode")
    private String languageCode;
    @SerializedName("languageName")
    private String languageName;

    public ModelLanguage(String languageCode, String languageName, String languageDisplayName) {
        this.languageCode = languageCode;
        this.languageName = languageName;
        this.languageDisplayName = languageDisplayName;
    }

    public String getLanguageDisplayName() {
        return languageDisplayName;
    }

    public String getLanguageCode() {
        return languageCode;
    }
}
