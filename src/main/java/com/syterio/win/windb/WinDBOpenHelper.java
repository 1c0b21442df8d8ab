package com.syterio.win.windb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's SQLite database. The tables are created by AllMessageTable.init.
 */
public class WinDBOpenHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "ecorporation.db";
	private static final int DATABASE_VERSION = 1;

	public WinDBOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
