package com.syterio.win.wincomm.http;

import android.content.Context;

import org.apache.http.client.CookieStore;

public class HttpApp {
	private static HttpClient mHttpClient;
	private ParamUp mHttpUpContent;
	private static Context mContext;
	private static CookieStore cookieStore = null;
	public static boolean DEBUG = false; // 调试开关
	private static final String BASE_URL = "http://www.appvendor.example/srv/kugame/api/";

	public HttpApp(Context context) {
		mContext = context;
		mHttpClient = new HttpClient();
	}

	private static String GetURLFromType(String type) {
		return new StringBuilder().append(BASE_URL).append(type)
				.append(".php").toString();
	}

	public interface AppOnRstListenerRegister {
		public int AppRstListenerRegister(ParamDown data);
	}

	private AppOnRstListenerRegister mOnRstListenerRegister = null;

	public void AppRequestBegin(ParamUp httpupContent,
			AppOnRstListenerRegister listener) {
		mOnRstListenerRegister = listener;
		mHttpUpContent = httpupContent;
		mHttpUpContent.type = GetURLFromType(httpupContent.type);
		mHttpClient.HttpClientBegin(mHttpUpContent,
				new HttpClient.OnRstListenerRegister() {

					@Override
					public int RstListenerRegister(ParamDown httpdownContent) {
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
