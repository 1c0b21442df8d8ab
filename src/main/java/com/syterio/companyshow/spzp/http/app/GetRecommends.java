/*
 * Fetches recommended items from the server and delivers them to a listener as Ads objects.
 * Request sends a ParamUp typed by TAG with an empty body, starts a one-shot timeout on
 * mTimeoutHandler and begins an HttpApp call. When HttpApp calls back, the timer is removed and
 * RequestHandle parses the response into a code, a message and an Ads list for mListener. If the
 * timer fires first and a timeout listener is set, the call is cancelled and that listener is
 * notified instead.
 */
package com.syterio.companyshow.spzp.http.app;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.syterio.companyshow.spzp.beans.Ads;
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

public class GetRecommends {
	/**
	 * This string is sent as ParamUp.type as well as used for logging, so it selects the request
	 * on the server side.
	 */
	private String TAG = "get_recommends";
	private Context mContext;
	private HttpApp httpApp;

	private onGetRecommendsListener mListener = null;
	private HttpTimeoutListener mTimeoutListener = null;
	private int mTimetoutDelay = EcorporationParam.HTTP_DEFAULT_TIMEOUT;
	/**
	 * The no-argument Handler uses the Looper of the creating thread, so this class must be
	 * constructed where a Looper exists.
	 */
	private Handler mTimeoutHandler = new Handler();
	private Runnable mTimeoutRunnable = new Runnable() {
		@Override
		public void run() {
			// Without a timeout listener the expired timer has no effect and the HTTP call is left
			// running.
			if (mTimeoutListener != null) {
				RequestCancel();
				mTimeoutListener.OnTimeoutHandle();
				stopTimeoutHandler();
			}
		}
	};

	// --------------------------------------------------------
	/**
	 * 定义回调接口
	 */
	public static interface onGetRecommendsListener {
		public int OnResultHandle(int code, String msg, List<Ads> lists);
	}

	// --------------------------------------------------------
	/**
	 * http 异步 调用
	 * 
	 * @param context
	 */
	public void Request(Context context) {
		mContext = context;
		ParamUp mParamUp = new ParamUp();

		mParamUp.cookieAction = 2;
		mParamUp.type = TAG;
		mParamUp.contentType = 0;
		mParamUp.content = MakeJsonContentParam();

		// Arming the timer before HttpApp starts means the timeout counts from just before the
		// request begins.
		startTimeoutHandler();
		// A fresh HttpApp per Request overwrites the field, so cancelling affects only the latest
		// call.
		httpApp = new HttpApp(mContext);
		httpApp.AppRequestBegin(mParamUp, new HttpApp.AppOnRstListenerRegister() {
			public int AppRstListenerRegister(ParamDown rst) {
				// Removing the timer first keeps a result and a timeout from both being reported
				// for the same call.
				stopTimeoutHandler();
				RequestHandle(rst);
				return 0;
			}
		});
	}

	// --------------------------------------------------------
	/**
	 * 用于 上行的参数转成json字符串
	 */
	private String MakeJsonContentParam() {

		String jsonContent = "";

		return jsonContent;
	}

	// --------------------------------------------------------
	/**
	 * 取消 当前的异步请求
	 */
	public void RequestCancel() {

		if (httpApp != null) {
			httpApp.AppRequestCancel();
		}
	}

	// --------------------------------------------------------
	/**
	 * 回调函数
	 * 
	 * @param rst
	 *            ：接收的参数
	 */
	private void RequestHandle(ParamDown rst) {
		if (rst == null) { // 请求服务器回调失败

			if (mListener != null) {
				// On a null response the listener receives code -1 and an empty Ads list, never
				// null, so callers can iterate the list directly.
				mListener.OnResultHandle(-1, "", new ArrayList<Ads>());
			}
		} else { // 请求服务器回调成功

			String jsonResult = rst.result;
			// 变量定义
			int code = -1;
			String msg = "";
			List<Ads> lists = new ArrayList<Ads>();;

			// json字符串解析为json对象
			Log.d(TAG, "-----------------HttpResponse");
			Log.d(TAG, jsonResult);
			// A JSONException leaves whatever values were set before it; for example, if the
			// "list" value cannot be parsed, the code and msg already read are kept and the list
			// stays empty.
			try {
				JSONObject jsonObj = new JSONObject(jsonResult);

				// 如果存在其他字段，可使用 getString getInt 等等方法
				code = JSONUtil.getInt(jsonObj, "code", -1);
				msg = JSONUtil.getString(jsonObj, "msg", "");
				// "[]" is the fallback when "list" is absent, which parses to an empty array.
				JSONArray jsonArray = new JSONArray(JSONUtil.getString(jsonObj, "list", "[]"));
				lists = Ads.constructArrayList(jsonArray);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// 回调函数使用，可根据情况来处理
			if (mListener != null) {
				mListener.OnResultHandle(code, msg, lists);
			}
		}
	}

	// --------------------------------------------------------
	/**
	 * 设置结果回调函数
	 * 
	 * @param listener
	 */
	public void SetOnResultListener(onGetRecommendsListener listener) {
		mListener = listener;
	}

	// --------------------------------------------------------
	/**
	 * 设置回调时间监听器
	 * 
	 * @param listener
	 * @param delaytime
	 */
	public void SetOnTimeoutListener(HttpTimeoutListener listener, int delaytime) {
		mTimeoutListener = listener;
		// Passing -1 keeps the default timeout; a value such as 8000 schedules the timeout 8000 ms
		// after the next Request.
		mTimetoutDelay = delaytime == -1 ? EcorporationParam.HTTP_DEFAULT_TIMEOUT : delaytime;
	}

	// --------------------------------------------------------
	private void startTimeoutHandler() {
		if (mTimeoutHandler != null) {
			// Clearing the earlier post before posting again leaves a single pending timeout per
			// instance.
			mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
			mTimeoutHandler.postDelayed(mTimeoutRunnable, mTimetoutDelay);
		}
	}

	// --------------------------------------------------------
	private void stopTimeoutHandler() {
		mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
	}
}
