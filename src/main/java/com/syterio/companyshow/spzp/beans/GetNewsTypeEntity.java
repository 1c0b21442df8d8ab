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
public class GetNewsTypeEntity {
	//新闻类型ID
	private String id = "";
	//新闻类型
	private String type = "";

	public GetNewsTypeEntity() {
		super();
	}

	/**
	 * The id is kept as a string; a missing id or type leaves "".
	 */
	public GetNewsTypeEntity(JSONObject jsonObject) throws JSONException {
		id = JSONUtil.getString(jsonObject, "id", "");
		type = JSONUtil.getString(jsonObject, "type", "");
	}

	/**
	 * Stops at the first element that fails and returns what was parsed so far, which may be an
	 * empty list.
	 */
	public static List<GetNewsTypeEntity> constructArrayList(JSONArray jsonArray) throws JSONException {
		List<GetNewsTypeEntity> list = new ArrayList<GetNewsTypeEntity>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				GetNewsTypeEntity getNewsTypeEntity = new GetNewsTypeEntity(jsonArray.getJSONObject(i));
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
