/*
 * Keeps DownloadHistory records in memory, keyed by DownloadHistory.getHistoryKey(package,
 * version), so callers can ask whether a given app version was already downloaded. A single
 * instance is created lazily by getInstance, and the map it reads is static and shared. Lookups
 * work either by a ready key or by a package and version pair, which is turned into the same key.
 * Nothing here removes entries or saves them anywhere.
 */
package com.syterio.companyshow.spzp.downappmanager.repository;

import android.content.Context;

import com.syterio.companyshow.spzp.downappmanager.model.DownloadHistory;

import java.util.HashMap;
import java.util.Map;

public class DownloadHistoryCacheRepository {

	public static final String TAG = "DownloadHistoryCacheRepository";
	
	
	/**
	 * Stays null until the first getInstance call, so every instance method sees a created map.
	 */
	private static  Map<String,DownloadHistory> historyMap ;

	
	private static DownloadHistoryCacheRepository instance = null;
	
	
	private DownloadHistoryCacheRepository(Context context) {
		init(context);
	}
	
	/**
	 * The context is not used; the null check means the map is created only once.
	 */
	private static void init(Context context){
		if(historyMap==null){
			historyMap = new HashMap<String, DownloadHistory>();
		}
	}
	
	
	/**
	 * The context matters only on the first call; later calls return the existing instance and
	 * ignore it.
	 */
	public static DownloadHistoryCacheRepository getInstance(Context context){
		if(instance==null){
			instance = new DownloadHistoryCacheRepository(context);
		}
		
		return instance;
	}
	
	/**
	 * 判断是否已经下载
	 * @param packageName
	 * @param versionName
	 * @return
	 */
	public boolean hasDownload(String packageName,String versionName){
		return hasDownload(DownloadHistory.getHistoryKey(packageName, versionName));
	} 
	
	public boolean hasDownload(String historyKey){
		return historyMap.containsKey(historyKey) ;
	}
	
	public DownloadHistory getDownloadHistory(String  historyKey){
		return historyMap.get(historyKey);
	}
	public DownloadHistory getDownloadHistory(String packageName ,String versionName){
		String key = DownloadHistory.getHistoryKey(
				packageName, versionName);
		return getDownloadHistory(key);
	}

	/**
	 * 添加下载历史
	 * @param history
	 */
	public void addDownloadHistory(DownloadHistory history){
		String key = DownloadHistory.getHistoryKey(
				history.getPackageName(), 
				history.getVersionName());
		// HashMap.put replaces any record with the same package and version, so the last one added
		// wins.
		historyMap.put(key,history);
	}
}
