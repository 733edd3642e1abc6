package records;

/**
 * A user's saved credentials, one row of DbContract.ENTRY_TABLE, keyed by user id and org.
 */
public class ModelUserCredentials {

    private String userId;
    private String userName;
    private String emailId;
    private String password;
    private String orgId;

    public String getFieldA() {
        return userId;
    }

    public String getFieldB() {
        return userName;
    }

    public String getFieldC() {
        return emailId;
    }

    public String getFieldD() {
        return password;
    }

    public String getFieldE() {
        return orgId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
