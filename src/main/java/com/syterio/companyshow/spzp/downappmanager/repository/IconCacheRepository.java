/*
 * Loads icons from URLs through HttpDownloader and keeps them in a static table keyed by URL.
 * getDrawableFromUrl answers from the table when it can; otherwise it downloads and caches only
 * drawables with a positive intrinsic size. loadIconHistory gets a timestamp when a download
 * starts, and the timestamp is removed if the result is rejected. getDrawableFromCache never
 * downloads, and refreshCache always downloads again.
 */
package com.syterio.companyshow.spzp.downappmanager.repository;

import android.graphics.drawable.Drawable;

import com.syterio.win.winutil.HttpDownloader;

import java.util.Hashtable;
import java.util.Map;

/**
 * 图标缓存
 */
public class IconCacheRepository {
	
	private static Map<String,Drawable> iconCache = null ;
	private static Map<String,Long> loadIconHistory  = null ;
	static{
		iconCache = new Hashtable<String,Drawable>();
		loadIconHistory = new Hashtable<String,Long>();
	}
	
	public static Drawable getDrawableFromUrl(String iconUrl){
		// Hashtable.get throws NullPointerException on a null key, so iconUrl must be non-null.
		Drawable drawable = 	iconCache.get(iconUrl);
		if(drawable==null){
			loadIconHistory.put(iconUrl, System.currentTimeMillis());
			drawable = HttpDownloader.downloadDrawableFormUrl(iconUrl);
			if(isDrawableValidate(drawable)){
				iconCache.put(iconUrl, drawable);
			}else{
				// A rejected download leaves nothing behind, so the next call for this URL
				// downloads again.
				loadIconHistory.remove(iconUrl);
			}
		}
		// The downloaded drawable is returned even when it was not cached, so callers may get null
		// or one with no size.
		return drawable;
	}
	
	/**
	 * 从缓存中获取drawable
	 * @param iconUrl
	 * @return
	 */
	public static Drawable getDrawableFromCache(String iconUrl){
		return iconCache.get(iconUrl);
	}
	
	/**
	 * 清除缓存
	 */
	public static void clearCache(){
		synchronized(iconCache){
			iconCache.clear();
		}
	}
	
	/**
	 * 刷新缓存
	 */
	public static Drawable refreshCache(String iconUrl){
		Drawable drawable = HttpDownloader.downloadDrawableFormUrl(iconUrl);
		synchronized(iconCache){
			// Hashtable rejects null, so a failed download keeps the cached icon.
			if(drawable!=null){
				iconCache.put(iconUrl, drawable);
			}
		}
		return drawable;
	}
	
	/**
	 * 判断一个drawable是否可用
	 * @param drawable
	 * @return
	 */
	public static boolean isDrawableValidate(Drawable drawable){
		boolean res = false ;
		// Drawable reports -1 for a missing intrinsic width or height, so such a drawable fails
		// this test, as does a null one.
		if(drawable!=null
				&&drawable.getIntrinsicHeight()>0
				&&drawable.getIntrinsicWidth()>0){
			res = true ;
		}
		return res ;
	}
	
}
