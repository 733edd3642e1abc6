package com.zennenor.compasslearningacademy.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Parcelable, since callers put it into Intents and read it back with getParcelable.
 */
public class ModelSurvey implements Parcelable {
    @SerializedName("surveySubject")
    private String surveySubject;
    @SerializedName("id")
    private int id;
    @SerializedName("lcmsId")
    private int lcmsId;

    public String getSurveySubject() {
        return surveySubject;
    }

    public int getId() {
        return id;
    }

    public int getLcmsId() {
        return lcmsId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ModelSurvey() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ModelSurvey(Parcel in) {
        surveySubject = in.readString();
        id = in.readInt();
        lcmsId = in.readInt();
    }

    public static final Creator<ModelSurvey> CREATOR = new Creator<ModelSurvey>() {
        @Override
        public ModelSurvey createFromParcel(Parcel in) {
            return new ModelSurvey(in);
        }

        @Override
        public ModelSurvey[] newArray(int size) {
            return new ModelSurvey[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(surveySubject);
        dest.writeInt(id);
        dest.writeInt(lcmsId);
    }
}
