/*
 * Opens ecorporation.db at version 1. onCreate runs only when the file is first created, and
 * builds the download history table from the column names in DownloadHistory.
 */
package com.syterio.win.windb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syterio.companyshow.spzp.downappmanager.dao.DownloadTaskDao;
import com.syterio.companyshow.spzp.downappmanager.model.DownloadHistory;

/**
 * Opens the app's SQLite database: the download history table is created here, the message tables
 * by AllMessageTable.init.
 */
public class WinDBOpenHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "ecorporation.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade, not onCreate, on databases that
	 * already exist.
	 */
	private static final int DATABASE_VERSION = 1;

	public WinDBOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column names come from DownloadHistory constants. Renaming a constant changes the
		// table only for new databases, because onCreate does not run again on an existing file at
		// the same version. The id column numbers rows by itself.
		db.execSQL("CREATE TABLE " + DownloadTaskDao.TABLE_NAME_DOWNLOAD_HISTORY + " ("
				+ DownloadHistory.COLUMN_ID + " integer primary key autoincrement, "
				+ DownloadHistory.COLUMN_APP_NAME + " varchar, "
				+ DownloadHistory.COLUMN_TASK_NAME + " varchar, "
				+ DownloadHistory.COLUMN_VERSION_NAME + " varchar, "
				+ DownloadHistory.COLUMN_VERSION_CODE + " integer, "
				+ DownloadHistory.COLUMN_PACKAGE_NAME + " varchar, "
				+ DownloadHistory.COLUMN_DOWNLOAD_URL + " varchar, "
				+ DownloadHistory.COLUMN_SAVE_FILE_PATH + " varchar, "
				+ DownloadHistory.COLUMN_FILE_SIZE + " integer, "
				+ DownloadHistory.COLUMN_FINISH_DATE + " varchar, "
				+ DownloadHistory.COLUMN_CATEGORY_ID + " integer, "
				+ DownloadHistory.COLUMN_CATEGORY_NANE + " varchar, "
				+ DownloadHistory.COLUMN_ORDER_NO + " integer, "
				+ DownloadHistory.COLUMN_DEFAULT_NO + " integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
