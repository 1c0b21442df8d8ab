/*
 * Stores and reads finished-download records in the t_download_history table of a SQLite database
 * that callers hand in through setDb. One shared instance comes from getInstance, and setDb must
 * run before any other method because db starts null. addFinishHistory turns a DownloadHistory
 * into column values, and the two readers turn rows back into DownloadHistory objects. Both sides
 * write and parse the finish date as text with one shared date pattern.
 */
package com.syterio.companyshow.spzp.downappmanager.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.syterio.companyshow.spzp.downappmanager.model.DownloadHistory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DownloadTaskDao {
	public static final String TABLE_NAME_DOWNLOAD_HISTORY = "t_download_history";

	private static final String TAG = "DownloadTaskDao";
	private static DownloadTaskDao instance;

	/**
	 * Finish dates are stored as text in this pattern and parsed back with the same object.
	 * Changing it leaves rows written under the old pattern unparseable, and those rows then read
	 * back with a null finish date.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Every read asks for these 14 columns. Fields are found by name with getColumnIndex, so their
	 * order here does not matter, but a column added to the table is only read once it is listed
	 * here.
	 */
	private static final String[] DOWNLOAD_HISTORY_COLUMES = {"app_name", "download_url", "file_size", "finish_date", "_id", "package_name", "save_file_path", "task_name", "version_code", "version_name", "category_id", "category_name", "order_no", "default_no"};

	private SQLiteDatabase db;

	private DownloadTaskDao() {

	}

	/**
	 * Creates the single instance on the first call. That instance holds no database until setDb
	 * is called.
	 */
	public static DownloadTaskDao getInstance() {
		if (instance == null) {
			instance = new DownloadTaskDao();
		}
		return instance;
	}

	/**
	 * Writes one new row per call without checking for an existing package, so the same package
	 * can gain several rows. _id is not put, so its value comes from the table. getFinishDate must
	 * not be null, since the format call needs a date.
	 */
	public void addFinishHistory(DownloadHistory history) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("app_name", history.getAppName());
		initialValues.put("download_url", history.getDownloadUrl());
		initialValues.put("file_size", history.getFileSize());
		initialValues.put("finish_date", dateFormat.format(history
				.getFinishDate()));
		initialValues.put("package_name", history.getPackageName());
		initialValues.put("save_file_path", history.getSaveFilePath());
		initialValues.put("task_name", history.getTaskName());
		initialValues.put("version_code", history.getVersionCode());
		initialValues.put("version_name", history.getVersionName());
		initialValues.put("category_id", history.getCategoryId());
		initialValues.put("category_name", history.getCategoryName());
		initialValues.put("order_no", history.getOrderNo());
		initialValues.put("default_no", history.getDefaultNo());

		db.insert(TABLE_NAME_DOWNLOAD_HISTORY, null, initialValues);
	}

	/**
	 * Returns the row for this package with the highest _id, because rows are sorted by _id
	 * descending and only the first is read; it returns null when no row matches. For example,
	 * rows with _id 3 and 7 for the same package give the record with _id 7.
	 */
	public DownloadHistory getDownloadHistoryByPackageName(String pacakageName) {
		DownloadHistory history = null;
		String where = "package_name = ?";
		String[] whereArgus = new String[] {pacakageName};
		Cursor cursor = db.query(TABLE_NAME_DOWNLOAD_HISTORY,
				DOWNLOAD_HISTORY_COLUMES, where, whereArgus, null, null,
				"_id desc");
		if (cursor.moveToFirst()) {
			history = new DownloadHistory();

			int id = cursor.getInt(cursor.getColumnIndex("_id"));
			String appName = cursor.getString(cursor.getColumnIndex("app_name"));
			String downloadUrl = cursor.getString(cursor.getColumnIndex("download_url"));
			Date finishDate = null;
			String dateStr = cursor.getString(cursor.getColumnIndex("finish_date"));
			// A finish date that fails to parse is logged and left null, and the lookup still
			// returns the rest of the record.
			try {
				finishDate = dateFormat.parse(dateStr);
			} catch (ParseException e) {
				Log.e(TAG, "date format error : " + dateStr, e);
			}
			String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
			String saveFilePath = cursor.getString(cursor.getColumnIndex("save_file_path"));
			int fileSize = cursor.getInt(cursor.getColumnIndex("file_size"));
			String taskName = cursor.getString(cursor.getColumnIndex("task_name"));
			int versionCode = cursor.getInt(cursor.getColumnIndex("version_code"));
			String versionName = cursor.getString(cursor.getColumnIndex("version_name"));
			String categoryName = cursor.getString(cursor.getColumnIndex("category_name"));
			int categoryId = cursor.getInt(cursor.getColumnIndex("category_id"));
			int orderNo = cursor.getInt(cursor.getColumnIndex("order_no"));
			int defaultNo = cursor.getInt(cursor.getColumnIndex("default_no"));

			history.setAppName(appName);
			history.setDownloadUrl(downloadUrl);
			history.setFileSize(fileSize);
			history.setFinishDate(finishDate);
			history.setId(id);
			history.setPackageName(packageName);
			history.setSaveFilePath(saveFilePath);
			history.setTaskName(taskName);
			history.setVersionCode(versionCode);
			history.setVersionName(versionName);
			history.setCategoryId(categoryId);
			history.setCategoryName(categoryName);
			history.setOrderNo(orderNo);
			history.setDefaultNo(defaultNo);
		}
		// The cursor is closed on both the found and the not-found path before returning.
		cursor.close();
		return history;
	}

	/**
	 * Returns every row, in no set order, as one DownloadHistory each. An empty table gives an
	 * empty list, because moveToFirst then leaves the cursor after the last row and the loop never
	 * runs.
	 */
	public List<DownloadHistory> getDownloadHistorys() {
		Log.d(TAG, "getDownloadHistorys");
		List<DownloadHistory> historys = new ArrayList<DownloadHistory>();
		Cursor cursor = db.query(TABLE_NAME_DOWNLOAD_HISTORY,
				DOWNLOAD_HISTORY_COLUMES, null, null, null, null, null);
		Log.d(TAG, "cursor row count : " + cursor.getCount());
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			DownloadHistory history = new DownloadHistory();

			int id = cursor.getInt(cursor.getColumnIndex("_id"));
			String appName = cursor.getString(cursor.getColumnIndex("app_name"));
			String downloadUrl = cursor.getString(cursor.getColumnIndex("download_url"));
			Date finishDate = null;
			String dateStr = cursor.getString(cursor.getColumnIndex("finish_date"));
			try {
				finishDate = dateFormat.parse(dateStr);
			} catch (ParseException e) {
				Log.e(TAG, "date format error : " + dateStr, e);
			}
			String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
			String saveFilePath = cursor.getString(cursor.getColumnIndex("save_file_path"));
			int fileSize = cursor.getInt(cursor.getColumnIndex("file_size"));
			String taskName = cursor.getString(cursor.getColumnIndex("task_name"));
			int versionCode = cursor.getInt(cursor.getColumnIndex("version_code"));
			String versionName = cursor.getString(cursor.getColumnIndex("version_name"));
			String categoryName = cursor.getString(cursor.getColumnIndex("category_name"));
			int categoryId = cursor.getInt(cursor.getColumnIndex("category_id"));
			int orderNo = cursor.getInt(cursor.getColumnIndex("order_no"));
			int defaultNo = cursor.getInt(cursor.getColumnIndex("default_no"));

			history.setAppName(appName);
			history.setDownloadUrl(downloadUrl);
			history.setFileSize(fileSize);
			history.setFinishDate(finishDate);
			history.setId(id);
			history.setPackageName(packageName);
			history.setSaveFilePath(saveFilePath);
			history.setTaskName(taskName);
			history.setVersionCode(versionCode);
			history.setVersionName(versionName);
			history.setCategoryId(categoryId);
			history.setCategoryName(categoryName);
			history.setOrderNo(orderNo);
			history.setDefaultNo(defaultNo);

			historys.add(history);
			// Moving past the last row makes isAfterLast true, which ends the loop.
			cursor.moveToNext();
		}
		cursor.close();
		return historys;
	}

	/**
	 * Must be called before any insert or read, since every query goes through this field.
	 */
	public void setDb(SQLiteDatabase db) {
		this.db = db;
	}

}
