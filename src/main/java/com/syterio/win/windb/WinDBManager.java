/*
 * Keeps one lazily created instance whose initialize builds a single WinDBOpenHelper and shares it
 * with AllMessageTable and DownloadTaskDao. The helper field is static, so getDbHelper returns
 * null until initialize has run.
 */
package com.syterio.win.windb;

import android.content.Context;

import com.syterio.companyshow.spzp.database.AllMessageTable;
import com.syterio.companyshow.spzp.downappmanager.dao.DownloadTaskDao;

public class WinDBManager {

	private static WinDBManager _instance = null;
	private static WinDBOpenHelper winDbHelper = null;

	public static synchronized WinDBManager getInstance() {
		if (_instance == null) {
			_instance = new WinDBManager();

		}
		return _instance;
	}

	public WinDBOpenHelper getDbHelper() {
		return winDbHelper;
	}

	public void initialize(Context context) {
		winDbHelper = new WinDBOpenHelper(context);
		AllMessageTable.init(winDbHelper);
		DownloadTaskDao.getInstance().setDb(winDbHelper.getWritableDatabase());
	}

	/**
	 * Call this before database work to fail fast if initialize was skipped.
	 */
	public void checkInitialized() {
		if (winDbHelper == null) {
			throw new Error("DBManager is not initialized.");
		}
	}

	public void clearDb() {
	}

}
