package com.syterio.companyshow.spzp.downappmanager.constant;

/**
 * 本地是否已安装应用的状态
 * */
public class AppStatus {
	//未安装
	public static final int NOT_INSTALLED = 0;
	//已安装
	public static final int INSTALLED = 1;
	//已安装，且是最新版本
	public static final int IS_LATEST_VERSION = 2;
	//已安装，但是可以更新(不是最新版本)
	public static final int CAN_UPDATE = 3;
}
