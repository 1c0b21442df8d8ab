/*
 * Turns icon download requests into background work and reports back when an icon is available.
 * getInstance starts a dedicated HandlerThread and binds the single handler to its looper, so
 * requests are received off the caller's thread. Each DOWNLOAD_AND_SET_ICON message then becomes a
 * task on a pool of five threads. A task gets the drawable for the request URL from
 * IconCacheRepository and, if one comes back, sends SET_ICON with the same request data to the
 * handler carried in that data.
 */
package com.syterio.companyshow.spzp.downappmanager.handler;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syterio.companyshow.spzp.downappmanager.constant.MsgType;
import com.syterio.companyshow.spzp.downappmanager.dto.IconDownloadMsgData;
import com.syterio.companyshow.spzp.downappmanager.repository.IconCacheRepository;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IconDownloadHandler extends Handler {
	public static final String TAG = "IconDownloadHandler";

	private static final int nThread = 5;
	/**
	 * The pool is static and is made in the constructor, which getInstance runs only when no
	 * instance exists yet.
	 */
	private static ExecutorService es;

	private static IconDownloadHandler instance = null;
	
	private IconDownloadHandler(Looper looper) {
		super(looper);
		es= Executors.newFixedThreadPool(nThread);
	}
	
	/**
	 * The first call starts a new thread before building the handler; later calls return the same
	 * handler.
	 */
	public static IconDownloadHandler getInstance() {
		if (instance == null) {
			HandlerThread ht = new HandlerThread("IconDownloadHandler Thread");
			ht.start();
			instance = new IconDownloadHandler(ht.getLooper());
		}
		return instance;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// icon download request
		case MsgType.DOWNLOAD_AND_SET_ICON:
			// This asks for a download. msg.obj must be IconDownloadMsgData, and a null obj is
			// ignored.
			IconDownloadMsgData data = (IconDownloadMsgData) msg.obj;
			if (data != null) {
				downloadIconAndSetIcon(data);
			}
			break;
		}
		super.handleMessage(msg);
	}

	/**
	 * 下载图标，设置图标
	 *
	 * @param iconDownloadMsgData
	 */
	private void downloadIconAndSetIcon(IconDownloadMsgData iconDownloadMsgData) {
		DownloadAndSetIconWorker worker = new DownloadAndSetIconWorker(iconDownloadMsgData);
		es.execute(worker);
	}
	
	private class DownloadAndSetIconWorker implements Runnable {
		private IconDownloadMsgData iconDownloadMsgData;
		public DownloadAndSetIconWorker(IconDownloadMsgData iconDownloadMsgData) {
			this.iconDownloadMsgData = iconDownloadMsgData;
		}

		@Override
		public void run() {
			String urlStr = iconDownloadMsgData.getUrl();
			Drawable icon = IconCacheRepository
					.getDrawableFromUrl(urlStr);
			// When the drawable is null, nothing is sent, so the requester gets no SET_ICON
			// message for that URL.
			if (icon != null) {
				Message newMsg = new Message();
				// icon download finished
				newMsg.what = MsgType.SET_ICON;
				newMsg.obj = iconDownloadMsgData;

				Handler setIconHandler = iconDownloadMsgData.getSetIconHandler();
				if (setIconHandler != null) {
					setIconHandler.sendMessage(newMsg);
				}
			}

		}

	}

	
}
