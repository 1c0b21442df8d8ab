/*
 * Stores one notification id per package name in a shared static table. addId replaces any earlier
 * id for the same package, getId returns null when none was stored, and removeId deletes the id
 * and returns it.
 */
package com.syterio.companyshow.spzp.downappmanager.repository;

import android.util.Log;

import java.util.Hashtable;
import java.util.Map;

public class NotificationIdRepository {
	
	public static final String TAG = "NotificationIdRepository" ;
	
	/**
	 * 容器
	 */
	private static Map<String,Integer> nIdsMap = 
			new Hashtable<String,Integer>();
	
	/**
	 * 添加id 
	 * @param packageName
	 * @param notificationId
	 */
	public static void addId(String packageName,Integer notificationId){
		Log.d(TAG, "add "+packageName+" : "+notificationId);
		// Hashtable rejects null keys and values, so both arguments must be non-null.
		nIdsMap.put(packageName, notificationId);
	}
	
	/**
	 * 获取notificationId
	 * @param packageName
	 * @return
	 */
	public static Integer getId(String packageName){
		return nIdsMap.get(packageName);
	}
	
	/*
	 * 删除id 
	 * @param packageName
	 * @return
	 */
	public static Integer removeId(String packageName){
		// Read first only for the log line; remove returns the same value, or null if none was
		// stored.
		Integer notificationId = nIdsMap.get(packageName);
		Log.d(TAG, "remove "+packageName+" : "+notificationId);
		return nIdsMap.remove(packageName);
	}
	
}
