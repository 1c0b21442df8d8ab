/*
 * Performs the same blocking POST as HttpPlatform, but never captures cookies for cookieAction 1.
 * It attaches HttpPlatform's shared cookieStore only when cookieAction is 2, and it replaces that
 * store when a JSON reply carries code reStart. HttpClientAllMsg runs it in its background task,
 * so it executes off the main thread. The response text comes back in one reused ParamDown, or
 * null on a transport error.
 */
package com.syterio.win.wincomm.http;

import android.util.Log;

import com.syterio.companyshow.spzp.beans.UserInfo;
import com.syterio.companyshow.spzp.manager.UserManager;
import com.syterio.companyshow.spzp.param.EcorporationParam;
import com.syterio.win.winutil.JSONUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpPlatformMsg {

	String TAG = "HttpPlatform";
	/**
	 * Each HttpClientAllMsg owns one HttpPlatformMsg, so its successive requests all return this
	 * same ParamDown object with result overwritten.
	 */
	private ParamDown mHttpDownContent;

	public HttpPlatformMsg() {
		mHttpDownContent = new ParamDown();
	}


	// 以post方式上传值，通过后台返回确定登陆状态
	public ParamDown HttpPost(ParamUp paramUp) {

		int cookieAction = paramUp.cookieAction;		
		String url = paramUp.type;
		String content = paramUp.content;
		int contentType = paramUp.contentType;
		byte[] binaryData = paramUp.binaryData;

		HttpPost httpPost = new HttpPost(url);
		HttpResponse response;
		
		DefaultHttpClient httpClient = new DefaultHttpClient();
		// Only cookieAction 2 sends stored cookies; any other value starts from the client's own
		// empty cookie store.
		if(cookieAction == 2){
			httpClient.setCookieStore(HttpPlatform.cookieStore);
		}
		
		// Bodies follow the same rules as HttpPlatform: 0 sends UTF-8 text, 1 sends headers plus
		// octet-stream bytes, and anything else sends no body.
		switch (contentType) {

		case 0:

			//设置http头部信息
			if (null != content) {
				StringEntity e;
				try {
					e = new StringEntity(content, "UTF-8");
					httpPost.setHeader("Content-Type",
							"text/plain; charset=utf-8");
					httpPost.setEntity(e);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
			}
			break;
		case 1:

			if (null != paramUp.mHeaderParamsMap
					&& paramUp.mHeaderParamsMap.size() > 0) {
				for (Object obj : paramUp.mHeaderParamsMap.keySet()) {
					httpPost.addHeader(obj.toString(),
							paramUp.mHeaderParamsMap.get(obj));
				}
			}
			if (null != binaryData && binaryData.length > 0) {
				ByteArrayEntity b = new ByteArrayEntity(binaryData);
				b.setContentType("application/octet-stream");
				httpPost.setEntity(b);
			}
			break;
		}
		try {
			response = httpClient.execute(httpPost);
			
			String strResult = EntityUtils.toString(response.getEntity(), "UTF-8");
			mHttpDownContent.result = strResult;

			/**
			 * 检查post后是否登陆成功
			 * */

			try {

				JSONObject jobj = new JSONObject(strResult);
				int code = JSONUtil.getInt(jobj, "code", -1);

				if (EcorporationParam.reStart == code) {
							
					String hash = JSONUtil.getString(jobj, "hash", "");
					int isFriend = JSONUtil.getInt(jobj, "isFriend", 1);

					UserManager.SetLoginUser(hash, new UserInfo(jobj, "s"));
					UserManager.GetLoginUserInfo().setIsFriend(isFriend);
					// Replacing the shared store here also changes the cookies that later
					// HttpPlatform calls send with cookieAction 2.
					HttpPlatform.cookieStore = httpClient.getCookieStore();
					Log.d(TAG,"-----------------cookieStore1 set: "+(HttpPlatform.cookieStore != null));
					Log.d(TAG,"-----------------hash1 received");
					
				} 
			} catch (JSONException e) {	
			}
			return mHttpDownContent;
		} catch (ClientProtocolException e1) {

			e1.printStackTrace();
		} catch (IOException e1) {

			e1.printStackTrace();
		}
		// Reached only after ClientProtocolException or IOException, so the caller receives null.
		return null;
	}

}
