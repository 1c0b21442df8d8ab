/*
 * Holds the settings for one outgoing request. Callers fill it field by field and the HTTP layer
 * reads it. Only the header map is set here, so the int fields start at 0 and the references at
 * null.
 */
package com.syterio.win.wincomm.http;

import java.util.HashMap;
import java.util.Map;

/**
 * http请求上行的参数
 * 
 * */
public class ParamUp {
	// 1:保存返回的cookie 2:带上保存的cookie
	public int cookieAction;
	// 请求类型，发送前由HttpApp换成完整的URL
	public String type;
	// 0:文本内容 1:二进制内容
	public int contentType;
	public String content;
	public byte[] binaryData;
	public Map<String, String> mHeaderParamsMap = new HashMap<String, String>();
	// 轮询时延迟请求的秒数
	public int dataTime;

}
