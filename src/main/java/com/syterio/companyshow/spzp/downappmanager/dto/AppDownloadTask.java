/*
 * Wraps an AppEntitys record with a task id, a status code and a category for one download, and
 * passes the name, package, URLs and icon straight through from that record. Every accessor except
 * those for status, category and an already stored id reads appEntity, so it must be set before
 * they are used.
 */
package com.syterio.companyshow.spzp.downappmanager.dto;

import android.graphics.drawable.Drawable;

import com.syterio.companyshow.spzp.beans.AppEntitys;

import java.io.Serializable;
import java.util.Arrays;

public class AppDownloadTask implements Serializable {
	public static final String TAG = "AppDownloadTask";

	public static final int TASK_STATUS_NOT_BEGIN = 0;

	public static final int TASK_STATUS_FINISH = 1;

	public static final int TASK_STATUS_DOWNLOADING = 2;

	public static final int TASK_STATUS_NOT_EXIST = -1;

	private static final long serialVersionUID = 1L;

	/** 任务id */
	private String taskId;

	/** 任务状态 */
	private int taskStatus;

	/** 应用分类 */
	private int category;

	private AppEntitys appEntity;

	/**
	 * Joins package and version with an underscore, so "com.example.app" and "v1.0" give
	 * "com.example.app_v1.0".
	 */
	public static String getTaskId(String appPackageName, String appVersionName) {
		return appPackageName + "_" + appVersionName;
	}

	/**
	 * On the first call, fills the id from the package name and the fixed text "v1.0", unless
	 * setTaskId set one first; later calls return the stored id.
	 */
	public String getTaskId() {
		if (taskId == null) {
			taskId = getTaskId(appEntity.getPackageName(), "v1.0");
		}
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public int getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(int taskStatus) {
		this.taskStatus = taskStatus;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public AppEntitys getAppEntity() {
		return appEntity;
	}

	public void setAppEntity(AppEntitys appEntity) {
		this.appEntity = appEntity;
	}

	public String getAppName() {
		return appEntity.getAppName();
	}

	public String getPackageName() {
		return appEntity.getPackageName();
	}

	public String getDownloadUrlStr() {
		return appEntity.getDownloadUrl();
	}

	public String getIconUrl() {
		return appEntity.getIconUrl();
	}

	public Drawable getIcon() {
		return appEntity.getAppIcon();
	}

	public String getVersionName() {
		return "1.0";
	}

	/**
	 * Two tasks are equal when aid, app name, download URL, package name and the stored taskId all
	 * match. taskId is read from the field, so an id that getTaskId has not yet filled compares as
	 * null.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AppDownloadTask other = (AppDownloadTask) obj;
		if (appEntity.getAid() != other.getAppEntity().getAid())
		{
			return false;
		}
		if (appEntity.getAppName() == null) {
			if (other.getAppEntity().getAppName() != null)
				return false;
		} else if (!appEntity.getAppName().equals(other.getAppEntity().getAppName()))
			return false;
		if (appEntity.getDownloadUrl() == null) {
			if (other.getAppEntity().getDownloadUrl() != null)
				return false;
		} else if (!appEntity.getDownloadUrl().equals(other.getAppEntity().getDownloadUrl()))
			return false;
		if (appEntity.getPackageName() == null) {
			if (other.getAppEntity().getPackageName() != null)
				return false;
		} else if (!appEntity.getPackageName().equals(other.getAppEntity().getPackageName()))
			return false;
		if (taskId == null) {
			if (other.taskId != null)
				return false;
		} else if (!taskId.equals(other.taskId))
			return false;
		return true;
	}

	/**
	 * Hashes the same five values that equals compares, so equal tasks get equal hashes.
	 */
	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[] { appEntity.getAid(), appEntity.getAppName(),
				appEntity.getDownloadUrl(), appEntity.getPackageName(), taskId });
	}
}
