/*
 * Loads the menu list from the server and gives it to a listener as MenuEntity items with the
 * reply code and message. Request sends an empty body under the type in TAG, arms a timeout on the
 * Handler and starts HttpApp. The reply callback disarms the timeout, and RequestHandle parses the
 * list. A timeout that fires first cancels the request and calls the timeout listener, but only
 * when one was set.
 */
package com.syterio.companyshow.spzp.http.app;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.syterio.companyshow.spzp.beans.MenuEntity;
import com.syterio.win.wincomm.http.HttpApp;
import com.syterio.companyshow.spzp.http.logic.HttpTimeoutListener;
import com.syterio.companyshow.spzp.param.EcorporationParam;
import com.syterio.win.wincomm.http.ParamDown;
import com.syterio.win.wincomm.http.ParamUp;
import com.syterio.win.winutil.JSONUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取菜单列表
 */
public class GetMenu {
	/**
	 * Sent as ParamUp.type, so it names the server request as well as serving as the log tag.
	 */
	private String TAG = "get_menus";
	private HttpApp httpApp;
	private Context mContext;
	private onGetMenuListener mListener = null;
	private HttpTimeoutListener mTimeoutListener = null;
	private int mTimetoutDelay = EcorporationParam.HTTP_DEFAULT_TIMEOUT; // 默认30秒
	/**
	 * Bound to the Looper of the constructing thread, which is where the timeout task will run.
	 */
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
	public interface onGetMenuListener{
		/**
		 * The int result is ignored by RequestHandle.
		 */
		int OnResultHandle(int rstCode, String rstMsg, List<MenuEntity> menus);
	}

	/**
	 * 请求函数
	 * @param context			上下文
	 */
	public void Request(final Context context){
		mContext = context;
		ParamUp mParamUp = new ParamUp();
		mParamUp.cookieAction = 2;
		mParamUp.type = TAG;
		mParamUp.contentType = 0;
		mParamUp.content = MakeJsonContentParam();
		// The timer starts before the request so that it is already running when any reply
		// arrives.
		startTimeoutHandler();
		httpApp = new HttpApp(mContext);
		httpApp.AppRequestBegin(mParamUp, new HttpApp.AppOnRstListenerRegister() {
			@Override
			public int AppRstListenerRegister(ParamDown rst) {
				// Removed first so an answered request is not later cancelled or reported as timed
				// out.
				stopTimeoutHandler();
				RequestHandle(rst);
				return 0;
			}
		});
	}

	/**
	 * Json内容封装
	 * @return
	 */
	private String MakeJsonContentParam(){
		// The request carries no parameters, so an empty string is logged and sent.
		String jsonContent = "";
		// 日志信息
		Log.d(TAG,"-----------------HttpRequest");
		Log.d(TAG,jsonContent);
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
				// A null result is reported as -1 with an empty message and an empty list.
				mListener.OnResultHandle(-1, "", new ArrayList<MenuEntity>());
			}
		}
		else
		{
			// JSON内容解析
			String jsonResult = rst.result;
			int rstCode = -1;
			String rstMsg = "";
			// 实体类解析
			List<MenuEntity> lists = new ArrayList<MenuEntity>();
			// 日志信息
			Log.d(TAG,"-----------------HttpResponse");
			Log.d(TAG,jsonResult);
			try{
				JSONObject jsonObj = new JSONObject(jsonResult);
				rstCode = JSONUtil.getInt(jsonObj, "code", -1);
				rstMsg = JSONUtil.getString(jsonObj, "msg", "");
				// A missing list falls back to "[]", giving an empty array. A JSONException keeps
				// the code and message already parsed and delivers the empty list.
				JSONArray jsonArray = new JSONArray(JSONUtil.getString(jsonObj, "list", "[]"));
				lists = MenuEntity.constructArrayList(jsonArray);
			}catch (JSONException e) {
				e.printStackTrace();
			}
			if(mListener != null){
				mListener.OnResultHandle(rstCode, rstMsg, lists);
			}
		}
	}

	public void SetOnResultListener(onGetMenuListener listener){
		this.mListener = listener;
	}
	
	public void SetOnTimeoutListener(HttpTimeoutListener listener, int delay){
		this.mTimeoutListener = listener;
		// -1 picks the default; other values are passed to postDelayed as milliseconds.
		this.mTimetoutDelay = (delay == -1) ? EcorporationParam.HTTP_DEFAULT_TIMEOUT : delay;
	}
	
	private void startTimeoutHandler(){
		if(this.mTimeoutHandler != null){
			// Clearing first means a repeated Request restarts the timeout rather than doubling
			// it.
			mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
			mTimeoutHandler.postDelayed(mTimeoutRunnable, this.mTimetoutDelay);
		}
	}
	
	private void stopTimeoutHandler(){ 
		mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
	}

}
