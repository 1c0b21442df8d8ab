/*
 * Caches information about installed apps by package name, loaded from ApplicationManager the
 * first time it is needed. getAppStatus compares a version code against the cached local one to
 * tell whether an app is missing, can be updated or is already current. After single installs and
 * removals, addOrUpdatePackageToCache and removePackageFromCache keep entries current, and
 * refreshCache reloads the whole map. Either initCache, getAppStatus or refreshCache must run
 * first, because the add and remove methods use the map directly and it is null until loaded.
 */
package com.syterio.companyshow.spzp.downappmanager.repository;

import android.content.Context;
import android.util.Log;

import com.syterio.companyshow.spzp.downappmanager.constant.AppStatus;
import com.syterio.companyshow.spzp.downappmanager.dto.LocalAppInfo;
import com.syterio.companyshow.spzp.downappmanager.util.ApplicationManager;

import java.util.Map;

/**
 * 本地应用信息缓存
 */
public class LocalAppInfoCacheRepository {
	
	public static final String TAG = "LocalAppInfoCacheRepository";
	
	private static Map<String, LocalAppInfo> appInfoCache = null ;
	
	
	public static void initCache(Context context){
		Log.d(TAG, "initCache is called");
		// Loads only once; later calls do nothing, and refreshCache is the way to reload.
		if(appInfoCache==null){

			appInfoCache = ApplicationManager.getInstance().getInstalledAppsMap(context);
			Log.d(TAG, "Init cache finished, cache size : "+appInfoCache.size());
		}
	}
	
	/**
	 * 获取应用状态
	 * @param packageName
	 * @param versionCode
	 * @return
	 */
	public static int getAppStatus(Context context,String packageName,int versionCode){
		
		//初始化缓存
		if(appInfoCache==null){
			initCache(context);
		}
		
		// A package missing from the map leaves the status at NOT_INSTALLED.
		LocalAppInfo app  = appInfoCache.get(packageName);
		// CAN_UPDATE means the server versionCode is higher (server 12, local 10), IS_LATEST_VERSION
		// that the local version is the same or newer.
		int status = AppStatus.NOT_INSTALLED ;
		if(app!=null){
			 int localAppVersionCode = app.getVersionCode();
			 if(versionCode>localAppVersionCode){
				 //服务器上的应用是最新版本
				 status = AppStatus.CAN_UPDATE;
			 }else{
				 //服务器上的应用不是最新的，本地版本是最新的
				 status = AppStatus.IS_LATEST_VERSION ;
			 }
		}
		
		return status ;
	}
	
	/**
	 * 刷新缓存
	 * @param context
	 */
	public static void refreshCache(Context context){
		// Swaps in a new map, so entries added one by one earlier are replaced by this fresh load.
		appInfoCache = ApplicationManager.getInstance().getInstalledAppsMap(context);
	}
	
	/**
	 * 一个包安装之后，用该方法更新缓存
	 * @param context
	 * @param packageName
	 */
	public static void addOrUpdatePackageToCache(Context context , String packageName){
		LocalAppInfo localAppInfo = 
				ApplicationManager.getInstance().getInstalledAppInfo(context, packageName);
		// If no installed info comes back for the package, the cache is left as it was.
		if(localAppInfo!=null){
			appInfoCache.put(packageName, localAppInfo);
		}
	}
	
	/**
	 * 删除一个包时，更新缓存
	 * @param packageName
	 */
	public static void removePackageFromCache(String packageName){
		// Throws NullPointerException if the cache has not been loaded yet.
		appInfoCache.remove(packageName);
	}
	
}
