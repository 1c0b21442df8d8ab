/*
 * Describes a paused download: app identity, download and icon URLs, total and finished sizes, a
 * finish date and a save path, all in private fields with no accessors. The COLUMN_ strings give
 * snake_case names for id and eight other fields; iconUrl, totalSize and finishedSize have none,
 * and COLUMN_FILE_SIZE matches no field of that name.
 */
package com.syterio.companyshow.spzp.downappmanager.model;

import java.util.Date;

@Deprecated
public class PausedDownloadTask {
	
	private Integer id  ;
	private String taskName ;
	private String appName ;
	private String versionName ;
	private int versionCode ;
	private String packageName ;
	private String downloadUrl ;
	private String iconUrl ;
	private int totalSize ;
	private int finishedSize ;
	private Date finishDate ;
	private String saveFilePath ;
	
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
}
