/*
 * Describes one downloadable app read from server JSON, and is Serializable. The icon is not
 * stored in the object: getAppIcon looks it up by iconUrl in IconCacheRepository each time it is
 * called.
 */
package com.syterio.companyshow.spzp.beans;

import android.graphics.drawable.Drawable;

import com.syterio.companyshow.spzp.downappmanager.repository.IconCacheRepository;
import com.syterio.win.winutil.JSONUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可下载的应用
 */
public class AppEntitys implements Serializable {
	/**
	 * Serialized copies stay readable only while this value and the field layout both stay
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	// 应用id
	private int aid = -1;
	private String appName = "";
	private String packageName = "";
	// apk下载地址
	private String downloadUrl = "";
	// 图标地址
	private String iconUrl = "";

	public AppEntitys(JSONObject jsonObject) throws JSONException {
		// A missing key leaves -1 for aid and empty text for the strings, so callers check for
		// those values rather than for null.
		aid = JSONUtil.getInt(jsonObject, "aid", -1);
		appName = JSONUtil.getString(jsonObject, "appName", "");
		packageName = JSONUtil.getString(jsonObject, "packageName", "");
		downloadUrl = JSONUtil.getString(jsonObject, "downloadUrl", "");
		iconUrl = JSONUtil.getString(jsonObject, "iconUrl", "");
	}

	public int getAid() {
		return aid;
	}

	public String getAppName() {
		return appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * 已下载的图标，尚未下载时为null
	 */
	public Drawable getAppIcon() {
		return IconCacheRepository.getDrawableFromCache(iconUrl);
	}
}
