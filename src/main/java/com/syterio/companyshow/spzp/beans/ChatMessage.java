/*
 * Holds one chat message parsed from a JSON object. The JSON constructor reads seven keys through
 * JSONUtil, each with a fallback. constructArrayList builds a list of messages from a JSONArray
 * and returns null if any element fails to parse.
 */
package com.syterio.companyshow.spzp.beans;

import com.syterio.win.winutil.JSONUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessage implements Serializable{
	private static final long serialVersionUID = -3706621769546535239L;

	private long id;
	
	private long fromeUserId;
	
	private String fromUserName;
	
	private String avatarUrl;
	
	private String content;
	
	private int type;
	
	private long time;
	
	/**
	 * Fields stay at their Java defaults, so id and time are 0 here, not -1.
	 */
	public ChatMessage(){
		
	}
	
	/**
	 * The key read for the sender id is "fromeUserId", matching the field name, and time falls
	 * back to -1, not 0.
	 */
	public ChatMessage(JSONObject jsonObject)throws JSONException{
		id=JSONUtil.getLong(jsonObject, "id", -1);
		fromeUserId=JSONUtil.getLong(jsonObject, "fromeUserId", -1);
		fromUserName=JSONUtil.getString(jsonObject, "fromUserName", "");
		avatarUrl=JSONUtil.getString(jsonObject, "avatarUrl", "");
		content=JSONUtil.getString(jsonObject, "content", "");
		type=JSONUtil.getInt(jsonObject, "type", -1);
		time=JSONUtil.getLong(jsonObject, "time", -1);
		
	}
	
	/**
	 * Example: for an array of three items where the second is not an object, getJSONObject throws
	 * at i = 1 and the caller gets null instead of one message.
	 */
	public static List<ChatMessage> constructArrayList(JSONArray array)throws JSONException{
		ArrayList<ChatMessage> list=null;
		try{
			int size=array.length();
			list=new ArrayList<ChatMessage>(size);
			for(int i=0;i<size;i++)
				list.add(new ChatMessage(array.getJSONObject(i)));
		}catch(JSONException e){
			e.printStackTrace();
			return null;
		}
		return list;
	}

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getFromeUserId() {
		return fromeUserId;
	}
	public void setFromeUserId(long fromeUserId) {
		this.fromeUserId = fromeUserId;
	}
	public String getFromUserName() {
		return fromUserName;
	}
	public void setFromUserName(String fromUserName) {
		this.fromUserName = fromUserName;
	}
	public String getAvatarUrl() {
		return avatarUrl;
	}
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
}
