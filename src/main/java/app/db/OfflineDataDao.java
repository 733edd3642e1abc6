package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zennenor.compasslearningacademy.model.ModelOfflineData;

import java.util.ArrayList;
import java.util.List;

import records.BaseApiOptions;
import records.BookmarkRecord;
import records.ContentItem;
import records.CourseLink;
import records.OfflineCourse;

/**
 * Data access for the offline course, link, content, track and progress tables. Each public method
 * opens its own database handle and closes it before returning, so no handle is shared between
 * calls.
 */
public class OfflineDataDao {
	private DatabaseHelper helper;

	public OfflineDataDao(Context context) {
		helper = new DatabaseHelper(context);
	}

	private SQLiteDatabase openReadable() {
		return helper.getReadableDatabase();
	}

	private SQLiteDatabase openWritable() {
		return helper.getWritableDatabase();
	}

	// Deletes the content row, then the link and the course once no content row refers to them.
	public void removeCourseLink(long courseId, int moduleId, int id) {
		Cursor courseCursor = null;
		SQLiteDatabase database = openWritable();
		try {
			// The content row is deleted first so that the two count queries below no longer see
			// it. In the other order, the link and the course would stay even when this was their
			// last content row. Here moduleId is matched against the content ID column, not
			// MODULE_ID.
			database.delete(schema.DbContract.CONTENT_TABLE,
					schema.DbContract.ContentColumns.ID + "=?",
					new String[] { String.valueOf(moduleId) });

			// An id of 0 skips the link cleanup. Any other value is compared with MODULE_ID of the
			// remaining content rows.
			if (id != 0) {
				String courseQuery = "SELECT  "
						+ schema.DbContract.ContentColumns.ID + " FROM "
						+ schema.DbContract.CONTENT_TABLE + " WHERE "
						+ schema.DbContract.ContentColumns.MODULE_ID + " = " + id;
				courseCursor = database.rawQuery(courseQuery, null);
				// Only the row count is used. The link row goes only when no content row still
				// points at it.
				if (courseCursor.getCount() == 0) {
					database.delete(schema.DbContract.LINK_TABLE,
							schema.DbContract.LinkColumns.ID + " = ? ",
							new String[] { String.valueOf(id) });
				}
				courseCursor.close();
			}

			String moduleQuery = "SELECT  "
					+ schema.DbContract.ContentColumns.ID + " FROM "
					+ schema.DbContract.CONTENT_TABLE + " WHERE "
					+ schema.DbContract.ContentColumns.COURSE_ID + " = " + courseId;
			courseCursor = database.rawQuery(moduleQuery, null);
			// The same rule applies to the course: its offline row is deleted only once no content
			// row carries this COURSE_ID.
			if (courseCursor.getCount() == 0) {
				database.delete(schema.DbContract.OFFLINE_COURSE_TABLE,
						schema.DbContract.OfflineCourseColumns.ID + " = ? ",
						new String[] { String.valueOf(courseId) });
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			courseCursor.close();
			database.close();
		}
	}

	/**
	 * Returns null when no course row has this ID, so callers must check for null. Columns are
	 * read by name, so the column order in the table does not matter.
	 */
	public OfflineCourse getOfflineData(long courseId) {
		OfflineCourse list=null;
		Cursor cursor=null;
		SQLiteDatabase database = openReadable();
		try {

			String strQuery = "SELECT  * FROM "
					+ schema.DbContract.OFFLINE_COURSE_TABLE + " WHERE "
					+ schema.DbContract.OfflineCourseColumns.ID + " = " + courseId;
			 cursor = database.rawQuery(strQuery, null);
			// Only the first matching row is read.
			if (cursor.moveToFirst()) {
					list = new OfflineCourse();
					list.setId(cursor.getInt(cursor
							.getColumnIndex(schema.DbContract.OfflineCourseColumns.ID)));
					list.setFieldB(cursor.getString(cursor
							.getColumnIndex(schema.DbContract.OfflineCourseColumns.FIELD_B)));
					list.setFieldC(cursor.getString(cursor
							.getColumnIndex(schema.DbContract.OfflineCourseColumns.FIELD_C)));
					list.setFieldD(cursor.getString(cursor
							.getColumnIndex(schema.DbContract.OfflineCourseColumns.FIELD_D)));
					list.setFieldE(cursor.getString(cursor
							.getColumnIndex(schema.DbContract.OfflineCourseColumns.FIELD_E)));
					list.setFieldF(cursor.getString(cursor
							.getColumnIndex(schema.DbContract.OfflineCourseColumns.FIELD_F)));
					list.setFieldG(cursor.getString(cursor
							.getColumnIndex(schema.DbContract.OfflineCourseColumns.FIELD_G)));
				}
		
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			database.close();
		}
		return list;
	
	}

	/**
	 * Lists one course's content rows together with the linked row's FIELD_B. The left join keeps
	 * content rows that have no link row. Returns an empty list when nothing matches or the query
	 * throws.
	 */
	public List listDetailsByCourse(long courseId) {
		List list = new ArrayList();
		SQLiteDatabase database = openReadable();
		Cursor cursor=null;
		try {

			String strQuery = "select SI."
					+ schema.DbContract.LinkColumns.FIELD_B
					+ ", MF.*  from "
					+ schema.DbContract.CONTENT_TABLE
					+ " MF left join "
					+ schema.DbContract.LINK_TABLE
					+ " SI on SI."
					+ schema.DbContract.LinkColumns.ID
					+ " = MF."
					+ schema.DbContract.ContentColumns.MODULE_ID
					+ " where MF."
					+ schema.DbContract.ContentColumns.COURSE_ID
					+ " = "
					+ courseId;

			cursor = database.rawQuery(strQuery, null);
			if (cursor.moveToFirst()) {
				do {
					ContentItem courseAssetModule = new ContentItem();
					courseAssetModule.setId(cursor.getInt(cursor
							.getColumnIndex(schema.DbContract.ContentColumns.ID)));
					courseAssetModule
							.setCourseId(cursor.getInt(cursor
									.getColumnIndex(schema.DbContract.ContentColumns.COURSE_ID)));
					courseAssetModule
							.setSectionId(cursor.getInt(cursor
									.getColumnIndex(schema.DbContract.ContentColumns.MODULE_ID)));
					courseAssetModule
							.setFieldD(cursor.getString(cursor.getColumnIndex(schema.DbContract.ContentColumns.FIELD_D)));
					courseAssetModule
							.setFieldE(cursor.getString(cursor.getColumnIndex(schema.DbContract.ContentColumns.FIELD_E)));
					courseAssetModule
							.setFieldF(cursor.getString(cursor.getColumnIndex(schema.DbContract.ContentColumns.FIELD_F)));
					courseAssetModule
							.setFieldG(cursor.getString(cursor.getColumnIndex(schema.DbContract.ContentColumns.FIELD_G)));
					courseAssetModule
							.setFieldH(cursor.getFloat(cursor.getColumnIndex(schema.DbContract.ContentColumns.FIELD_H)));
					courseAssetModule
							.setFieldI(cursor.getString(cursor.getColumnIndex(schema.DbContract.ContentColumns.FIELD_I)));
					// This is null for content rows whose MODULE_ID has no matching link row,
					// because of the left join.
					courseAssetModule
							.setLinkFieldB(cursor.getString(cursor.getColumnIndex(schema.DbContract.LinkColumns.FIELD_B)));

					list.add(courseAssetModule);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			database.close();
		}
		return list;
	}

	/**
	 * Returns the courses whose ID appears in TRACK_TABLE rows matching fieldA and fieldE. The
	 * subquery uses the OfflineCourseColumns ID name and the EntryColumns filter names on
	 * TRACK_TABLE, so those constants must name columns that exist in that table.
	 */
	public List listOfflineData(String fieldA, String fieldE) {
		List list = new ArrayList();
		SQLiteDatabase database = openReadable();
		Cursor cursor=null;
		try {
			String strQuery = "SELECT  * FROM "
					+ schema.DbContract.OFFLINE_COURSE_TABLE
					+ " WHERE "
					+ schema.DbContract.OfflineCourseColumns.ID
					+ " in ( SELECT "
					+ schema.DbContract.OfflineCourseColumns.ID
					+ " FROM "
					+ schema.DbContract.TRACK_TABLE
					+ " WHERE "
					+ schema.DbContract.EntryColumns.FIELD_A
					+ " = ? AND "
					+ schema.DbContract.EntryColumns.FIELD_E
					+ " = ?)";
			 // String.valueOf turns a null argument into the text "null", so a null filter matches
			 // only rows storing that text instead of throwing.
			 cursor = database.rawQuery(strQuery,
					 new String[] { String.valueOf(fieldA), String.valueOf(fieldE) });
			if (cursor.moveToFirst()) {
				do {
					OfflineCourse course = new OfflineCourse();
					course.setId(cursor.getInt(cursor
							.getColumnIndex(schema.DbContract.OfflineCourseColumns.ID)));
					course.setFieldB(cursor.getString(cursor
							.getColumnIndex(schema.DbContract.OfflineCourseColumns.FIELD_B)));
					course.setFieldC(cursor.getString(cursor
							.getColumnIndex(schema.DbContract.OfflineCourseColumns.FIELD_C)));
					course.setFieldD(cursor.getString(cursor
							.getColumnIndex(schema.DbContract.OfflineCourseColumns.FIELD_D)));
					course.setFieldE(cursor.getString(cursor
							.getColumnIndex(schema.DbContract.OfflineCourseColumns.FIELD_E)));
					course.setFieldF(cursor.getString(cursor
							.getColumnIndex(schema.DbContract.OfflineCourseColumns.FIELD_F)));
					course.setFieldG(cursor.getString(cursor
							.getColumnIndex(schema.DbContract.OfflineCourseColumns.FIELD_G)));

					list.add(course);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			database.close();
		}
		return list;
	
	}

	/**
	 * Returns FIELD_G of the first matching progress row. If no row matches or the query throws,
	 * it returns an empty string; a stored null still comes back as null.
	 */
	public String getCachedValue(String fieldB, String fieldC, int fieldD, int fieldE, String fieldF) {
		String value = "";
		SQLiteDatabase database = openReadable();
		Cursor cursor=null;
		
		try {

			// The int filters fieldE and fieldD are written into the SQL text, while the strings
			// are bound. The bound array must follow the order of the ? marks: FIELD_B, FIELD_C,
			// FIELD_F.
			String strQuery = "select * from " + schema.DbContract.PROGRESS_TABLE
					+ " where " + schema.DbContract.ProgressColumns.FIELD_B
					+ " = ? AND "
					+ schema.DbContract.ProgressColumns.FIELD_C + " = ? AND "
					+ schema.DbContract.ProgressColumns.FIELD_F + " = ? AND "
					+ schema.DbContract.ProgressColumns.FIELD_E + "=  " + fieldE
					+ " AND "
					+ schema.DbContract.ProgressColumns.FIELD_D + "=  " + fieldD;
			cursor = database.rawQuery(strQuery, new String[] { String.valueOf(fieldB),
					String.valueOf(fieldC), String.valueOf(fieldF) });
			if (cursor.moveToFirst()) {
				value = cursor.getString(cursor
						.getColumnIndex(schema.DbContract.ProgressColumns.FIELD_G));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			database.close();
		}
		return value;
	}

	/**
	 * Returns the distinct FIELD_E and FIELD_D pairs of progress rows whose FIELD_H is 0. Each
	 * pair appears once even when several rows share it. FIELD_E goes into moduleId and FIELD_D
	 * into courseId.
	 */
	public List listCompletedModules(String fieldB, String fieldC) {
		List list = new ArrayList();

		SQLiteDatabase database = openReadable();
		Cursor cursor=null;
		
		try {

			String strQuery = "select distinct "
					+ schema.DbContract.ProgressColumns.FIELD_E + ","
					+ schema.DbContract.ProgressColumns.FIELD_D + " from "
					+ schema.DbContract.PROGRESS_TABLE + " where "
					+ schema.DbContract.ProgressColumns.FIELD_B + " = ? AND "
					+ schema.DbContract.ProgressColumns.FIELD_C
					+ " = ? AND "
					+ schema.DbContract.ProgressColumns.FIELD_H + "=0  ";
			cursor = database.rawQuery(strQuery,
					new String[] { String.valueOf(fieldB), String.valueOf(fieldC) });
			if (cursor.moveToFirst()) {
				do {
					ModelOfflineData moduleTrack = new ModelOfflineData();
					moduleTrack.setModuleId(cursor
							.getInt(cursor
									.getColumnIndex(schema.DbContract.ProgressColumns.FIELD_E)));
					moduleTrack.setCourseId(cursor
							.getInt(cursor
									.getColumnIndex(schema.DbContract.ProgressColumns.FIELD_D)));
					list.add(moduleTrack);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			database.close();
		}
		return list;
	}

	/**
	 * Uses the same filter as listCompletedModules but returns only the distinct FIELD_E values,
	 * as Integer items.
	 */
	public List listModuleIds(String fieldB, String fieldC) {
		List list = new ArrayList();
		SQLiteDatabase database = openReadable();
		Cursor cursor=null;
		
		try {
			String strQuery = "select distinct "
					+ schema.DbContract.ProgressColumns.FIELD_E + " from "
					+ schema.DbContract.PROGRESS_TABLE + " where "
					+ schema.DbContract.ProgressColumns.FIELD_B + " = ? AND "
					+ schema.DbContract.ProgressColumns.FIELD_C
					+ " = ? AND "
					+ schema.DbContract.ProgressColumns.FIELD_H + "=0  ";
			cursor = database.rawQuery(strQuery,
					new String[] { String.valueOf(fieldB), String.valueOf(fieldC) });
			if (cursor.moveToFirst()) {
				do {
					list.add(cursor.getInt(cursor
							.getColumnIndex(schema.DbContract.ProgressColumns.FIELD_E)));
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			database.close();
		}
		return list;
	}

	/**
	 * Returns whole progress rows for one FIELD_E value with FIELD_H equal to 0, each mapped into
	 * a BookmarkRecord.
	 */
	public List listPendingItems(String fieldB, String fieldC, int fieldE) {
		List list = new ArrayList();
		SQLiteDatabase database = openReadable();
		Cursor cursor=null;
		
		try {
			String strQuery = "select * from "
					+ schema.DbContract.PROGRESS_TABLE + " where "
					+ schema.DbContract.ProgressColumns.FIELD_B + " = ? AND "
					+ schema.DbContract.ProgressColumns.FIELD_C
					+ " = ? AND "
					+ schema.DbContract.ProgressColumns.FIELD_H + "=0 AND "
					+ schema.DbContract.ProgressColumns.FIELD_E + "=  " + fieldE;
			cursor = database.rawQuery(strQuery,
					new String[] { String.valueOf(fieldB), String.valueOf(fieldC) });
			if (cursor.moveToFirst()) {
				do {
					BookmarkRecord moduleTrack = new BookmarkRecord();
					moduleTrack
							.setId(cursor
									.getInt(cursor
											.getColumnIndex(schema.DbContract.ProgressColumns.ID)));
					moduleTrack
							.setFieldB(cursor.getString(cursor
									.getColumnIndex(schema.DbContract.ProgressColumns.FIELD_B)));
					moduleTrack
							.setFieldC(cursor.getString(cursor
									.getColumnIndex(schema.DbContract.ProgressColumns.FIELD_C)));
					moduleTrack
							.setFieldD(cursor
									.getInt(cursor
											.getColumnIndex(schema.DbContract.ProgressColumns.FIELD_D)));
					moduleTrack
							.setFieldE(cursor
									.getInt(cursor
											.getColumnIndex(schema.DbContract.ProgressColumns.FIELD_E)));
					moduleTrack
							.setFieldF(cursor.getString(cursor
									.getColumnIndex(schema.DbContract.ProgressColumns.FIELD_F)));
					moduleTrack
							.setFieldG(cursor.getString(cursor
									.getColumnIndex(schema.DbContract.ProgressColumns.FIELD_G)));
					moduleTrack
							.setFieldH(cursor
									.getInt(cursor
											.getColumnIndex(schema.DbContract.ProgressColumns.FIELD_H)));
					moduleTrack
							.setFieldI(cursor.getString(cursor
									.getColumnIndex(schema.DbContract.ProgressColumns.FIELD_I)));
					list.add(moduleTrack);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			database.close();
		}
		return list;

	}

	/**
	 * The row keeps the caller's ID. SQLiteDatabase.insert reports a failure by returning -1
	 * instead of throwing, and that result is not checked here.
	 */
	public void insertOfflineData(OfflineCourse adt) {
		SQLiteDatabase database = openWritable();
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put(schema.DbContract.OfflineCourseColumns.ID, adt.getId());
			contentValues.put(
					schema.DbContract.OfflineCourseColumns.FIELD_B, adt.getFieldB());
			contentValues.put(
					schema.DbContract.OfflineCourseColumns.FIELD_C, adt.getFieldC());
			contentValues.put(
					schema.DbContract.OfflineCourseColumns.FIELD_D, adt.getFieldD());
			contentValues.put(
					schema.DbContract.OfflineCourseColumns.FIELD_E, adt.getFieldE());
			contentValues.put(
					schema.DbContract.OfflineCourseColumns.FIELD_F, adt.getFieldF());
			contentValues.put(
					schema.DbContract.OfflineCourseColumns.FIELD_G, adt.getFieldG());
			database.insert(schema.DbContract.OFFLINE_COURSE_TABLE, null, contentValues);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}

	/**
	 * Only FIELD_B, FIELD_D and FIELD_C are written. existsTrack matches on these same three
	 * columns.
	 */
	public void insertTrack(BaseApiOptions moduleTrack) {
		SQLiteDatabase database = openWritable();
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put(schema.DbContract.TrackColumns.FIELD_B,
					moduleTrack.getFieldB());
			contentValues.put(schema.DbContract.TrackColumns.FIELD_D,
					moduleTrack.getFieldD());
			contentValues.put(schema.DbContract.TrackColumns.FIELD_C,
					moduleTrack.getFieldC());
			database.insert(schema.DbContract.TRACK_TABLE, null, contentValues);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}

	/**
	 * FIELD_B, FIELD_C, FIELD_D, FIELD_E and FIELD_F together form the key that existsProgress and
	 * updateProgress match on. FIELD_G, FIELD_H and FIELD_I are the values that updateProgress
	 * overwrites.
	 */
	public void insertProgress(BookmarkRecord moduleTrack) {
		SQLiteDatabase database = openWritable();
		try {
			ContentValues contentValues = new ContentValues();

			contentValues.put(schema.DbContract.ProgressColumns.FIELD_B,
					moduleTrack.getFieldB());
			contentValues.put(schema.DbContract.ProgressColumns.FIELD_C,
					moduleTrack.getFieldC());
			contentValues.put(schema.DbContract.ProgressColumns.FIELD_E,
					moduleTrack.getFieldE());
			contentValues.put(schema.DbContract.ProgressColumns.FIELD_D,
					moduleTrack.getFieldD());
			contentValues.put(schema.DbContract.ProgressColumns.FIELD_F,
					moduleTrack.getFieldF());
			contentValues.put(schema.DbContract.ProgressColumns.FIELD_G,
					moduleTrack.getFieldG());
			contentValues.put(schema.DbContract.ProgressColumns.FIELD_H,
					moduleTrack.getFieldH());
			contentValues.put(schema.DbContract.ProgressColumns.FIELD_I,
					moduleTrack.getFieldI());
			database.insert(schema.DbContract.PROGRESS_TABLE, null, contentValues);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}

	/**
	 * The content row keeps the caller's ID, which removeCourseLink, existsPage and updatePage
	 * later match against.
	 */
	public void insertPage(ContentItem module) {
		SQLiteDatabase database = openWritable();
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put(schema.DbContract.ContentColumns.ID,
					module.getId());
			contentValues.put(schema.DbContract.ContentColumns.COURSE_ID,
					module.getCourseId());
			contentValues.put(schema.DbContract.ContentColumns.MODULE_ID,
					module.getSectionId());
			contentValues.put(schema.DbContract.ContentColumns.FIELD_D,
					module.getFieldD());
			contentValues.put(schema.DbContract.ContentColumns.FIELD_E,
					module.getFieldE());
			contentValues.put(schema.DbContract.ContentColumns.FIELD_F,
					module.getFieldF());
			contentValues.put(schema.DbContract.ContentColumns.FIELD_G,
					module.getFieldG());
			contentValues.put(schema.DbContract.ContentColumns.FIELD_H,
					module.getFieldH());
			contentValues.put(schema.DbContract.ContentColumns.FIELD_I,
					module.getFieldI());

			database.insert(schema.DbContract.CONTENT_TABLE, null, contentValues);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}

	/**
	 * The link row keeps the caller's ID. Content rows refer to it through their MODULE_ID.
	 */
	public void insertLink(CourseLink ias) {
		SQLiteDatabase database = openWritable();
		try {
			ContentValues iconAssetValues = new ContentValues();
			iconAssetValues.put(schema.DbContract.LinkColumns.FIELD_C,
					ias.getFieldC());
			iconAssetValues.put(schema.DbContract.LinkColumns.ID, ias.getId());
			iconAssetValues.put(schema.DbContract.LinkColumns.FIELD_B,
					ias.getFieldB());
			database.insert(schema.DbContract.LINK_TABLE, null, iconAssetValues);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}

	}

	/**
	 * No try block here, so a query exception reaches the caller, unlike in the insert and update
	 * methods. FIELD_D is written into the SQL text; FIELD_B and FIELD_C are bound.
	 */
	public boolean existsTrack(BaseApiOptions moduleTrack) {
		String strQuery = "SELECT  "
				+ schema.DbContract.TrackColumns.ID + " FROM "
				+ schema.DbContract.TRACK_TABLE + " WHERE "
				+ schema.DbContract.TrackColumns.FIELD_D + " = "
				+ moduleTrack.getFieldD() + " AND "
				+ schema.DbContract.TrackColumns.FIELD_B + " = ? AND "
				+ schema.DbContract.TrackColumns.FIELD_C + " = ?";
		SQLiteDatabase database = openReadable();
		Cursor cursor = database.rawQuery(strQuery, new String[] {
				String.valueOf(moduleTrack.getFieldB()), String.valueOf(moduleTrack.getFieldC()) });
		int count = cursor.getCount();
		cursor.close();
		database.close();
		return (count > 0);
	}

	public boolean existsOfflineData(long courseId) {
		String strQuery = "SELECT  "
				+ schema.DbContract.OfflineCourseColumns.ID + " FROM "
				+ schema.DbContract.OFFLINE_COURSE_TABLE + " WHERE "
				+ schema.DbContract.OfflineCourseColumns.ID + " = "
				+ courseId;
		SQLiteDatabase database = openReadable();
		Cursor cursor = database.rawQuery(strQuery, null);
		int count = cursor.getCount();
		cursor.close();
		database.close();
		return (count > 0);
	}

	/**
	 * Returns false when the query throws, since count stays 0.
	 */
	public boolean existsProgress(BookmarkRecord moduleTrack) {
		SQLiteDatabase database = openReadable();
		Cursor cursor=null;
		int count=0;
		try {
			String strQuery = "SELECT  "
					+ schema.DbContract.ProgressColumns.ID + " FROM "
					+ schema.DbContract.PROGRESS_TABLE + " WHERE "
					+ schema.DbContract.ProgressColumns.FIELD_B + "= ? AND "
					+ schema.DbContract.ProgressColumns.FIELD_C + "= ? AND "
					+ schema.DbContract.ProgressColumns.FIELD_D + "= "
					+ moduleTrack.getFieldD() + " AND "
					+ schema.DbContract.ProgressColumns.FIELD_E + "= "
					+ moduleTrack.getFieldE() + " AND "
					+ schema.DbContract.ProgressColumns.FIELD_F + "= ? ";
			 cursor = database.rawQuery(strQuery, new String[] {
					 String.valueOf(moduleTrack.getFieldB()),
					 String.valueOf(moduleTrack.getFieldC()),
					 String.valueOf(moduleTrack.getFieldF()) });
			 count = cursor.getCount();
		
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			database.close();
		}
		return (count > 0);
	}

	/**
	 * The parameter is compared with the content ID column, the same column removeCourseLink
	 * deletes by.
	 */
	public boolean existsPage(int moduleId) {
		String strQuery = "SELECT  "
				+ schema.DbContract.ContentColumns.ID + " FROM "
				+ schema.DbContract.CONTENT_TABLE + " WHERE "
				+ schema.DbContract.ContentColumns.ID + " = " + moduleId;
		SQLiteDatabase database = openReadable();
		Cursor cursor = database.rawQuery(strQuery, null);
		int count = cursor.getCount();
		cursor.close();
		database.close();
		return (count > 0);
	}

	/**
	 * The parameter is compared with the link ID column.
	 */
	public boolean existsLink(int courseId) {
		String strQuery = "SELECT  "
				+ schema.DbContract.LinkColumns.ID + " FROM "
				+ schema.DbContract.LINK_TABLE + " WHERE "
				+ schema.DbContract.LinkColumns.ID + " = " + courseId;
		SQLiteDatabase database = openReadable();
		Cursor cursor = database.rawQuery(strQuery, null);
		int count = cursor.getCount();
		cursor.close();
		database.close();
		return (count > 0);
	}

	/**
	 * The ID appears only in the where clause. If no row has that ID, nothing changes and no row
	 * is inserted.
	 */
	public void updateOfflineData(OfflineCourse adt) {
		SQLiteDatabase database = openWritable();
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put(
					schema.DbContract.OfflineCourseColumns.FIELD_B, adt.getFieldB());
			contentValues.put(
					schema.DbContract.OfflineCourseColumns.FIELD_C, adt.getFieldC());
			contentValues.put(
					schema.DbContract.OfflineCourseColumns.FIELD_D, adt.getFieldD());
			contentValues.put(
					schema.DbContract.OfflineCourseColumns.FIELD_E, adt.getFieldE());
			contentValues.put(
					schema.DbContract.OfflineCourseColumns.FIELD_F, adt.getFieldF());
			contentValues.put(
					schema.DbContract.OfflineCourseColumns.FIELD_G, adt.getFieldG());
			database.update(
					schema.DbContract.OFFLINE_COURSE_TABLE,
					contentValues,
					schema.DbContract.OfflineCourseColumns.ID + " = ?",
					new String[] { String.valueOf(adt.getId()) });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}

	}

	/**
	 * Matches on all five key columns. The int keys are bound as text here, while existsProgress
	 * writes them into the SQL text.
	 */
	public void updateProgress(BookmarkRecord adt) {
		SQLiteDatabase database = openWritable();
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put(schema.DbContract.ProgressColumns.FIELD_G,
					adt.getFieldG());
			contentValues.put(schema.DbContract.ProgressColumns.FIELD_H,
					adt.getFieldH());
			contentValues.put(schema.DbContract.ProgressColumns.FIELD_I,
					adt.getFieldI());
			database.update(
					schema.DbContract.PROGRESS_TABLE,
					contentValues,
					schema.DbContract.ProgressColumns.FIELD_B
							+ "=? AND "
							+ schema.DbContract.ProgressColumns.FIELD_C
							+ "=? AND "
							+ schema.DbContract.ProgressColumns.FIELD_D
							+ "=? AND "
							+ schema.DbContract.ProgressColumns.FIELD_E
							+ "=? AND " + schema.DbContract.ProgressColumns.FIELD_F
							+ "=? ",
					new String[] { adt.getFieldB(), adt.getFieldC(),
							String.valueOf(adt.getFieldD()),
							String.valueOf(adt.getFieldE()), adt.getFieldF() });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}

	}

	/**
	 * COURSE_ID and MODULE_ID are overwritten too, so an update can move a content row to another
	 * course or link.
	 */
	public void updatePage(ContentItem adt) {
		SQLiteDatabase database = openWritable();
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put(schema.DbContract.ContentColumns.COURSE_ID,
					adt.getCourseId());
			contentValues.put(schema.DbContract.ContentColumns.MODULE_ID,
					adt.getSectionId());
			contentValues.put(schema.DbContract.ContentColumns.FIELD_D,
					adt.getFieldD());
			contentValues.put(schema.DbContract.ContentColumns.FIELD_E,
					adt.getFieldE());
			contentValues.put(schema.DbContract.ContentColumns.FIELD_F,
					adt.getFieldF());
			contentValues.put(schema.DbContract.ContentColumns.FIELD_G,
					adt.getFieldG());
			contentValues.put(schema.DbContract.ContentColumns.FIELD_H,
					adt.getFieldH());
			contentValues.put(schema.DbContract.ContentColumns.FIELD_I,
					adt.getFieldI());
			database.update(schema.DbContract.CONTENT_TABLE, contentValues,
					schema.DbContract.ContentColumns.ID + " = ?",
					new String[] { String.valueOf(adt.getId()) });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}

	}

	/**
	 * Only FIELD_C and FIELD_B change. The ID stays as the match key.
	 */
	public void updateLink(CourseLink adt) {
		SQLiteDatabase database = openWritable();
		try {
			ContentValues contentValues = new ContentValues();
			contentValues
					.put(schema.DbContract.LinkColumns.FIELD_C, adt.getFieldC());
			contentValues
					.put(schema.DbContract.LinkColumns.FIELD_B, adt.getFieldB());

			database.update(schema.DbContract.LINK_TABLE, contentValues,
					schema.DbContract.LinkColumns.ID + " = ?",
					new String[] { String.valueOf(adt.getId()) });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}

	}
}
