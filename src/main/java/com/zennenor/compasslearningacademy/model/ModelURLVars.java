package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelURLVars implements Serializable {
    @SerializedName("finalCategory")
    private String finalCategory;
    @SerializedName("search")
    private String search;
    @SerializedName("status")
    private String status;
    @SerializedName("isShowCatalogue")
    private String isShowCatalogue;
    @SerializedName("index")
    private int index;
    @SerializedName("courseType")
    private String courseType;
    @SerializedName("sortBy")
    private String sortBy;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("finalSubcategory")
    private String finalSubcategory;
    @SerializedName("subsubcatId")
    private String subsubcatId;
    @SerializedName("indexnew")
    private int indexnew;

    public String getFinalCategory() {
        return finalCategory;
    }

    public String getSearch() {
        return search;
    }

    public String getStatus() {
        return status;
    }

    public String getIsShowCatalogue() {
        return isShowCatalogue;
    }

    public int getIndex() {
        return index;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getSortBy() {
        return sortBy;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getFinalSubcategory() {
        return finalSubcategory;
    }

    public String getSubsubcatId() {
        return subsubcatId;
    }

    public int getIndexnew() {
        return indexnew;
    }

    public void setFinalCategory(String finalCategory) {
        this.finalCategory = finalCategory;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIsShowCatalogue(String isShowCatalogue) {
        this.isShowCatalogue = isShowCatalogue;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setFinalSubcategory(String finalSubcategory) {
        this.finalSubcategory = finalSubcategory;
    }

    public void setSubsubcatId(String subsubcatId) {
        this.subsubcatId = subsubcatId;
    }

    public void setIndexnew(int indexnew) {
        this.indexnew = indexnew;
    }
}
