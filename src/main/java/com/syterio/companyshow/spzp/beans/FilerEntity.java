/*
 * Holds a file name and URL read from a JSON object, each with a "" fallback, and builds lists of
 * them from a JSONArray.
 */
package com.syterio.companyshow.spzp.beans;

import com.syterio.win.winutil.JSONUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilerEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	
	// 文件名称
	private String filename;
	//Url
	private String url;
	
	public FilerEntity(){
		super();
	}
	
	public FilerEntity(JSONObject jsonObject)throws JSONException {
		filename = JSONUtil.getString(jsonObject, "filename", "");
		url = JSONUtil.getString(jsonObject, "url", "");
	}
	
	/**
	 * Unlike the constructArrayList methods that return null, this one prints a JSONException and
	 * returns the items parsed so far. For example, a failure at index 2 returns the first two
	 * entries.
	 */
	public static List<FilerEntity> constructArrayList(JSONArray array)throws JSONException {
		List<FilerEntity> messageList = new ArrayList<FilerEntity>();
		try {
			for (int i = 0; i < array.length(); i++) {
				FilerEntity filerEntity= new FilerEntity(array.getJSONObject(i));
				messageList.add(filerEntity);
			}
		} catch (JSONException je) {
			je.printStackTrace();
		}
		return messageList;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
