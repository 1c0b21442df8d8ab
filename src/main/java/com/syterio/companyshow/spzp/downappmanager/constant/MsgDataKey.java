/*
 * Two of these three key strings are identical to IntentExtra keys.
 */
package com.syterio.companyshow.spzp.downappmanager.constant;

/**
 * 数据传输的载体Message的Bundle (Bundle就是Message的数据包) 中的数据key的常量集 
 * MsgDataKey
 **/
public class MsgDataKey {
	
	public static final String PROGRESS = "progress";
	
	public static final String DOWNLOAD_TASK = "downloadTask";
	
	public static final String PROGRESS_BAR_KEY = "progressBarKey";
	
}
