/*
 * Distinct what codes 1 to 14 for handler messages. Each value must stay unique because a Message
 * is told apart only by its what field.
 */
package com.syterio.companyshow.spzp.downappmanager.constant;

/**
 * 数据载体Message中what参数的取值常量集 
 * MsgType
**/
public class MsgType {
	
	public static final int LOCK_SCREEN = 1;
	public static final int UN_LOCK_SCREEN = 2;
	
	public static final int SET_ICON = 3;
	public static final int SET_ITEMS = 4;
	public static final int DOWNLOAD_AND_SET_ICON = 5;
	
	public static final int DOWNLOAD_JSON_STR = 6;
	public static final int DOWNLOAD_APP_LIST_JSON_STR = 7;
	public static final int DOWNLOAD_APP_DETAIL_JSON_STR = 8;
	public static final int DOWNLOAD_CATEGORY_JSON_STR = 9;
	public static final int DOWNLOAD_COMMENT_LIST_JSON_STR = 10;
	/**
	 * Codes 11 to 14 share names with OperationType constants but have different numbers, so the
	 * two sets cannot be swapped.
	 */
	public static final int UPDATE_DOWNLOAD_PROGRESS = 11;
	public static final int UPDATE_DOWNLOAD_STATUS_FINISH = 12;
	public static final int UPDATE_DOWNLOAD_STATUS_FAIL = 13;
	public static final int CANCEL_DOWNLOAD_TASK = 14;
	
}
