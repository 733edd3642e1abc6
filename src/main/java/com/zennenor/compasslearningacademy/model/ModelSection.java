package com.zennenor.compasslearningacademy.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The type parameter is not used by any member; callers create it as new ModelSection<>(...).
 * Description and sequence are only set through the constructor. Parcelable, since callers put it
 * into a Bundle with putParcelable.
 */
public class ModelSection<T> implements Parcelable {
    @SerializedName("sectionId")
    private int sectionId;
    @SerializedName("sectionTitle")
    private String sectionTitle;
    @SerializedName("modulesList")
    private List<ModelCourseModules> modulesList;
    @SerializedName("description")
    private String description;
    @SerializedName("sequence")
    private int sequence;

    public ModelSection(int sectionId, String sectionTitle, String description, int sequence, List<ModelCourseModules> modulesList) {
        this.sectionId = sectionId;
        this.sectionTitle = sectionTitle;
        this.description = description;
        this.sequence = sequence;
        this.modulesList = modulesList;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public List<ModelCourseModules> getModulesList() {
        return modulesList;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ModelSection(Parcel in) {
        sectionId = in.readInt();
        sectionTitle = in.readString();
        modulesList = in.createTypedArrayList(ModelCourseModules.CREATOR);
        description = in.readString();
        sequence = in.readInt();
    }

    public static final Creator<ModelSection> CREATOR = new Creator<ModelSection>() {
        @Override
        public ModelSection createFromParcel(Parcel in) {
            return new ModelSection(in);
        }

        @Override
        public ModelSection[] newArray(int size) {
            return new ModelSection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sectionId);
        dest.writeString(sectionTitle);
        dest.writeTypedList(modulesList);
        dest.writeString(description);
        dest.writeInt(sequence);
    }
}
