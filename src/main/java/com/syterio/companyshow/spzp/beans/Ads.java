/*
 * Holds one advertisement read from a server JSON object, and turns a JSON array into a list of
 * them. Fields start at -1 or empty text, so an ad from the no-argument constructor has these
 * values too.
 */
package com.syterio.companyshow.spzp.beans;

import com.syterio.win.winutil.JSONUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ads {
	/* 编号，企业时为企业id*/
	private long id = -1;
	/* 广告名称*/
	private String name = "";
	/* 广告主要内容*/
	private String title = "";
	/* 广告图片*/
	private String imageUrl = "";
	/* 详情链接，可以是应用市场的下载地址或者活动的网页地址*/
	private String detailUrl = "";
	/* 广告描述或者标签*/
	private String introduction = "";
	
	public Ads(){
		super();
	}
	
	/**
	 * Missing keys leave "", so callers test for empty rather than null before loading imageUrl or
	 * opening detailUrl.
	 */
	public Ads(JSONObject jsonObject) throws JSONException {
		id = JSONUtil.getLong(jsonObject, "id", -1);
		name = JSONUtil.getString(jsonObject, "name", "");
		title = JSONUtil.getString(jsonObject, "title", "");
		imageUrl = JSONUtil.getString(jsonObject, "imageUrl", "");
		detailUrl = JSONUtil.getString(jsonObject, "detailUrl", "");
		introduction = JSONUtil.getString(jsonObject, "introduction", "");
	}

	/**
	 * Returns the entries parsed before any failing element, so the result is never null but may
	 * be shorter than the array.
	 */
	public static List<Ads> constructArrayList(JSONArray jsonArray) throws JSONException {
		List<Ads> list = new ArrayList<Ads>();
		try {
			// getJSONObject throws for an element that is not an object, and that ends the loop.
			// For an array of five where the third is a number, the list holds the first two.
			for (int i = 0; i < jsonArray.length(); i++) {
				Ads typeEntity = new Ads(jsonArray.getJSONObject(i));
				list.add(typeEntity);
			}
		} catch (JSONException je) {
			je.printStackTrace();
		}
		return list;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	/**
	 * The description comes from the "introduction" key, not a "desc" key.
	 */
	public String getDesc() {
		return introduction;
	}
}
