/*
 * Creates one fixed pool of five threads on first use and gives the same executor to every caller.
 * Tasks beyond five wait in its unbounded queue.
 */
package com.syterio.win.winutil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载图片、声音共用的线程池
 */
public class ThreadPoolFactory {

	private static final int POOL_SIZE = 5;
	private static ExecutorService mInstance = null;

	public static synchronized ExecutorService getInstance() {
		if (mInstance == null) {
			mInstance = Executors.newFixedThreadPool(POOL_SIZE);
		}
		return mInstance;
	}
}
