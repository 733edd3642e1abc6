package com.zennenor.compasslearningacademy.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Parcelable, since callers put it into Intents and Bundles and read it back with getParcelable.
 */
public class ModelOpinionPoll implements Parcelable {
    @SerializedName("question")
    private String question;
    @SerializedName("completionStatus")
    private String completionStatus;
    @SerializedName("id")
    private int id;
    @SerializedName("option1")
    private String option1;
    @SerializedName("option2")
    private String option2;
    @SerializedName("option3")
    private String option3;
    @SerializedName("option4")
    private String option4;
    @SerializedName("option5")
    private String option5;

    public String getQuestion() {
        return question;
    }

    public String getCompletionStatus() {
        return completionStatus;
    }

    public int getId() {
        return id;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getOption5() {
        return option5;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ModelOpinionPoll(Parcel in) {
        question = in.readString();
        completionStatus = in.readString();
        id = in.readInt();
        option1 = in.readString();
        option2 = in.readString();
        option3 = in.readString();
        option4 = in.readString();
        option5 = in.readString();
    }

    public static final Creator<ModelOpinionPoll> CREATOR = new Creator<ModelOpinionPoll>() {
        @Override
        public ModelOpinionPoll createFromParcel(Parcel in) {
            return new ModelOpinionPoll(in);
        }

        @Override
        public ModelOpinionPoll[] newArray(int size) {
            return new ModelOpinionPoll[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(completionStatus);
        dest.writeInt(id);
        dest.writeString(option1);
        dest.writeString(option2);
        dest.writeString(option3);
        dest.writeString(option4);
        dest.writeString(option5);
    }
}
