/*
 * Runs an app-level request: it turns a short request type into a full endpoint address, hands the
 * request to an HttpClient, and passes the reply to the caller's listener. Static helpers add the
 * version and login hash fields that request bodies share. Each AppRequestBegin call replaces the
 * stored listener and request, and AppRequestCancel acts on the client this object created.
 */
package com.syterio.win.wincomm.http;

import android.content.Context;

import com.syterio.companyshow.spzp.EcorporationApplication;
import com.syterio.companyshow.spzp.manager.UserManager;

import org.apache.http.client.CookieStore;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpApp {
	private HttpClient mHttpClient;
	private ParamUp mHttpUpContent;
	private static Context mContext;
	private static CookieStore cookieStore = null;
	public static boolean DEBUG = false; // 调试开关
	private static final String BASE_URL = "http://www.appvendor.example/srv/kugame/api/";
	// 设置项：服务器地址，未设置时使用BASE_URL
	public static final String BASE_URL_SETTING = "companyshow.base_url";

	public HttpApp(Context context) {
		mContext = context;
		mHttpClient = new HttpClient();
	}

	/**
	 * The address is built as base + type + ".php", where the base is the system property named by
	 * BASE_URL_SETTING, or BASE_URL when that property is unset; type "list" gives the base
	 * followed by "list.php".
	 */
	public static String GetURLFromType(String type) {
		return System.getProperty(BASE_URL_SETTING, BASE_URL) + type + ".php";
	}

	/**
	 * 所有请求共用的参数：客户端版本
	 */
	public static void putCommonParam(JSONObject json) throws JSONException {
		json.put("version", EcorporationApplication.VERSION);
	}

	/**
	 * 登录后服务器下发的hash
	 */
	public static void putHashParam(JSONObject json) throws JSONException {
		json.put("hash", UserManager.getHash());
	}

	public interface AppOnRstListenerRegister {
		public int AppRstListenerRegister(ParamDown data);
	}

	private AppOnRstListenerRegister mOnRstListenerRegister = null;

	public void AppRequestBegin(ParamUp httpupContent,
			AppOnRstListenerRegister listener) {
		mOnRstListenerRegister = listener;
		mHttpUpContent = httpupContent;
		// This rewrites type on the caller's own ParamUp, so each call needs a fresh ParamUp;
		// passing the same object again would add the base and ".php" a second time.
		mHttpUpContent.type = GetURLFromType(httpupContent.type);
		mHttpClient.HttpClientBegin(mHttpUpContent,
				new HttpClient.OnRstListenerRegister() {

					@Override
					public int RstListenerRegister(ParamDown httpdownContent) {
						// The app listener's return value is discarded, and the inner callback
						// always reports 1.
						mOnRstListenerRegister
								.AppRstListenerRegister(httpdownContent);
						return 1;
					}

				});
	}

	public void AppRequestCancel() {
		mHttpClient.HttpClientCancel();
	}

}
