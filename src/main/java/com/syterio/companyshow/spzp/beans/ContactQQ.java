/*
 * Wraps a single QQ number read from the "qq" key of a JSON object, with "" as the fallback.
 * constructArrayList builds one per array element and returns null if any element fails to parse.
 */
package com.syterio.companyshow.spzp.beans;

import com.syterio.win.winutil.JSONUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactQQ implements Serializable {

	private static final long serialVersionUID = 1L;

	private String qq;

	/**
	 * Leaves qq null, unlike the JSON constructor's "" fallback.
	 */
	public ContactQQ() {

	}

	public ContactQQ(JSONObject jsonObject) throws JSONException {
		qq = JSONUtil.getString(jsonObject, "qq", "");
	}

	public static List<ContactQQ> constructArrayList(JSONArray array)
			throws JSONException {
		ArrayList<ContactQQ> list = null;
		try {
			int size = array.length();
			list = new ArrayList<ContactQQ>(size);
			for (int i = 0; i < size; i++)
				list.add(new ContactQQ(array.getJSONObject(i)));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return list;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

}
