package com.zennenor.compasslearningacademy.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Parcelable, since callers put it into Intents and read it back with getParcelableExtra.
 */
public class ModelCourseModules implements Parcelable {
    @SerializedName("moduleId")
    private int moduleId;
    @SerializedName("moduleName")
    private String moduleName;
    @SerializedName("description")
    private String description;
    @SerializedName("moduleType")
    private String moduleType;
    @SerializedName("zipPath")
    private String zipPath;
    @SerializedName("path")
    private String path;
    @SerializedName("contentStatus")
    private String contentStatus;
    @SerializedName("feedback")
    private boolean feedback;
    @SerializedName("feedbackStatus")
    private String feedbackStatus;
    @SerializedName("assessment")
    private boolean assessment;
    @SerializedName("assessmentStatus")
    private String assessmentStatus;
    @SerializedName("preAssessment")
    private boolean preAssessment;
    @SerializedName("preAssessmentStatus")
    private String preAssessmentStatus;
    @SerializedName("multiLangContentPath")
    private String multiLangContentPath;
    @SerializedName("videoSeekedLocation")
    private String videoSeekedLocation;
    @SerializedName("status")
    private String status;
    @SerializedName("multilingual")
    private boolean multilingual;
    @SerializedName("trainingRequestStatus")
    private String trainingRequestStatus;
    @SerializedName("scheduleCode")
    private String scheduleCode;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("address")
    private String address;
    @SerializedName("placeName")
    private String placeName;
    @SerializedName("city")
    private String city;
    @SerializedName("selectedLanguageCode")
    private String selectedLanguageCode;
    @SerializedName("feedbackId")
    private int feedbackId;
    @SerializedName("actualModuleType")
    private String actualModuleType;
    @SerializedName("youtubeVideoId")
    private String youtubeVideoId;
    @SerializedName("internalPath")
    private String internalPath;

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getDescription() {
        return description;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getZipPath() {
        return zipPath;
    }

    public String getPath() {
        return path;
    }

    public String getContentStatus() {
        return contentStatus;
    }

    public boolean isFeedback() {
        return feedback;
    }

    public String getFeedbackStatus() {
        return feedbackStatus;
    }

    public boolean isAssessment() {
        return assessment;
    }

    public String getAssessmentStatus() {
        return assessmentStatus;
    }

    public boolean isPreAssessment() {
        return preAssessment;
    }

    public String getPreAssessmentStatus() {
        return preAssessmentStatus;
    }

    public String getMultiLangContentPath() {
        return multiLangContentPath;
    }

    public String getVideoSeekedLocation() {
        return videoSeekedLocation;
    }

    public String getStatus() {
        return status;
    }

    public boolean isMultilingual() {
        return multilingual;
    }

    public String getTrainingRequestStatus() {
        return trainingRequestStatus;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAddress() {
        return address;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getCity() {
        return city;
    }

    public String getSelectedLanguageCode() {
        return selectedLanguageCode;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public String getActualModuleType() {
        return actualModuleType;
    }

    public String getYoutubeVideoId() {
        return youtubeVideoId;
    }

    public void setMultiLangContentPath(String multiLangContentPath) {
        this.multiLangContentPath = multiLangContentPath;
    }

    public void setSelectedLanguageCode(String selectedLanguageCode) {
        this.selectedLanguageCode = selectedLanguageCode;
    }

    public void setInternalPath(String internalPath) {
        this.internalPath = internalPath;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ModelCourseModules(Parcel in) {
        moduleId = in.readInt();
        moduleName = in.readString();
        description = in.readString();
        moduleType = in.readString();
        zipPath = in.readString();
        path = in.readString();
        contentStatus = in.readString();
        feedback = in.readByte() != 0;
        feedbackStatus = in.readString();
        assessment = in.readByte() != 0;
        assessmentStatus = in.readString();
        preAssessment = in.readByte() != 0;
        preAssessmentStatus = in.readString();
        multiLangContentPath = in.readString();
        videoSeekedLocation = in.readString();
        status = in.readString();
        multilingual = in.readByte() != 0;
        trainingRequestStatus = in.readString();
        scheduleCode = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        address = in.readString();
        placeName = in.readString();
        city = in.readString();
        selectedLanguageCode = in.readString();
        feedbackId = in.readInt();
        actualModuleType = in.readString();
        youtubeVideoId = in.readString();
        internalPath = in.readString();
    }

    public static final Creator<ModelCourseModules> CREATOR = new Creator<ModelCourseModules>() {
        @Override
        public ModelCourseModules createFromParcel(Parcel in) {
            return new ModelCourseModules(in);
        }

        @Override
        public ModelCourseModules[] newArray(int size) {
            return new ModelCourseModules[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(moduleId);
        dest.writeString(moduleName);
        dest.writeString(description);
        dest.writeString(moduleType);
        dest.writeString(zipPath);
        dest.writeString(path);
        dest.writeString(contentStatus);
        dest.writeByte((byte) (feedback ? 1 : 0));
        dest.writeString(feedbackStatus);
        dest.writeByte((byte) (assessment ? 1 : 0));
        dest.writeString(assessmentStatus);
        dest.writeByte((byte) (preAssessment ? 1 : 0));
        dest.writeString(preAssessmentStatus);
        dest.writeString(multiLangContentPath);
        dest.writeString(videoSeekedLocation);
        dest.writeString(status);
        dest.writeByte((byte) (multilingual ? 1 : 0));
        dest.writeString(trainingRequestStatus);
        dest.writeString(scheduleCode);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(address);
        dest.writeString(placeName);
        dest.writeString(city);
        dest.writeString(selectedLanguageCode);
        dest.writeInt(feedbackId);
        dest.writeString(actualModuleType);
        dest.writeString(youtubeVideoId);
        dest.writeString(internalPath);
    }
}
