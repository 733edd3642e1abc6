package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		// SQLiteOpenHelper runs onCreate only when no database file with this name exists yet.
		super(context, "LXP_DB", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(schema.DbSchema.CREATE_1);
		db.execSQL(schema.DbSchema.CREATE_3);
		db.execSQL(schema.DbSchema.CREATE_2);
		db.execSQL(schema.DbSchema.CREATE_4);
		db.execSQL(schema.DbSchema.CREATE_5);
		db.execSQL(schema.DbSchema.CREATE_6);
		db.execSQL(schema.DbSchema.CREATE_7);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
