/*
 * Holds an action string that intents must match exactly to reach the download task list.
 */
package com.syterio.companyshow.spzp.downappmanager.constant;

/**
 * Intent-filter 名字(含Action名字)的常量集
**/
public class IntentFilterName {

	public static final String DOWNLOAD_TASK_LIST_ACTIVITY = "com.hutong.market.activity.DownloadTaskListActivity";
}
