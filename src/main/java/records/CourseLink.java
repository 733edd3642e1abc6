package records;

/**
 * A section of a downloaded course, one row of DbContract.LINK_TABLE. Content rows refer to it
 * through their MODULE_ID column.
 */
public class CourseLink {

    private int sectionId;
    private String sectionTitle;
    private int courseId;

    public int getId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getFieldB() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public int getFieldC() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
