/*
 * Adds name and version accessors to AppDownloadTask without storing any new state, so each call
 * returns the task id or the constant 1.
 */
package com.syterio.companyshow.spzp.downappmanager.dto;

/**
 * A finished app download as DownloadHistory records it. The task name is the task id, and the
 * version code matches the fixed version name "1.0".
 */
@Deprecated
public class FileDownloadTask extends AppDownloadTask {
	private static final long serialVersionUID = 1L;

	public String getTaskName() {
		return getTaskId();
	}

	public int getVersionCode() {
		return 1;
	}
}
