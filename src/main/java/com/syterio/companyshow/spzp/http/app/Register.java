/*
 * Registers a new account by posting a username and password and reports the server's hash, code,
 * message and user record to a listener. Request builds a ParamUp of type "register" with
 * cookieAction 1, arms a one-shot timeout on mTimeoutHandler and starts an HttpApp call. The
 * HttpApp callback removes the timer and hands the ParamDown to RequestHandle, which parses it
 * into values for mListener. A timeout with a listener set cancels the call and notifies that
 * listener instead; the flow matches Login except for the request type.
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

public class Register {
	String TAG = "Register";
	private Context mContext;
	private HttpApp httpApp;

	onRegisterListener mListener = null;
	private HttpTimeoutListener mTimeoutListener = null;
	private int mTimetoutDelay = EcorporationParam.HTTP_DEFAULT_TIMEOUT;
	/**
	 * Bound to the Looper of the creating thread, so Register must be constructed where a Looper
	 * exists, and the timeout runs on that thread.
	 */
	private Handler mTimeoutHandler = new Handler();
	private Runnable mTimeoutRunnable = new Runnable() {
		@Override
		public void run() {
			// If no timeout listener was set, the timer fires without cancelling or reporting.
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
	public static interface onRegisterListener {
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
		mParamUp.type = "register";
		mParamUp.contentType = 0;
		// A null content can reach ParamUp here if building the JSON body failed.
		mParamUp.content = MakeJsonContentParam(userName, password);

		startTimeoutHandler();
		// Every Request creates a new HttpApp and overwrites the field, so cancelling reaches only
		// the latest registration attempt.
		httpApp = new HttpApp(mContext);
		httpApp.AppRequestBegin(mParamUp, new HttpApp.AppOnRstListenerRegister() {
			public int AppRstListenerRegister(ParamDown rst) {
				// The timer is removed before the result is processed, so one call is not reported
				// both as a result and as a timeout.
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

		// Null is what the caller receives if any put below throws.
		String jsonContent = null;

		try {
			JSONObject jsonObj = new JSONObject();

			jsonObj.put("username", userName);
			jsonObj.put("password", password);
			// putCommonParam is applied to the same object before it is serialised, so anything it
			// adds is sent with the credentials.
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
				// On a null response the listener gets an empty hash, code -1 and a null userInfo,
				// which callers must check.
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
			
			// A parse failure leaves the defaults in place: hash "", code -1, msg "" and userInfo
			// null.
			try {
				JSONObject jsonObj = new JSONObject(jsonResult);

				code = JSONUtil.getInt(jsonObj, "code", -1);
				msg = JSONUtil.getString(jsonObj, "msg", "");
				hash = JSONUtil.getString(jsonObj, "hash", "");
				// The user record is read from the top-level response object, alongside code, msg
				// and hash.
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
	public void SetOnResultListener(onRegisterListener listener) {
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
		// A delay of -1 picks the default timeout; for example, 6000 makes the next Request time
		// out after 6000 ms.
		mTimetoutDelay = delaytime == -1 ? EcorporationParam.HTTP_DEFAULT_TIMEOUT : delaytime;
	}

	private void startTimeoutHandler() {
		if (mTimeoutHandler != null) {
			// Any pending timeout is removed before posting, so a second Request restarts the
			// countdown.
			mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
			mTimeoutHandler.postDelayed(mTimeoutRunnable, mTimetoutDelay);
		}
	}

	private void stopTimeoutHandler() {
		mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
	}
}
