package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import records.ModelUserCredentials;

/**
 * Reads and writes ENTRY_TABLE rows keyed by FIELD_A and FIELD_E. Each call opens and closes its
 * own database handle.
 */
public class ProgressDao {

	private DatabaseHelper helper;

	public ProgressDao(Context context) {
		helper = new DatabaseHelper(context);
	}

	private SQLiteDatabase openReadable() {
		return helper.getReadableDatabase();
	}

	private SQLiteDatabase openWritable() {
		return helper.getWritableDatabase();
	}

	public void insertEntry(ModelUserCredentials modelUserCredentials) {
		SQLiteDatabase database = openWritable();

		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put(schema.DbContract.EntryColumns.FIELD_A,
					modelUserCredentials.getFieldA());
			contentValues.put(schema.DbContract.EntryColumns.FIELD_B,
					modelUserCredentials.getFieldB());
			contentValues.put(schema.DbContract.EntryColumns.FIELD_C,
					modelUserCredentials.getFieldC());
			contentValues.put(schema.DbContract.EntryColumns.FIELD_D,
					modelUserCredentials.getFieldD());
			contentValues.put(schema.DbContract.EntryColumns.FIELD_E,
					modelUserCredentials.getFieldE());

			database.insert(schema.DbContract.ENTRY_TABLE, null, contentValues);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}

	/**
	 * No try block, so a query exception reaches the caller. A null argument is bound as the text
	 * "null".
	 */
	public boolean existsEntry(String fieldA, String fieldE) {
		String strQuery = "SELECT  "
				+ schema.DbContract.EntryColumns.FIELD_A + " FROM "
				+ schema.DbContract.ENTRY_TABLE + " WHERE "
				+ schema.DbContract.EntryColumns.FIELD_A + " = ? AND "
				+ schema.DbContract.EntryColumns.FIELD_E
				+ " = ?";
		SQLiteDatabase database = openReadable();
		Cursor cursor = database.rawQuery(strQuery,
				new String[] { String.valueOf(fieldA), String.valueOf(fieldE) });

		int count = cursor.getCount();
		cursor.close();
		database.close();
		return (count > 0);
	}

	/**
	 * Works like existsEntry but also requires FIELD_D to match.
	 */
	public boolean existsEntryWithType(String fieldA, String fieldE, String fieldD) {
		String strQuery = "SELECT  "
				+ schema.DbContract.EntryColumns.FIELD_A + " FROM "
				+ schema.DbContract.ENTRY_TABLE + " WHERE "
				+ schema.DbContract.EntryColumns.FIELD_A + " = ? AND "
				+ schema.DbContract.EntryColumns.FIELD_E
				+ " = ? AND "
				+ schema.DbContract.EntryColumns.FIELD_D + " = ?";
		SQLiteDatabase database = openReadable();
		Cursor cursor = database.rawQuery(strQuery, new String[] {
				String.valueOf(fieldA), String.valueOf(fieldE), String.valueOf(fieldD) });

		int count = cursor.getCount();
		cursor.close();
		database.close();
		return (count > 0);
	}

	/**
	 * FIELD_B and FIELD_C are replaced, and FIELD_D only when the credentials carry one. Every row
	 * with this FIELD_A and FIELD_E pair is updated.
	 */
	public void updateEntry(ModelUserCredentials credentials) {
		SQLiteDatabase database = openWritable();
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put(schema.DbContract.EntryColumns.FIELD_B,
					credentials.getFieldB());
			contentValues.put(schema.DbContract.EntryColumns.FIELD_C,
					credentials.getFieldC());
			if (credentials.getFieldD() != null)
				contentValues.put(schema.DbContract.EntryColumns.FIELD_D,
						credentials.getFieldD());
			database.update(schema.DbContract.ENTRY_TABLE, contentValues,
					schema.DbContract.EntryColumns.FIELD_A
							+ " = ? AND "
							+ schema.DbContract.EntryColumns.FIELD_E
							+ " = ? ",
					new String[] { String.valueOf(credentials.getFieldA()),
							String.valueOf(credentials.getFieldE()) });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}

	}

}
