/*
 * Read-only record of an online meeting's link, name, schedule code, dates and times, filled by
 * Gson from JSON and passed between Android components as a Parcelable. Its constructor and
 * writeToParcel must handle the same eleven fields in the same order, because a Parcel is read
 * back strictly in sequence.
 */
package com.zennenor.compasslearningacademy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelZoomDetails implements Parcelable {

    /**
     * Android uses this creator to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Creator<ModelZoomDetails> CREATOR = new Creator<ModelZoomDetails>() {
        @Override
        public ModelZoomDetails createFromParcel(Parcel in) {
            return new ModelZoomDetails(in);
        }

        @Override
        public ModelZoomDetails[] newArray(int size) {
            return new ModelZoomDetails[size];
        }
    };
    @SerializedName("zoomLink")
    private String zoomLink;
    @SerializedName("isZoomCreated")
    private String isZoomCreated;
    @SerializedName("zoomName")
    private String zoomName;
    @SerializedName("id")
    private int id;
    @SerializedName("scheduleCode")
    private String scheduleCode;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("scheduleTime")
    private String scheduleTime;
    @SerializedName("enableSchedule")
    private boolean enableSchedule;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field here without matching it there shifts every later value.
     */
    protected ModelZoomDetails(Parcel in) {
        zoomLink = in.readString();
        isZoomCreated = in.readString();
        zoomName = in.readString();
        id = in.readInt();
        scheduleCode = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        endDate = in.readString();
        startDate = in.readString();
        scheduleTime = in.readString();
        // The boolean travels as one byte, so any non-zero value reads back as true.
        enableSchedule = in.readByte() != 0;
    }

    public static Creator<ModelZoomDetails> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getIsZoomCreated() {
        return isZoomCreated;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getZoomLink() {
        return zoomLink;
    }

    public String getZoomName() {
        return zoomName;
    }

    public boolean isEnableSchedule() {
        return enableSchedule;
    }

    /**
     * Dates and times are written as the raw strings received, with no parsing, so they come back
     * unchanged on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(zoomLink);
        dest.writeString(isZoomCreated);
        dest.writeString(zoomName);
        dest.writeInt(id);
        dest.writeString(scheduleCode);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(endDate);
        dest.writeString(startDate);
        dest.writeString(scheduleTime);
        dest.writeByte((byte) (enableSchedule ? 1 : 0));
    }
}
