/*
 * Holds a download task's identity, URLs, sizes, status and timestamps in private fields that have
 * no accessors; the three DOWNLOAD_TASK_STATUS constants give the codes 1, 2 and 3.
 */
package com.syterio.companyshow.spzp.downappmanager.model;

@Deprecated
public class DownloadTask {
	
	public static final int DOWNLOAD_TASK_STATUS_FINISH = 1 ;
	public static final int DOWNLOAD_TASK_STATUS_FAIL = 2 ;
	public static final int DOWNLOAD_TASK_STATUS_NOT_FINISH = 3 ;
	
	private int id ;
	private String taskName ;
	private String appName ;
	private String versionName ;
	private int versionCode ;
	private String packageName ;
	private String downloadUrl ;
	private String iconUrl ;
	private long createTime  ;
	private int totalSize ;
	private int finishedSize ;
	private int status ;
	private long finishTime ;
	private long lastDownloadTime ;
	
}
