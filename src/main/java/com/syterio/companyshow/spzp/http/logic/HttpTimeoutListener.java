/*
 * Implemented by the code that starts a request. Search ignores the returned int.
 */
package com.syterio.companyshow.spzp.http.logic;

/**
 * 请求超时监听，在请求的超时时间内没有返回结果时回调
 */
public interface HttpTimeoutListener {
	public int OnTimeoutHandle();
}
