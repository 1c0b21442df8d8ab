/*
 * Stops and restarts NotifyingService as connectivity broadcasts arrive. With no active network it
 * records the time in AllMsgListManage.noNetTime and stops the service. When a network is
 * available and the LINE_MSG setting is on, it stops the service, then restarts it at once if more
 * than 40 s have passed since noNetTime, or else schedules a single restart through notiRunnable a
 * minute later. isRun keeps a second delayed restart from being queued while one is pending.
 */
package com.syterio.companyshow.spzp.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

/***
 * 网络状态改变也 例如 wifi关闭开启 ， 飞行模式开启等
 * 
 * 通过判断建立连接的时间差来判断是否是惯性连接 用定时器进行判断
 */
public class NetChangReceiver extends BroadcastReceiver {
	private Context mContext;
	// 判断是否运行
	private boolean isRun = false;
	// 判断是有有开启消息提醒
	private boolean isLineMsg = true;
	Handler exitHintHandler = new Handler();

	@Override
	public void onReceive(Context context, Intent intent) {
		// Kept for notiRunnable, which runs after onReceive has returned.
		mContext = context;
		testConnectivityManager(context);
	}

	public void testConnectivityManager(Context context) {
		try {
			// Re-read on every broadcast so a changed setting applies at the next network change.
			isLineMsg = (Boolean) SettingManager.getInstance().readSetting(
					SettingManager.LINE_MSG, isLineMsg, true);
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager
					.getActiveNetworkInfo();
			if (activeNetInfo == null) {
				AllMsgListManage.noNetTime = System.currentTimeMillis();
				// 关闭服务
				Intent intent1 = new Intent(context, NotifyingService.class);
				context.stopService(intent1);
				Log.i("通知", "当前的网络连接不可用");
			} else {

				boolean isAvailable = activeNetInfo.isAvailable();

				if (isAvailable && isLineMsg) {
					Intent intent2 = new Intent(context, NotifyingService.class);
					context.stopService(intent2);
					// Example: offline at t=0 and back at t=50000 ms gives 50000 > 40000, so the
					// service starts now; back at t=10000 ms takes the delayed path.
					if ((System.currentTimeMillis() - AllMsgListManage.noNetTime) > 40000) {
						Log.i("通知", "当前的网络连接可用——断网直接");
						// Resetting the time sends another broadcast within 40 s of this restart
						// down the delayed path.
						AllMsgListManage.noNetTime = System.currentTimeMillis();
						context.startService(intent2);
					} else {
						Log.i("通知", "当前的网络连接可用——断网等待");
						if (!isRun) {
							isRun = true;
							exitHintHandler.postDelayed(notiRunnable, 1000 * 60);
						}
					}
					Log.i("通知", "当前的网络连接可用");
				} else {
					Log.i("通知", "当前的网络连接不可用");
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posted 60 s ahead on the looper of the thread that created the receiver, so that thread
	 * stays free meanwhile. It starts the service with the context stored by onReceive.
	 */
	Runnable notiRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				Intent intent2 = new Intent(mContext,
						NotifyingService.class);
				mContext.startService(intent2);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cleared even if starting the service threw, so a later broadcast can schedule again.
			isRun = false;
		}
	};
}
