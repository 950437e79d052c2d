/*
 * Opens BILog.db at version 1 and, when the file is first created, builds the record table from
 * LogStore's SQL; onUpgrade does nothing.
 */
package com.teltario.jbp.bi.localdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LogDbHelper extends SQLiteOpenHelper {
	public static final int DB_VERSION = 1;
	private static final String DB_NAME = "BILog.db"; //database 的名称

	public LogDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(LogStore.createTableSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
