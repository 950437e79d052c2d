/*
 * Wraps the record table behind one shared instance. insert adds string rows, count2 counts them,
 * queryBatch returns up to a given number as JSONObjects holding id and content, and deleteUpTo
 * removes rows by id. Each method is synchronized on that instance and opens and closes the
 * database itself, so the upload thread and saveLog callers take turns. Errors are printed and
 * swallowed, leaving a count of 0, the rows read so far, or no change.
 */
package com.teltario.jbp.bi.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LogStore {
	public static final String columnId = "id";
	public static final String columnContent = "content";
	public static final String tableRecord = "record";

	public static final String columnRecordOffset = "record_offset";
	public static final String columnLastRecordId = "last_record_id";
	public static final String createTableSql =
			"create table record(id integer primary key autoincrement,content nvarchar(1024))";

	private LogDbHelper dbHelper = null;
	private static Context appContext = null;

	/**
	 * Every call overwrites appContext, but only the first call decides which context the database
	 * helper keeps, because that call loads LogStoreHolder and runs the constructor.
	 */
	public static LogStore getInstance(Context context) {
		//注意不要使用 activity context，应该使用全局的context
		appContext = context;
		return LogStoreHolder.instance;
	}

	private static class LogStoreHolder {
		private static LogStore instance = new LogStore();
	}

	private LogStore() {
		super();
		dbHelper = new LogDbHelper(appContext);
	}

	/*
	 * 删除 id 不大于 limit 的记录
	 */
	public synchronized void deleteUpTo(int limit) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// limit is an int, so the concatenated SQL holds only a number; for example,
		// deleteUpTo(40) removes whichever rows with ids 1 through 40 remain.
		String sql = "delete from record where id<=" + limit;
		try {
			db.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
			//TODO：删除失败是否要重试。
		} finally {
			db.close();
		}
	}

	public synchronized int count2() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor curosr = null;
		String sql = "select count(*) from record";
		int count = 0;
		try {
			curosr = db.rawQuery(sql, null);
			if(curosr.moveToFirst()){
				count = curosr.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (curosr != null )
				curosr.close();
			if (db != null)
				db.close();
		}
		return count;
	}

	/**
	 * Only String values are stored; null or any other type opens and closes the database without
	 * writing.
	 */
	public synchronized <T> void insert(T log) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			if (log != null) {
				if (log instanceof String) {
					ContentValues cv = new ContentValues();
					cv.put(columnContent, log.toString());
					db.insert(tableRecord, null, cv);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	public synchronized <T> List<T> queryBatch(int count) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		List<T> list = new ArrayList<T>();
		String sql = "select * from record" + " limit " + count;

		try {
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				int id = cursor.getInt(cursor.getColumnIndex(columnId));
				String content = cursor.getString(cursor.getColumnIndex(columnContent));
				JSONObject jo = new JSONObject();
				jo.put(columnId,id);
				jo.put(columnContent,content);
				// Unchecked cast: the list really holds JSONObjects, so callers must ask for
				// List<JSONObject>, as BiLogUploader does.
				list.add((T) jo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null){
				cursor.close();
			}
			if (db != null){
				db.close();
			}
		}
		return list;
	}
}
