/*
 * Holds one message-list entry parsed from a JSON object, plus a few fields that are set only
 * through setters. The JSON constructor reads each key through JSONUtil with a fallback value. It
 * then fills thisId from the logged-in user and picks talkId from fromId or fromUid, depending on
 * newsType. constructArrayList turns a JSONArray into a list of these entries, all or nothing.
 */
package com.syterio.companyshow.spzp.beans;

import com.syterio.companyshow.spzp.manager.UserManager;
import com.syterio.win.winutil.JSONUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllMessage implements Serializable {

	private static final long serialVersionUID = -3706621769546535239L;
	/**
	 * Value 1 for the isRead field; nothing in this class compares against it.
	 */
	public static final int ISREAD=1;//会话是否查看

	// 减法时间
	private String dataTime;

	// 本人id
	private long thisId;

	/**
	 * Like dataTime, countNum is never set from JSON and stays 0 until setCountNum is called.
	 */
	private int countNum;// 条目数量

	// ////用于聊天环信
	private long talkId;// 会话id

	private long msgId;// 消息id

	private int newsType;// 消息类型，4、5 时会话 id 取 fromId

	/**
	 * The JSON constructor does not read this field, so parsed entries keep 0 until setIsRead is
	 * called.
	 */
	private int isRead;// 消息读书状态

	private String type;

	private int contentType;// 内容类型 1:文本 2：语音 3：图片

	private long time;

	private String content;

	private long id;// 记录id

	private long fromUid;

	private String fromUser;

	private String avatarUrl;

	private String title;

	private long fromId;

	private long toUid;

	private String circleName;

	private String meetingName;

	private String office;

	/**
	 * Leaves every field at its Java default, 0 or null, not at the JSON constructor's fallbacks.
	 */
	public AllMessage() {

	}

	public AllMessage(JSONObject jsonObject) throws JSONException {

		// Each read passes a fallback of -1 for ids and numeric codes and "" for strings.
		msgId = JSONUtil.getLong(jsonObject, "msgId", -1);

		newsType = JSONUtil.getInt(jsonObject, "newsType", -1);

		type = JSONUtil.getString(jsonObject, "type", "");

		// contentType reads the same "type" key as the string field above, as an int with fallback
		// 1.
		contentType = JSONUtil.getInt(jsonObject, "type", 1);

		time = JSONUtil.getLong(jsonObject, "time", 0);

		content = JSONUtil.getString(jsonObject, "content", "");

		id = JSONUtil.getLong(jsonObject, "id", -1);

		fromUid = JSONUtil.getLong(jsonObject, "fromUid", -1);

		fromUser = JSONUtil.getString(jsonObject, "fromUser", "");

		avatarUrl = JSONUtil.getString(jsonObject, "avatarUrl", "");

		title = JSONUtil.getString(jsonObject, "title", "");

		fromId = JSONUtil.getLong(jsonObject, "fromId", -1);

		toUid = JSONUtil.getLong(jsonObject, "toUid", -1);

		circleName = JSONUtil.getString(jsonObject, "circleName", "");

		meetingName = JSONUtil.getString(jsonObject, "meetingName", "");

		office = JSONUtil.getString(jsonObject, "office", "");
		// ////用于聊天环信传递id
		try {
			// Any exception from the user lookup is printed and leaves thisId at 0, so parsing
			// still completes.
			thisId=UserManager.GetLoginUserInfo().getUserId();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			// Example: newsType 4 with fromId 88 and fromUid 12 gives talkId 88, while newsType 1
			// with the same data gives 12.
			if (newsType == 4 || newsType == 5) {
				// 当前头像的id是名片交换的 就用fromId
				talkId = JSONUtil.getLong(jsonObject, "fromId", -1);
			} else {
				talkId = JSONUtil.getLong(jsonObject, "fromUid", -1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static List<AllMessage> constructArrayList(JSONArray array)
			throws JSONException {
		// A JSONException on any element throws away the items built so far and returns null,
		// never a partial list. An empty array gives an empty list.
		ArrayList<AllMessage> list1 = null;
		try {
			int size = array.length();
			list1 = new ArrayList<AllMessage>(size);
			for (int i = 0; i < size; i++)
				list1.add(new AllMessage(array.getJSONObject(i)));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return list1;

	}

	public long getMsgId() {
		return msgId;
	}

	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}

	public int getNewsType() {
		return newsType;
	}

	public void setNewsType(int newsType) {
		this.newsType = newsType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	/**
	 * Returns the primitive time field boxed as a Long.
	 */
	public Long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getFromUid() {
		return fromUid;
	}

	public void setFromUid(long fromUid) {
		this.fromUid = fromUid;
	}

	public String getFromUser() {
		return fromUser;
	}

	public void setFromUser(String fromUser) {
		this.fromUser = fromUser;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getFromId() {
		return fromId;
	}

	public void setFromId(long fromId) {
		this.fromId = fromId;
	}

	public long getToUid() {
		return toUid;
	}

	public void setToUid(long toUid) {
		this.toUid = toUid;
	}

	public String getCircleName() {
		return circleName;
	}

	public void setCircleName(String circleName) {
		this.circleName = circleName;
	}

	public String getMeetingName() {
		return meetingName;
	}

	public void setMeetingName(String meetingName) {
		this.meetingName = meetingName;
	}

	public int getCountNum() {
		return countNum;
	}

	public void setCountNum(int countNum) {
		this.countNum = countNum;
	}

	public String getDataTime() {
		return dataTime;
	}

	public void setDataTime(String dataTime) {
		this.dataTime = dataTime;
	}

	public String getOffice() {
		return office;
	}

	public void setOffice(String office) {
		this.office = office;
	}

	public long getThisId() {
		return thisId;
	}

	public void setThisId(long thisId) {
		this.thisId = thisId;
	}

	public long getTalkId() {
		return talkId;
	}

	public void setTalkId(long talkId) {
		this.talkId = talkId;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
}
