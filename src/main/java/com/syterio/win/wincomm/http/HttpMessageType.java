/*
 * Unique integer codes from 1 to 14 that tell message kinds apart: screen lock changes, icon and
 * list display, JSON downloads, and download progress, completion, failure and cancellation.
 */
package com.syterio.win.wincomm.http;

public class HttpMessageType {
	public static final int LOCK_SCREEN = 1;
	// 锁定消息提示
	public static final int UN_LOCK_SCREEN = 2;
	// 解除锁定消息
	public static final int SET_ICON = 3;
	// 头像显示消息
	public static final int SET_ITEMS = 4;
	// 点击投屏时list显示
	public static final int DOWNLOAD_AND_SET_ICON = 5;
	// 列表中分享人头像显示
	public static final int DOWNLOAD_JSON_STR = 6;
	// 分享数据
	
	public static final int DOWNLOAD_APP_LIST_JSON_STR = 7;
	// 获得游戏列表
	
	public static final int DOWNLOAD_APP_DETAIL_JSON_STR = 8;
	// 获得游戏详情
	
	public static final int DOWNLOAD_CATEGORY_JSON_STR = 9;
	// 获得游戏分类

	public static final int DOWNLOAD_COMMENT_LIST_JSON_STR = 10;
	// 获得评论列表

	public static final int UPDATE_DOWNLOAD_PROGRESS = 11;
	// 更新下载进度

	public static final int UPDATE_DOWNLOAD_STATUS_FINISH = 12;
	// 下载完成
	
	public static final int UPDATE_DOWNLOAD_STATUS_FAIL = 13;
	// 下载失败
	
	public static final int CANCEL_DOWNLOAD_TASK = 14;
	// 取消下载
}
