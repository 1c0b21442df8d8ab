/*
 * Asks the server for the latest version record and delivers it as a VersionInfo with the reply
 * code and message. Request sends a body holding hash and common parameters under the type
 * getLastestVersion, arms a timeout on the Handler and starts HttpApp. The callback disarms the
 * timeout, and RequestHandle parses the reply with the strict org.json getters. If the timeout
 * fires first and a timeout listener is set, the call is cancelled and that listener is notified.
 */
package com.syterio.companyshow.spzp.http.app;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.syterio.companyshow.spzp.beans.VersionInfo;
import com.syterio.win.wincomm.http.HttpApp;
import com.syterio.companyshow.spzp.http.logic.HttpTimeoutListener;
import com.syterio.companyshow.spzp.param.EcorporationParam;
import com.syterio.win.wincomm.http.ParamDown;
import com.syterio.win.wincomm.http.ParamUp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取最新版本数据
 */
public class GetLastestVersion {
	/**
	 * Only a log tag here; the request type is set separately in Request.
	 */
	String TAG = "Version";
	private HttpApp httpApp;
	private Context mContext;
	private onGetLastestVersionListener mListener = null;
	private HttpTimeoutListener mTimeoutListener = null;
	private int mTimetoutDelay = EcorporationParam.HTTP_DEFAULT_TIMEOUT; // 默认30秒
	private Handler mTimeoutHandler = new Handler();
	private Runnable mTimeoutRunnable = new Runnable(){
		public void run() {
			if(mTimeoutListener != null){
				RequestCancel();
				mTimeoutListener.OnTimeoutHandle();
				stopTimeoutHandler();
			}
		}
	};

	/** 定义回调接口 */
	public interface onGetLastestVersionListener{
		/**
		 * Unlike the other requests in this package, the entity comes first, and it may be null.
		 */
		int OnResultHandle(VersionInfo versionInfo, int rstCode, String rstMsg);
	}

	/**
	 * 请求函数
	 * @param context			上下文
	 */
	public void Request(Context context){
		mContext = context;
		ParamUp mParamUp = new ParamUp();
		mParamUp.cookieAction = 2;
		// The type is a literal, not TAG, so renaming the tag does not change the request.
		mParamUp.type = "getLastestVersion";
		mParamUp.contentType = 0;
		mParamUp.content = MakeJsonContentParam();
		Log.d(TAG,"-----------------HttpPost");
		Log.d(TAG,"请求函数getLastestVersion");
		// Armed before the call begins; the callback below removes it again.
		startTimeoutHandler();
		httpApp = new HttpApp(mContext);
		httpApp.AppRequestBegin(mParamUp, new HttpApp.AppOnRstListenerRegister() {
			@Override
			public int AppRstListenerRegister(ParamDown rst) {
				stopTimeoutHandler();
				RequestHandle(rst);
				return 0;
			}
		});
	}

	/**
	 * Json内容封装
	 * @return 参数出错时为null
	 */
	private String MakeJsonContentParam(){
		String jsonContent = "";
		try {
			JSONObject param = new JSONObject();	//未加密明文
			// Both helpers fill the same object, and any JSONException from them makes the method
			// return null instead of a partial body.
			HttpApp.putHashParam(param);
			HttpApp.putCommonParam(param);
			jsonContent = param.toString();	//未加密明文字符串
			// 日志信息
			Log.d(TAG, jsonContent);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonContent = null;
		}
		return jsonContent;
	}
	
	/*请求取消*/
	public void RequestCancel(){
		if(httpApp != null){
			httpApp.AppRequestCancel();
		}
	}
	
	/**
	 * 请求函数回调结果处理
	 * @param rst			返回结果
	 */
	private void RequestHandle(ParamDown rst){
		if(rst == null)
		{
			if(mListener != null){
				// A null result gives a null VersionInfo with code -1 and an empty message.
				mListener.OnResultHandle(null, -1, "");
			}
		}
		else
		{
			// JSON内容解析
			String jsonResult = rst.result;
			int rstCode = -1;
			String rstMsg = "";
			// 实体类解析
			VersionInfo getLastestVersion = null;
			// 日志信息
			Log.d(TAG,"-----------------HttpResponse");
			Log.d(TAG,jsonResult);

			try{
				// {"code":200,"msg":"...","data":{...}}
				JSONObject jsonObj = new JSONObject(jsonResult);
				// getInt, getString and getJSONObject throw when a key is missing or of the wrong
				// type. So a reply without data still passes on the code and message already read,
				// but with a null VersionInfo.
				rstCode = jsonObj.getInt("code");
				rstMsg = jsonObj.getString("msg");

				JSONObject jsonRes = jsonObj.getJSONObject("data");
				getLastestVersion = new VersionInfo(jsonRes);

			}catch (JSONException e) {
				e.printStackTrace();
			}
			if(mListener != null){
				mListener.OnResultHandle(getLastestVersion, rstCode, rstMsg);
			}
		}
	}

	public void SetOnResultListener(onGetLastestVersionListener listener){
		this.mListener = listener;
	}
	
	public void SetOnTimeoutListener(HttpTimeoutListener listener, int delay){
		this.mTimeoutListener = listener;
		// -1 selects the default delay; other values are used as milliseconds.
		this.mTimetoutDelay = (delay == -1) ? EcorporationParam.HTTP_DEFAULT_TIMEOUT : delay;
	}
	
	private void startTimeoutHandler(){
		if(this.mTimeoutHandler != null){
			// Removing before posting keeps a single pending timeout per instance.
			mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
			mTimeoutHandler.postDelayed(mTimeoutRunnable, this.mTimetoutDelay);
		}
	}
	
	private void stopTimeoutHandler(){ 
		mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
	}

}
