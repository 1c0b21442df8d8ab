/*
 * Describes one finished app download: which app and version it was, where it came from, where the
 * file was saved, its size, when it finished, and its category and ordering numbers. getHistoryKey
 * joins a package name and a version name into the key that DownloadHistoryCacheRepository uses to
 * store and find these records. The deprecated createHistory builds a record from a
 * FileDownloadTask and the saved file. The COLUMN_ strings give one snake_case name for each of
 * the fourteen fields, with id mapped to "_id".
 */
package com.syterio.companyshow.spzp.downappmanager.model;

import com.syterio.companyshow.spzp.downappmanager.dto.FileDownloadTask;

import java.io.File;
import java.util.Date;

public class DownloadHistory {
	
	private String appName ;
	private int categoryId ;
	private String categoryName ;
	private int defaultNo ;
	private String downloadUrl ;
	/**
	 * Kept as an int, so sizes copied from File.length() in createHistory are narrowed from long.
	 */
	private int fileSize ;
	private Date finishDate ;
	/**
	 * Boxed, so it stays null until setId is called; createHistory never sets it.
	 */
	private Integer id ;
	private int orderNo ;
	private String packageName ;
	private String saveFilePath ;
	private String taskName ;
	private int versionCode ;
	private String versionName ;
	
	/**
	 * Get history key
	 * @param appPackageName
	 * @param appVersionName
	 * @return
	 */
	public static String getHistoryKey(String appPackageName,String appVersionName){
		// Plain concatenation, e.g. package "com.example.app" and version "1.2" give
		// "com.example.app_1.2"; a null argument becomes the text "null" in the key.
		return appPackageName + "_" + appVersionName;
	}
	

	
	
	
	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getVersionName() {
		return versionName;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	public int getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public Date getFinishDate() {
		return finishDate;
	}

	public void setFinishDate(Date finishDate) {
		this.finishDate = finishDate;
	}

	public String getSaveFilePath() {
		return saveFilePath;
	}
	public void setSaveFilePath(String saveFilePath) {
		this.saveFilePath = saveFilePath;
	}
	public int getFileSize() {
		return fileSize;
	}
	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}


	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setOrderNo(int orderNo) {
		this.orderNo = orderNo;
	}

	public int getOrderNo() {
		return orderNo;
	}

	public void setDefaultNo(int defaultNo) {
		this.defaultNo = defaultNo;
	}

	public int getDefaultNo() {
		return defaultNo;
	}

	/**
	 * Fills only the fields the task and file provide; id stays null and categoryId, categoryName,
	 * orderNo and defaultNo keep their defaults (0 or null).
	 */
	@Deprecated
	public  static DownloadHistory createHistory(FileDownloadTask task,File saveFile){
		DownloadHistory h = new DownloadHistory();
		
		h.appName = task.getAppName();
		h.downloadUrl = task.getDownloadUrlStr();
		// File.length() returns 0 when the file does not exist, and the int cast keeps only the
		// low 32 bits, so a file over 2,147,483,647 bytes gives a wrapped value.
		h.fileSize = (int) saveFile.length();
		// The finish time is the moment the record is built, not a time taken from the task.
		h.finishDate = new Date();
		h.packageName = task.getPackageName();
		h.saveFilePath = saveFile.getAbsolutePath();
		h.taskName = task.getTaskName();
		h.versionCode = task.getVersionCode();
		h.versionName = task.getVersionName();
		
		return h;
	}

	@Override
	public String toString() {
		return "DownloadHistory [appName=" + appName + ", categoryId="
				+ categoryId + ", categoryName=" + categoryName
				+ ", defaultNo=" + defaultNo + ", downloadUrl=" + downloadUrl
				+ ", fileSize=" + fileSize + ", finishDate=" + finishDate
				+ ", id=" + id + ", orderNo=" + orderNo + ", packageName="
				+ packageName + ", saveFilePath=" + saveFilePath
				+ ", taskName=" + taskName + ", versionCode=" + versionCode
				+ ", versionName=" + versionName + "]";
	}
	
	

	/**
	 * Each constant pairs with the field of the matching name, in snake_case.
	 */
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_APP_NAME = "app_name";
	public static final String COLUMN_TASK_NAME = "task_name";
	public static final String COLUMN_VERSION_NAME = "version_name";
	public static final String COLUMN_VERSION_CODE = "version_code";
	public static final String COLUMN_PACKAGE_NAME = "package_name";
	public static final String COLUMN_DOWNLOAD_URL = "download_url";
	public static final String COLUMN_SAVE_FILE_PATH = "save_file_path";
	public static final String COLUMN_FILE_SIZE = "file_size";
	public static final String COLUMN_FINISH_DATE = "finish_date";
	public static final String COLUMN_CATEGORY_ID = "category_id";
	public static final String COLUMN_CATEGORY_NANE = "category_name";
	public static final String COLUMN_ORDER_NO = "order_no";
	public static final String COLUMN_DEFAULT_NO = "default_no";
	
	
}
