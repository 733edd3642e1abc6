package records;

import com.google.gson.annotations.SerializedName;

/**
 * A SCORM bookmark value kept on the device, one row of DbContract.PROGRESS_TABLE, until it is
 * sent with APIInterface.postBookmarkingDataSync. It is sent in the shape of
 * ModelBookmarkingData, so only those four fields are serialized.
 */
public class BookmarkRecord {

    private transient int id;
    private transient String studentId;
    private transient String orgId;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("moduleId")
    private int moduleId;
    @SerializedName("varName")
    private String varName;
    @SerializedName("varValue")
    private String varValue;
    /** 0 while the value waits to be sent, 1 once it was sent. */
    private transient int syncStatus;
    private transient String dateTime;

    public BookmarkRecord() {
    }

    public BookmarkRecord(String studentId, String orgId, int courseId, int moduleId,
                          String varName, String varValue, int syncStatus, String dateTime) {
        this.studentId = studentId;
        this.orgId = orgId;
        this.courseId = courseId;
        this.moduleId = moduleId;
        this.varName = varName;
        this.varValue = varValue;
        this.syncStatus = syncStatus;
        this.dateTime = dateTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFieldB() {
        return studentId;
    }

    public void setFieldB(String value) {
        this.studentId = value;
    }

    public String getFieldC() {
        return orgId;
    }

    public void setFieldC(String value) {
        this.orgId = value;
    }

    public int getFieldD() {
        return courseId;
    }

    public void setFieldD(int value) {
        this.courseId = value;
    }

    public int getFieldE() {
        return moduleId;
    }

    public void setFieldE(int value) {
        this.moduleId = value;
    }

    public String getFieldF() {
        return varName;
    }

    public void setFieldF(String value) {
        this.varName = value;
    }

    public String getFieldG() {
        return varValue;
    }

    public void setFieldG(String value) {
        this.varValue = value;
    }

    public int getFieldH() {
        return syncStatus;
    }

    public void setFieldH(int value) {
        this.syncStatus = value;
    }

    public String getFieldI() {
        return dateTime;
    }

    public void setFieldI(String value) {
        this.dateTime = value;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setVarName(String varName) {
        this.varName = varName;
    }

    public void setVarValue(String varValue) {
        this.varValue = varValue;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }
}
