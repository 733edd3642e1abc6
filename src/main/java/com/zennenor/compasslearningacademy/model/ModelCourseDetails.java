package com.zennenor.compasslearningacademy.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Parcelable, since callers put it into a Bundle and read it back with getParcelable.
 */
public class ModelCourseDetails implements Parcelable {
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("courseCode")
    private String courseCode;
    @SerializedName("courseTitle")
    private String courseTitle;
    @SerializedName("language")
    private String language;
    @SerializedName("courseType")
    private String courseType;
    @SerializedName("description")
    private String description;
    @SerializedName("thumbnailPath")
    private String thumbnailPath;
    @SerializedName("contentStatus")
    private String contentStatus;
    @SerializedName("feedback")
    private boolean feedback;
    @SerializedName("feedbackStatus")
    private String feedbackStatus;
    @SerializedName("preAssessment")
    private boolean preAssessment;
    @SerializedName("preAssessmentStatus")
    private String preAssessmentStatus;
    @SerializedName("assessment")
    private boolean assessment;
    @SerializedName("assessmentStatus")
    private String assessmentStatus;
    @SerializedName("oJT")
    private boolean oJT;
    @SerializedName("ojtStatus")
    private String ojtStatus;
    @SerializedName("learningApproach")
    private boolean learningApproach;
    @SerializedName("moduleSequenceList")
    private List<ModelCourseModules> moduleSequenceList;
    @SerializedName("courseExpired")
    private boolean courseExpired;
    @SerializedName("code")
    private String code;
    @SerializedName("title")
    private String title;
    @SerializedName("courseRating")
    private float courseRating;
    @SerializedName("status")
    private String status;
    @SerializedName("courseStartDate")
    private String courseStartDate;
    @SerializedName("courseCompleteDate")
    private String courseCompleteDate;
    @SerializedName("moreLayout")
    private boolean moreLayout;
    @SerializedName("courseApplicable")
    private boolean courseApplicable;
    @SerializedName("courseApprovalStatus")
    private String courseApprovalStatus;
    @SerializedName("applicable")
    private boolean applicable;
    @SerializedName("isPreRequisiteCourse")
    private String isPreRequisiteCourse;
    @SerializedName("expiryMessage")
    private String expiryMessage;
    @SerializedName("sections")
    private List<ModelSection> sections;
    @SerializedName("modulesList")
    private List<ModelCourseModules> modulesList;
    @SerializedName("adaptiveLearning")
    private boolean adaptiveLearning;
    @SerializedName("certificateIssued")
    private boolean certificateIssued;
    @SerializedName("managerEvalStatus")
    private String managerEvalStatus;
    @SerializedName("feedbackId")
    private int feedbackId;
    @SerializedName("ojtId")
    private int ojtId;
    @SerializedName("assignmentId")
    private int assignmentId;
    @SerializedName("managerEvaluation")
    private boolean managerEvaluation;
    @SerializedName("assignment")
    private boolean assignment;
    @SerializedName("assignmentStatus")
    private String assignmentStatus;
    @SerializedName("completionPeriodDays")
    private int completionPeriodDays;
    @SerializedName("duration")
    private int duration;
    @SerializedName("courseCreditPoints")
    private int courseCreditPoints;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getLanguage() {
        return language;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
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

    public boolean isPreAssessment() {
        return preAssessment;
    }

    public String getPreAssessmentStatus() {
        return preAssessmentStatus;
    }

    public boolean isAssessment() {
        return assessment;
    }

    public String getAssessmentStatus() {
        return assessmentStatus;
    }

    public boolean isOJT() {
        return oJT;
    }

    public String getOjtStatus() {
        return ojtStatus;
    }

    public boolean getLearningApproach() {
        return learningApproach;
    }

    public List<ModelCourseModules> getModuleSequenceList() {
        return moduleSequenceList;
    }

    public boolean isCourseExpired() {
        return courseExpired;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public float getCourseRating() {
        return courseRating;
    }

    public String getStatus() {
        return status;
    }

    public String getCourseStartDate() {
        return courseStartDate;
    }

    public String getCourseCompleteDate() {
        return courseCompleteDate;
    }

    public boolean isMoreLayout() {
        return moreLayout;
    }

    public boolean isCourseApplicable() {
        return courseApplicable;
    }

    public String getCourseApprovalStatus() {
        return courseApprovalStatus;
    }

    public boolean isApplicable() {
        return applicable;
    }

    public String getIsPreRequisiteCourse() {
        return isPreRequisiteCourse;
    }

    public String getExpiryMessage() {
        return expiryMessage;
    }

    public List<ModelSection> getSections() {
        return sections;
    }

    public List<ModelCourseModules> getModulesList() {
        return modulesList;
    }

    public boolean isAdaptiveLearning() {
        return adaptiveLearning;
    }

    public boolean isCertificateIssued() {
        return certificateIssued;
    }

    public String getManagerEvalStatus() {
        return managerEvalStatus;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public int getOjtId() {
        return ojtId;
    }

    public int getAssignmentId() {
        return assignmentId;
    }

    public boolean isManagerEvaluation() {
        return managerEvaluation;
    }

    public boolean isAssignment() {
        return assignment;
    }

    public String getAssignmentStatus() {
        return assignmentStatus;
    }

    public int getCompletionPeriodDays() {
        return completionPeriodDays;
    }

    public int getDuration() {
        return duration;
    }

    public int getCourseCreditPoints() {
        return courseCreditPoints;
    }

    public void setPreAssessment(boolean preAssessment) {
        this.preAssessment = preAssessment;
    }

    public void setPreAssessmentStatus(String preAssessmentStatus) {
        this.preAssessmentStatus = preAssessmentStatus;
    }

    public void setModuleSequenceList(List<ModelCourseModules> moduleSequenceList) {
        this.moduleSequenceList = moduleSequenceList;
    }

    public void setCourseExpired(boolean courseExpired) {
        this.courseExpired = courseExpired;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMoreLayout(boolean moreLayout) {
        this.moreLayout = moreLayout;
    }

    public void setCourseApplicable(boolean courseApplicable) {
        this.courseApplicable = courseApplicable;
    }

    public void setCourseApprovalStatus(String courseApprovalStatus) {
        this.courseApprovalStatus = courseApprovalStatus;
    }

    public void setApplicable(boolean applicable) {
        this.applicable = applicable;
    }

    public ModelCourseDetails() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ModelCourseDetails(Parcel in) {
        courseId = in.readInt();
        courseCode = in.readString();
        courseTitle = in.readString();
        language = in.readString();
        courseType = in.readString();
        description = in.readString();
        thumbnailPath = in.readString();
        contentStatus = in.readString();
        feedback = in.readByte() != 0;
        feedbackStatus = in.readString();
        preAssessment = in.readByte() != 0;
        preAssessmentStatus = in.readString();
        assessment = in.readByte() != 0;
        assessmentStatus = in.readString();
        oJT = in.readByte() != 0;
        ojtStatus = in.readString();
        learningApproach = in.readByte() != 0;
        moduleSequenceList = in.createTypedArrayList(ModelCourseModules.CREATOR);
        courseExpired = in.readByte() != 0;
        code = in.readString();
        title = in.readString();
        courseRating = in.readFloat();
        status = in.readString();
        courseStartDate = in.readString();
        courseCompleteDate = in.readString();
        moreLayout = in.readByte() != 0;
        courseApplicable = in.readByte() != 0;
        courseApprovalStatus = in.readString();
        applicable = in.readByte() != 0;
        isPreRequisiteCourse = in.readString();
        expiryMessage = in.readString();
        sections = in.createTypedArrayList(ModelSection.CREATOR);
        modulesList = in.createTypedArrayList(ModelCourseModules.CREATOR);
        adaptiveLearning = in.readByte() != 0;
        certificateIssued = in.readByte() != 0;
        managerEvalStatus = in.readString();
        feedbackId = in.readInt();
        ojtId = in.readInt();
        assignmentId = in.readInt();
        managerEvaluation = in.readByte() != 0;
        assignment = in.readByte() != 0;
        assignmentStatus = in.readString();
        completionPeriodDays = in.readInt();
        duration = in.readInt();
        courseCreditPoints = in.readInt();
    }

    public static final Creator<ModelCourseDetails> CREATOR = new Creator<ModelCourseDetails>() {
        @Override
        public ModelCourseDetails createFromParcel(Parcel in) {
            return new ModelCourseDetails(in);
        }

        @Override
        public ModelCourseDetails[] newArray(int size) {
            return new ModelCourseDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(courseId);
        dest.writeString(courseCode);
        dest.writeString(courseTitle);
        dest.writeString(language);
        dest.writeString(courseType);
        dest.writeString(description);
        dest.writeString(thumbnailPath);
        dest.writeString(contentStatus);
        dest.writeByte((byte) (feedback ? 1 : 0));
        dest.writeString(feedbackStatus);
        dest.writeByte((byte) (preAssessment ? 1 : 0));
        dest.writeString(preAssessmentStatus);
        dest.writeByte((byte) (assessment ? 1 : 0));
        dest.writeString(assessmentStatus);
        dest.writeByte((byte) (oJT ? 1 : 0));
        dest.writeString(ojtStatus);
        dest.writeByte((byte) (learningApproach ? 1 : 0));
        dest.writeTypedList(moduleSequenceList);
        dest.writeByte((byte) (courseExpired ? 1 : 0));
        dest.writeString(code);
        dest.writeString(title);
        dest.writeFloat(courseRating);
        dest.writeString(status);
        dest.writeString(courseStartDate);
        dest.writeString(courseCompleteDate);
        dest.writeByte((byte) (moreLayout ? 1 : 0));
        dest.writeByte((byte) (courseApplicable ? 1 : 0));
        dest.writeString(courseApprovalStatus);
        dest.writeByte((byte) (applicable ? 1 : 0));
        dest.writeString(isPreRequisiteCourse);
        dest.writeString(expiryMessage);
        dest.writeTypedList(sections);
        dest.writeTypedList(modulesList);
        dest.writeByte((byte) (adaptiveLearning ? 1 : 0));
        dest.writeByte((byte) (certificateIssued ? 1 : 0));
        dest.writeString(managerEvalStatus);
        dest.writeInt(feedbackId);
        dest.writeInt(ojtId);
        dest.writeInt(assignmentId);
        dest.writeByte((byte) (managerEvaluation ? 1 : 0));
        dest.writeByte((byte) (assignment ? 1 : 0));
        dest.writeString(assignmentStatus);
        dest.writeInt(completionPeriodDays);
        dest.writeInt(duration);
        dest.writeInt(courseCreditPoints);
    }
}
