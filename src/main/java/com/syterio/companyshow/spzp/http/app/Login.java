/*
 * Logs a user in by posting a username and password and reports the server's hash, code, message
 * and user record to a listener. Request builds a ParamUp of type "login" with cookieAction 1,
 * unlike the list requests shown, which use 2. It arms a one-shot timeout on mTimeoutHandler and
 * starts an HttpApp call. The HttpApp callback removes the timer and passes the ParamDown to
 * RequestHandle, which parses it and calls mListener. If the timer fires first and a timeout
 * listener is set, the call is cancelled and that listener is told instead.
 */
package com.syterio.companyshow.spzp.http.app;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.syterio.companyshow.spzp.beans.UserInfo;
import com.syterio.win.wincomm.http.HttpApp;
import com.syterio.companyshow.spzp.http.logic.HttpTimeoutListener;
import com.syterio.companyshow.spzp.param.EcorporationParam;
import com.syterio.win.wincomm.http.ParamDown;
import com.syterio.win.wincomm.http.ParamUp;
import com.syterio.win.winutil.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Login {
	String TAG = "Login";
	private Context mContext;
	private HttpApp httpApp;

	onLoginListener mListener = null;
	private HttpTimeoutListener mTimeoutListener = null;
	private int mTimetoutDelay = EcorporationParam.HTTP_DEFAULT_TIMEOUT;
	/**
	 * The no-argument Handler binds to the Looper of the constructing thread, so a Login must be
	 * created on a thread with a Looper.
	 */
	private Handler mTimeoutHandler = new Handler();
	private Runnable mTimeoutRunnable = new Runnable() {
		@Override
		public void run() {
			// With no timeout listener, the timer expires without cancelling the request or
			// notifying anyone.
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
	public static interface onLoginListener {
		public int OnResultHandle(String hash, int code, String msg, UserInfo userInfo);
	}

	// --------------------------------------------------------
	/**
	 * http 异步 调用
	 * 
	 * @param context
	 * @param userName
	 * @param password
	 */
	public void Request(Context context, String userName, String password) {

		mContext = context;
		ParamUp mParamUp = new ParamUp();

		mParamUp.cookieAction = 1;
		mParamUp.type = "login";
		mParamUp.contentType = 0;
		// The body is built before the timer starts; if building fails, content is null, as
		// returned by MakeJsonContentParam.
		mParamUp.content = MakeJsonContentParam(userName, password);

		startTimeoutHandler();
		// Each Request replaces httpApp, so only the latest login attempt can be cancelled.
		httpApp = new HttpApp(mContext);
		httpApp.AppRequestBegin(mParamUp, new HttpApp.AppOnRstListenerRegister() {
			public int AppRstListenerRegister(ParamDown rst) {
				// Removing the timer before handling keeps a timely response from also being
				// reported as a timeout.
				stopTimeoutHandler();
				RequestHandle(rst);
				return 0;
			}
		});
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
	 * 用于 上行的参数转成json字符串
	 */
	private String MakeJsonContentParam(String userName, String password) {

		// Starts as null, so a JSONException while building the body makes this method return
		// null, not an empty string.
		String jsonContent = null;

		try {
			JSONObject jsonObj = new JSONObject();

			jsonObj.put("username", userName);
			jsonObj.put("password", password);
			// putCommonParam works on the same object before toString, so whatever it adds is
			// included in the posted content.
			HttpApp.putCommonParam(jsonObj);

			jsonContent = jsonObj.toString();

			// the content carries the password, so only the marker is logged
			Log.d(TAG, "-----------------HttpPost");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonContent;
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
				// On a null response userInfo is passed as null, so listeners must check it before
				// use.
				mListener.OnResultHandle("", -1, "", null);
			}
		} else { // 请求服务器回调成功

			String jsonResult = rst.result;

			// 变量定义
			String hash = "";
			int code = -1;
			String msg = "";
			UserInfo userInfo = null;

			// json字符串解析为json对象

			Log.d(TAG, "-----------------HttpResponse");
			Log.d(TAG, jsonResult);

			// If the body is not valid JSON, the listener gets hash "", code -1, msg "" and a null
			// userInfo.
			try {
				JSONObject jsonObj = new JSONObject(jsonResult);

				code = JSONUtil.getInt(jsonObj, "code", -1);
				msg = JSONUtil.getString(jsonObj, "msg", "");
				hash = JSONUtil.getString(jsonObj, "hash", "");
				// UserInfo is built from the whole top-level response object, not from a nested
				// field.
				userInfo = new UserInfo(jsonObj, "s");

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// 回调函数使用，可根据情况来处理
			if (mListener != null) {
				mListener.OnResultHandle(hash, code, msg, userInfo);
			}
		}
	}

	/**
	 * 设置返回结果
	 * 
	 * @param listener
	 */
	public void SetOnResultListener(onLoginListener listener) {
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
		// -1 keeps the default timeout; any other value, for example 10000, is used as a 10000 ms
		// delay from the next Request.
		mTimetoutDelay = delaytime == -1 ? EcorporationParam.HTTP_DEFAULT_TIMEOUT : delaytime;
	}

	private void startTimeoutHandler() {
		if (mTimeoutHandler != null) {
			// Clearing any pending post first keeps a single timeout queued per instance.
			mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
			mTimeoutHandler.postDelayed(mTimeoutRunnable, mTimetoutDelay);
		}
	}

	private void stopTimeoutHandler() {
		mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
	}
}
