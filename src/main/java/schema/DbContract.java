package schema;

/**
 * Table and column names of the offline database (app.db.DatabaseHelper). Columns that stand for
 * the same value carry the same name in every table, because OfflineDataDao.listOfflineData reads
 * TRACK_TABLE through the course and entry column names.
 */
public final class DbContract {

    public static final String OFFLINE_COURSE_TABLE = "offline_courses";
    public static final String CONTENT_TABLE = "offline_modules";
    public static final String ENTRY_TABLE = "user_credentials";
    public static final String LINK_TABLE = "offline_sections";
    public static final String PROGRESS_TABLE = "scorm_progress";
    public static final String TRACK_TABLE = "course_tracks";

    private DbContract() {
    }

    /** records.OfflineCourse */
    public static final class OfflineCourseColumns {
        public static final String ID = "course_id";
        public static final String FIELD_B = "course_code";
        public static final String FIELD_C = "course_title";
        public static final String FIELD_D = "language";
        public static final String FIELD_E = "course_type";
        public static final String FIELD_F = "description";
        public static final String FIELD_G = "thumbnail_path";
    }

    /** records.ContentItem; MODULE_ID holds the id of the section (LINK_TABLE) row. */
    public static final class ContentColumns {
        public static final String ID = "module_id";
        public static final String COURSE_ID = "course_id";
        public static final String MODULE_ID = "section_id";
        public static final String FIELD_D = "module_name";
        public static final String FIELD_E = "description";
        public static final String FIELD_F = "module_type";
        public static final String FIELD_G = "path";
        public static final String FIELD_H = "file_size";
        public static final String FIELD_I = "file_path";
    }

    /** records.ModelUserCredentials */
    public static final class EntryColumns {
        public static final String FIELD_A = "user_id";
        public static final String FIELD_B = "user_name";
        public static final String FIELD_C = "email_id";
        public static final String FIELD_D = "password";
        public static final String FIELD_E = "org_id";
    }

    /** records.CourseLink */
    public static final class LinkColumns {
        public static final String ID = "section_id";
        public static final String FIELD_B = "section_title";
        public static final String FIELD_C = "course_id";
    }

    /** records.BookmarkRecord */
    public static final class ProgressColumns {
        public static final String ID = "_id";
        public static final String FIELD_B = "student_id";
        public static final String FIELD_C = "org_id";
        public static final String FIELD_D = "course_id";
        public static final String FIELD_E = "module_id";
        public static final String FIELD_F = "var_name";
        public static final String FIELD_G = "var_value";
        public static final String FIELD_H = "sync_status";
        public static final String FIELD_I = "date_time";
    }

    /** records.BaseApiOptions */
    public static final class TrackColumns {
        public static final String ID = "_id";
        public static final String FIELD_B = EntryColumns.FIELD_A;
        public static final String FIELD_C = EntryColumns.FIELD_E;
        public static final String FIELD_D = OfflineCourseColumns.ID;
    }
}
