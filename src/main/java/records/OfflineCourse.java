package records;

/**
 * A downloaded course, one row of DbContract.OFFLINE_COURSE_TABLE. The generic accessors are the
 * DAO's view of the columns, the named ones the screens' view of the same fields.
 */
public class OfflineCourse {

    /** long, so that ActivityOffline's "CourseID" extra is read back with getLong. */
    private long courseId;
    private String courseCode;
    private String courseTitle;
    private String language;
    private String courseType;
    private String description;
    private String thumbnailPath;

    public long getId() {
        return courseId;
    }

    public void setId(long id) {
        this.courseId = id;
    }

    public String getFieldB() {
        return courseCode;
    }

    public void setFieldB(String value) {
        this.courseCode = value;
    }

    public String getFieldC() {
        return courseTitle;
    }

    public void setFieldC(String value) {
        this.courseTitle = value;
    }

    public String getFieldD() {
        return language;
    }

    public void setFieldD(String value) {
        this.language = value;
    }

    public String getFieldE() {
        return courseType;
    }

    public void setFieldE(String value) {
        this.courseType = value;
    }

    public String getFieldF() {
        return description;
    }

    public void setFieldF(String value) {
        this.description = value;
    }

    public String getFieldG() {
        return thumbnailPath;
    }

    public void setFieldG(String value) {
        this.thumbnailPath = value;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getCode() {
        return courseCode;
    }

    public String getTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImagePath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
