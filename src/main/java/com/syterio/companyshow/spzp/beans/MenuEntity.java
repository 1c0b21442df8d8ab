/*
 * Holds one navigation tab entry, made of an index, two image strings and a title, parsed from a
 * JSON object. constructArrayList converts a JSONArray into tabs and keeps whatever was parsed
 * before a failure.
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
 * 菜单导航
 */
public class MenuEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	
	// index
	private int tabindex=0;
	//图片
	private String img="";
	//选中
	private String imgfocus="";
	//title
	private String title="";
	
	/**
	 * Keeps the field initialisers, 0 for tabindex and "" for the strings, which equal the
	 * fallbacks the JSON constructor passes to JSONUtil.
	 */
	public MenuEntity(){
		super();
	}
	
	public MenuEntity(JSONObject jsonObject)throws JSONException {
		tabindex =  JSONUtil.getInt(jsonObject, "tabindex", 0);
		img = JSONUtil.getString(jsonObject, "img", "");
		imgfocus = JSONUtil.getString(jsonObject, "imgfocus", "");
		title = JSONUtil.getString(jsonObject, "title", "");
	}
	
	/**
	 * Never returns null. A JSONException stops the loop and returns the list so far, so an empty
	 * array and a failure at index 0 both give an empty list.
	 */
	public static List<MenuEntity> constructArrayList(JSONArray array)throws JSONException {
		List<MenuEntity> messageList = new ArrayList<MenuEntity>();
		try {
			for (int i = 0; i < array.length(); i++) {
				MenuEntity menuEntity = new MenuEntity(array.getJSONObject(i));
				messageList.add(menuEntity);
			}
		} catch (JSONException je) {
			je.printStackTrace();
		}
		return messageList;
	}

	public int getTabindex() {
		return tabindex;
	}

	public void setTabindex(int tabindex) {
		this.tabindex = tabindex;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImgfocus() {
		return imgfocus;
	}

	public void setImgfocus(String imgfocus) {
		this.imgfocus = imgfocus;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
