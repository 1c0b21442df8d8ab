/*
 * Collects the details of one installed app through setters. Only the package name and the version
 * code can be read back here.
 */
package com.syterio.companyshow.spzp.downappmanager.dto;

import android.graphics.drawable.Drawable;

/**
 * 本机已安装的应用
 */
public class LocalAppInfo {

	private String appName;
	private String packageName;
	private int versionCode;
	private String versionName;
	private boolean systemApp;
	/**
	 * The size is held as a String, so any number formatting happens before setApkSize is called.
	 */
	private String apkSize;
	private Drawable icon;

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setSystemApp(boolean systemApp) {
		this.systemApp = systemApp;
	}

	public void setApkSize(String apkSize) {
		this.apkSize = apkSize;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
}
