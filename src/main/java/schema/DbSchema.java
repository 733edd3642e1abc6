package schema;

import schema.DbContract.ContentColumns;
import schema.DbContract.EntryColumns;
import schema.DbContract.LinkColumns;
import schema.DbContract.OfflineCourseColumns;
import schema.DbContract.ProgressColumns;
import schema.DbContract.TrackColumns;

/**
 * The statements that app.db.DatabaseHelper runs when it creates the offline database.
 */
public final class DbSchema {

    public static final String CREATE_1 = "CREATE TABLE " + DbContract.OFFLINE_COURSE_TABLE + " ("
            + OfflineCourseColumns.ID + " INTEGER PRIMARY KEY, "
            + OfflineCourseColumns.FIELD_B + " TEXT, "
            + OfflineCourseColumns.FIELD_C + " TEXT, "
            + OfflineCourseColumns.FIELD_D + " TEXT, "
            + OfflineCourseColumns.FIELD_E + " TEXT, "
            + OfflineCourseColumns.FIELD_F + " TEXT, "
            + OfflineCourseColumns.FIELD_G + " TEXT)";

    public static final String CREATE_2 = "CREATE TABLE " + DbContract.CONTENT_TABLE + " ("
            + ContentColumns.ID + " INTEGER PRIMARY KEY, "
            + ContentColumns.COURSE_ID + " INTEGER, "
            + ContentColumns.MODULE_ID + " INTEGER, "
            + ContentColumns.FIELD_D + " TEXT, "
            + ContentColumns.FIELD_E + " TEXT, "
            + ContentColumns.FIELD_F + " TEXT, "
            + ContentColumns.FIELD_G + " TEXT, "
            + ContentColumns.FIELD_H + " REAL, "
            + ContentColumns.FIELD_I + " TEXT)";

    public static final String CREATE_3 = "CREATE TABLE " + DbContract.LINK_TABLE + " ("
            + LinkColumns.ID + " INTEGER PRIMARY KEY, "
            + LinkColumns.FIELD_B + " TEXT, "
            + LinkColumns.FIELD_C + " INTEGER)";

    public static final String CREATE_4 = "CREATE TABLE " + DbContract.ENTRY_TABLE + " ("
            + EntryColumns.FIELD_A + " TEXT, "
            + EntryColumns.FIELD_B + " TEXT, "
            + EntryColumns.FIELD_C + " TEXT, "
            + EntryColumns.FIELD_D + " TEXT, "
            + EntryColumns.FIELD_E + " TEXT)";

    public static final String CREATE_5 = "CREATE TABLE " + DbContract.TRACK_TABLE + " ("
            + TrackColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TrackColumns.FIELD_B + " TEXT, "
            + TrackColumns.FIELD_C + " TEXT, "
            + TrackColumns.FIELD_D + " INTEGER)";

    public static final String CREATE_6 = "CREATE TABLE " + DbContract.PROGRESS_TABLE + " ("
            + ProgressColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + ProgressColumns.FIELD_B + " TEXT, "
            + ProgressColumns.FIELD_C + " TEXT, "
            + ProgressColumns.FIELD_D + " INTEGER, "
            + ProgressColumns.FIELD_E + " INTEGER, "
            + ProgressColumns.FIELD_F + " TEXT, "
            + ProgressColumns.FIELD_G + " TEXT, "
            + ProgressColumns.FIELD_H + " INTEGER, "
            + ProgressColumns.FIELD_I + " TEXT)";

    /** Serves the pending-bookmark queries, which filter on student, org and sync status. */
    public static final String CREATE_7 = "CREATE INDEX " + DbContract.PROGRESS_TABLE + "_pending ON "
            + DbContract.PROGRESS_TABLE + " ("
            + ProgressColumns.FIELD_B + ", " + ProgressColumns.FIELD_C + ", "
            + ProgressColumns.FIELD_H + ")";

    private DbSchema() {
    }
}
