/*
 * Represents one news category, a string id and a type label, read from server JSON.
 * constructArrayList turns an array of categories into a list.
 */
package com.syterio.companyshow.spzp.beans;

import com.syterio.win.winutil.JSONUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能: 新闻类型
 */
public class NewsTypeEntity {
	//新闻类型ID
	private String id = "";
	//新闻类型
	private String type = "";

	/**
	 * Leaves id and type as empty text.
	 */
	public NewsTypeEntity() {
		super();
	}

	/**
	 * The id is kept as a string; a missing id or type leaves "".
	 */
	public NewsTypeEntity(JSONObject jsonObject) throws JSONException {
		id = JSONUtil.getString(jsonObject, "id", "");
		type = JSONUtil.getString(jsonObject, "type", "");
	}

	/**
	 * Stops at the first element that fails and returns what was parsed so far, which may be an
	 * empty list.
	 */
	public static List<NewsTypeEntity> constructArrayList(JSONArray jsonArray) throws JSONException {
		List<NewsTypeEntity> list = new ArrayList<NewsTypeEntity>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				// A non-object element ends the loop. With five elements and a bad fourth, the
				// list holds three categories.
				NewsTypeEntity getNewsTypeEntity = new NewsTypeEntity(jsonArray.getJSONObject(i));
				list.add(getNewsTypeEntity);
			}
		} catch (JSONException je) {
			je.printStackTrace();
		}
		return list;
	}
	
	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}
}
