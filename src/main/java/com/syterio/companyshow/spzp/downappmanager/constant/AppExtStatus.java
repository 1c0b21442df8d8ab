/*
 * Integer codes 1 to 7 that combine whether an app is installed with the state of its download.
 * Codes 1 to 4 cover installed cases and codes 5 to 7 cover apps not installed.
 */
package com.syterio.companyshow.spzp.downappmanager.constant;

public class AppExtStatus {
	
	//手机已安装
	//已经安装最新版本
	public static final int HAS_INSTALLED_LATEST_VERSION = 1;
	//已经安装旧版本且未下载新版本
	public static final int HAS_INSTALLED_OLD_VERSION_NOT_DOWNLOAD = 2;
	//已经安装旧版本，正在下载最新版本
	public static final int HAS_INSTALLED_OLD_VERSION_DOWNLOADING = 3;
	//已经安装旧版本，已下载最新版本
	public static final int HAS_INSTALLED_OLD_VERSION_DOWNLOAD_FINISH = 4;
	
	//手机未安装
	//未安装且未下载该应用
	public static final int HAS_NOT_INSTALLED_NOT_DOWNLOAD = 5;
	//未安装，正在下载该应用最新版本
	public static final int HAS_NOT_INSTALLED_DOWNLOADING = 6;
	//未安装，已下载该完整版本应用安装文件
	public static final int HAS_NOT_INSTALLED_DOWNLOAD_FINISHED = 7;
	
}
