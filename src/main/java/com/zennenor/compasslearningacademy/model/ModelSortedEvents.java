package com.zennenor.compasslearningacademy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelSortedEvents implements Serializable {
    @SerializedName("date")
    private String date;
    @SerializedName("calenderEventsArrayList")
    private ArrayList<ModelCalenderEvents> calenderEventsArrayList;

    public String getDate() {
        return date;
    }

    public ArrayList<ModelCalenderEvents> getCalenderEventsArrayList() {
        return calenderEventsArrayList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCalenderEventsArrayList(ArrayList<ModelCalenderEvents> calenderEventsArrayList) {
        this.calenderEventsArrayList = calenderEventsArrayList;
    }

    /** One entry a date: the calendar finds a date's entry by an entry holding only that date. */
    @Override
    public boolean equals(Object other) {
        return other instanceof ModelSortedEvents && java.util.Objects.equals(date, ((ModelSortedEvents) other).date);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(date);
    }
}
