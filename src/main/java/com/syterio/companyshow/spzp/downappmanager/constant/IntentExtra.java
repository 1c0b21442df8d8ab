/*
 * Key strings for extras passed between components. Sender and receiver must use the same
 * constant, because a mismatched key only yields a missing value.
 */
package com.syterio.companyshow.spzp.downappmanager.constant;

/**
 *	Activity交互过程中传递的Bundle类型数据key的常量集
 **/
public class IntentExtra {
	
	/**
	 * This key has the same string as MsgDataKey.PROGRESS, and PROGRESS_BAR_KEY matches MsgDataKey
	 * as well, so a value stored under one constant is read back under the other.
	 */
	public static final String PROGRESS = "progress";
	
	public static final String APP_BASE_INFO = "appBaseInfo";
	
	public static final String FILE_DOWNLOAD_TASK = "fileDownloadTask";
	
	/**
	 * This plural key is distinct from FILE_DOWNLOAD_TASK, so a single task and a list of tasks
	 * can travel together.
	 */
	public static final String FILE_DOWNLOAD_TASKS = "fileDownloadTasks";
	
	public static final String FILE_DOWNLOAD_TASK_COUNT = "fileDownloadTaskCount";
	
	public static final String SERVICE_OPERATION_TYPE = "serviceOperationType";
	
	public static final String PROGRESS_BAR_KEY = "progressBarKey";
	
	public static final String OPERATION_TYPE = "operationType";
	

	public static final String APP_DOWNLOAD_TASK = "appDownloadTask";
	
	public static final String UI_HANDLER = "uiHandler";
	
	public static final String APP_DETAIL = "appDetail";
	public static final String APP_CATEGORY = "appCategory";
	
	public static final String APP_ID = "appId";
	public static final String CATEGORY_ID = "categoryId";
	public static final String CATEGORY_NAME = "categoryName";
	
	public static final String CALL_BY_NM = "callByNm";
}
