package records;

/**
 * Marks a downloaded course as belonging to a user, one row of DbContract.TRACK_TABLE.
 * OfflineDataDao.listOfflineData lists a user's courses by these rows.
 */
public class BaseApiOptions {

    private String userId;
    private String orgId;
    private int courseId;

    public String getFieldB() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFieldC() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public int getFieldD() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
