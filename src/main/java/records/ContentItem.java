package records;

/**
 * A downloaded module, one row of DbContract.CONTENT_TABLE. Its ID column holds the module id and
 * its MODULE_ID column the id of the section (CourseLink) it belongs to. The generic accessors are
 * the DAO's view of the columns, the named ones the screens' view of the same fields.
 */
public class ContentItem {

    private int moduleId;
    private int courseId;
    private int sectionId;
    private String moduleName;
    private String description;
    private String moduleType;
    private String path;
    private float fileSize;
    private String filePath;
    private String sectionTitle;

    public int getId() {
        return moduleId;
    }

    public void setId(int id) {
        this.moduleId = id;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getLinkId() {
        return sectionId;
    }

    public String getFieldD() {
        return moduleName;
    }

    public void setFieldD(String value) {
        this.moduleName = value;
    }

    public String getFieldE() {
        return description;
    }

    public void setFieldE(String value) {
        this.description = value;
    }

    public String getFieldF() {
        return moduleType;
    }

    public void setFieldF(String value) {
        this.moduleType = value;
    }

    public String getFieldG() {
        return path;
    }

    public void setFieldG(String value) {
        this.path = value;
    }

    public float getFieldH() {
        return fileSize;
    }

    public void setFieldH(float value) {
        this.fileSize = value;
    }

    public String getFieldI() {
        return filePath;
    }

    public void setFieldI(String value) {
        this.filePath = value;
    }

    public void setLinkFieldB(String value) {
        this.sectionTitle = value;
    }

    public String getModuleTitle() {
        return moduleName;
    }

    public String getName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContentType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    /** The module's server path, as the course details gave it (encrypted). */
    public String getPath() {
        return path;
    }

    public String getOnlinePath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFileSize(float fileSize) {
        this.fileSize = fileSize;
    }

    /** The module's server path (encrypted), which the players read as the online screens give it. */
    public String getModulePath() {
        return path;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }
}
