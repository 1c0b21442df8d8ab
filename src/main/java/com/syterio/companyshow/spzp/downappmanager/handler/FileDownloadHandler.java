/*
 * Queues download jobs, each a URL and a save path, on a shared list, and provides a Handler
 * subclass that downloads the file named in a message. download adds a job and wakes at most one
 * thread waiting on the list's lock, so any consumer must wait for and take jobs while holding
 * that same lock.
 */
package com.syterio.companyshow.spzp.downappmanager.handler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.syterio.win.winutil.HttpDownloader;

import java.util.ArrayList;

public class FileDownloadHandler {
	
	private HandlerThread[] threads;
	private Handler[] workers;
	private ArrayList<DownloadTask> tasks = new ArrayList<DownloadTask>();
	
	/**
	 * Sizes the thread and handler arrays to nThread; their slots start null.
	 */
	public FileDownloadHandler(int nThread) {
			threads = new HandlerThread[nThread];
			workers = new Handler[nThread];
			for (int i = 0; i < threads.length; i++) {
				
			}
	}
	
	public void download(DownloadTask task) {
		synchronized (tasks) {
			tasks.add(task);
			tasks.notify();
		}
	}
	
	private static class DownloadWorker extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DownloadTask task = (DownloadTask)msg.obj;
			HttpDownloader.downloadFile(task.downloadUrl, task.savePath);
		}
		
	}
	
	private static class DownloadTask {
		private String downloadUrl;
		private String savePath;
		
		public String getDownloadUrl() {
			return downloadUrl;
		}
		public void setDownloadUrl(String downloadUrl) {
			this.downloadUrl = downloadUrl;
		}
		public String getSavePath() {
			return savePath;
		}
		public void setSavePath(String savePath) {
			this.savePath = savePath;
		}
	}
}
