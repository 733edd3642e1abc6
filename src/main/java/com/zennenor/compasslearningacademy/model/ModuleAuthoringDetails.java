/*
 * Gson-mapped, Serializable record for an authored content entry, carrying its text, title, path,
 * page number, audit fields and a nested list of interactive video popups. Every field has a
 * getter and a setter, so callers can edit a parsed instance in place.
 */
package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModuleAuthoringDetails implements Serializable {
    /**
     * Stays null when the JSON lacks this key; Java serialization of this object also writes each
     * list element, which therefore has to be serializable itself.
     */
    @SerializedName("modelAuthoringInteractiveVideoPopup")
    private List<ModelAuthoringInteractiveVideoPopup> modelAuthoringInteractiveVideoPopup;
    @SerializedName("authoringMasterId")
    String authoringMasterId;
    @SerializedName("content")
    String content;
    @SerializedName("createdBy")
    int createdBy;
    @SerializedName("createdDate")
    String createdDate;
    @SerializedName("id")
    int id;
    @SerializedName("isActive")
    boolean isActive;
    @SerializedName("isDeleted")
    boolean isDeleted;
    @SerializedName("modifiedBy")
    int modifiedBy;
    @SerializedName("modifiedDate")
    String modifiedDate;
    @SerializedName("pageNumber")
    int pageNumber;
    @SerializedName("title")
    String title;
    @SerializedName("path")
    String path;

    public String getAuthoringMasterId() {
        return authoringMasterId;
    }

    public String getContent() {
        return content;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object's content
     * too.
     */
    public List<ModelAuthoringInteractiveVideoPopup> getModelAuthoringInteractiveVideoPopup() {
        return modelAuthoringInteractiveVideoPopup;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAuthoringMasterId(String authoringMasterId) {
        this.authoringMasterId = authoringMasterId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setModelAuthoringInteractiveVideoPopup(List<ModelAuthoringInteractiveVideoPopup> modelAuthoringInteractiveVideoPopup) {
        this.modelAuthoringInteractiveVideoPopup = modelAuthoringInteractiveVideoPopup;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
