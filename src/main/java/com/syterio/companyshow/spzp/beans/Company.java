/*
 * Holds one company's profile read from server JSON, and builds a list of companies from a JSON
 * array. Values missing from the JSON stay at -1 or empty text.
 */
package com.syterio.companyshow.spzp.beans;

import com.syterio.win.winutil.JSONUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业信息
 */
public class Company implements Serializable {
	/**
	 * Serialized copies stay readable only while this value and the field layout both stay
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	// 企业id
	private long companyId = -1;
	// 企业名称
	private String companyName = "";
	// 企业logo
	private String imageUrl = "";
	// 联系电话
	private String moblie = "";
	// 企业地址
	private String address = "";
	// 企业描述
	private String desc = "";

	public Company() {
		super();
	}

	public Company(JSONObject jsonObject) throws JSONException {
		companyId = JSONUtil.getLong(jsonObject, "companyId", -1);
		companyName = JSONUtil.getString(jsonObject, "companyName", "");
		imageUrl = JSONUtil.getString(jsonObject, "imageUrl", "");
		// The field moblie is filled from the key "mobile". Renaming the key breaks parsing, and
		// renaming the field affects the getMoblie callers.
		moblie = JSONUtil.getString(jsonObject, "mobile", "");
		address = JSONUtil.getString(jsonObject, "address", "");
		desc = JSONUtil.getString(jsonObject, "desc", "");
	}

	/**
	 * Stops at the first element that fails and returns what was parsed so far.
	 */
	public static List<Company> constructArrayList(JSONArray jsonArray) throws JSONException {
		List<Company> list = new ArrayList<Company>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				// A non-object element throws and ends the loop. With [{…},{…},7] the list holds
				// two companies and the error is only printed.
				list.add(new Company(jsonArray.getJSONObject(i)));
			}
		} catch (JSONException je) {
			je.printStackTrace();
		}
		return list;
	}

	public long getCompanyId() {
		return companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getMoblie() {
		return moblie;
	}

	public String getAddress() {
		return address;
	}

	public String getDesc() {
		return desc;
	}
}
