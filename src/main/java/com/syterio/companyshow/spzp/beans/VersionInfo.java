/*
 * Carries an update check's version code, update notes and download address, read from a JSON
 * object or from raw JSON text under the keys "versionCode", "versionInfo" and "downloadUrl". Both
 * constructors apply the same defaults, so a change to a key or default must be made in both.
 */
package com.syterio.companyshow.spzp.beans;

import com.syterio.win.winutil.JSONUtil;
import com.syterio.win.winutil.StringUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionInfo implements Serializable {
	
	private static final long serialVersionUID = -3706621769546535239L;
	
	private int versionCode;//版本号
	private String versionInfo;//更新说明
	private String downloadUrl;//apk下载地址

	public VersionInfo () {
		
	}
	
	/**
	 * Absent keys leave versionCode at 0 and both strings empty rather than throwing.
	 */
	public VersionInfo(JSONObject object) throws JSONException {
		versionCode = JSONUtil.getInt(object,"versionCode", 0);
		versionInfo = JSONUtil.getString(object,"versionInfo", "");
		downloadUrl = JSONUtil.getString(object,"downloadUrl", "");		
	}

	/**
	 * The text is parsed first, so malformed input throws JSONException from the JSONObject
	 * constructor before any field is set.
	 */
	public VersionInfo(String value) throws JSONException {
		JSONObject object = new JSONObject(value);
		versionCode = JSONUtil.getInt(object,"versionCode", 0);
		versionInfo = JSONUtil.getString(object,"versionInfo", "");
		downloadUrl = JSONUtil.getString(object,"downloadUrl", "");		
	}

	/**
	 * @return the versionCode
	 */
	public int getVersionCode() {
		return versionCode;
	}

	/**
	 * @param versionCode the versionCode to set
	 */
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	/**
	 * @return the versionInfo
	 */
	public String getVersionInfo() {
		// Unlike getVersionCode, the text getters pass the stored value through
		// StringUtil.checkNull instead of returning the field directly.
		return StringUtil.checkNull(versionInfo);
	}

	/**
	 * @param versionInfo the versionInfo to set
	 */
	public void setVersionInfo(String versionInfo) {
		this.versionInfo = versionInfo;
	}

	/**
	 * @return the downloadUrl
	 */
	public String getDownloadUrl() {
		return StringUtil.checkNull(downloadUrl);
	}

	/**
	 * @param downloadUrl the downloadUrl to set
	 */
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}


	
}
