/*
 * Carries the response text of one request; result starts non-null and HttpPost overwrites it.
 */
package com.syterio.win.wincomm.http;

/**
 * http请求返回的数据
 * 
 * */
public class ParamDown {
	public String result;

	public ParamDown() {
		result = "";
	}

}
