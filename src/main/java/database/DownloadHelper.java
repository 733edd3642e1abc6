package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennenor.compasslearningacademy.model.EmployeeLogin;

import app.util.DatabaseConfig;

/**
 * Stores the saved login, one row per login, in the database and table that DatabaseConfig names.
 * WelcomeActivity fills DatabaseConfig before it creates the first instance.
 */
public class DownloadHelper extends SQLiteOpenHelper {

    private static final String USER_ID = "user_id";
    private static final String PASSWORD = "password";
    private static final String ORG_CODE = "org_code";
    private static final String GRANT_TYPE = "grant_type";
    private static final String IMEI_NO = "imei_no";
    private static final String IS_LOGGEDIN_WEB = "isLoggedin_web";
    private static final String IS_SAML = "isSAML";

    private final String tableName;

    public DownloadHelper(Context context) {
        super(context, DatabaseConfig.databaseName, null, 1);
        tableName = DatabaseConfig.tableName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The database may already hold other tables, so the login table is made when it is missing.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            createTable(db);
        }
    }

    private void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " ("
                + USER_ID + " TEXT, " + PASSWORD + " TEXT, " + ORG_CODE + " TEXT, "
                + GRANT_TYPE + " TEXT, " + IMEI_NO + " TEXT, "
                + IS_LOGGEDIN_WEB + " INTEGER, " + IS_SAML + " INTEGER)");
    }

    public int getRowCount() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(tableName, null, null, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    public void deleteAll() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(tableName, null, null);
        db.close();
    }

    public void insert(EmployeeLogin login) {
        ContentValues values = new ContentValues();
        values.put(USER_ID, login.getUser_id());
        values.put(PASSWORD, login.getPassword());
        values.put(ORG_CODE, login.getOrg_code());
        values.put(GRANT_TYPE, login.getGrant_type());
        values.put(IMEI_NO, login.getImei_no());
        values.put(IS_LOGGEDIN_WEB, login.getIsLoggedin_web());
        values.put(IS_SAML, login.isSAML());
        SQLiteDatabase db = getWritableDatabase();
        db.insert(tableName, null, values);
        db.close();
    }

    /**
     * The first saved login. When none is stored (remember-me not ticked), the login of the
     * signed-in session (its user and organisation), or null when nobody is signed in.
     */
    public EmployeeLogin getEmployeeLogin() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(tableName, null, null, null, null, null, null, "1");
        EmployeeLogin login = null;
        if (cursor.moveToFirst()) {
            login = new EmployeeLogin();
            login.setUser_id(cursor.getString(cursor.getColumnIndexOrThrow(USER_ID)));
            login.setPassword(cursor.getString(cursor.getColumnIndexOrThrow(PASSWORD)));
            login.setOrg_code(cursor.getString(cursor.getColumnIndexOrThrow(ORG_CODE)));
            login.setGrant_type(cursor.getString(cursor.getColumnIndexOrThrow(GRANT_TYPE)));
            login.setImei_no(cursor.getString(cursor.getColumnIndexOrThrow(IMEI_NO)));
            login.setIsLoggedin_web(cursor.getInt(cursor.getColumnIndexOrThrow(IS_LOGGEDIN_WEB)));
            login.setSAML(cursor.getInt(cursor.getColumnIndexOrThrow(IS_SAML)));
        } else if (app.util.UserSession.loginResponse != null) {
            login = new EmployeeLogin();
            login.setUser_id(app.util.UserSession.userId);
            login.setOrg_code(app.util.UserSession.orgCode);
        }
        cursor.close();
        db.close();
        return login;
    }
}
