/*
 * Requests the supply list for a given type and reports it to a listener as Ads objects. Request
 * serialises the type into a small JSON body, puts it in a ParamUp typed by TAG, arms a one-shot
 * timeout on mTimeoutHandler and starts an HttpApp call. The HttpApp callback removes the timer
 * and hands the ParamDown to RequestHandle, which extracts code, msg and the list and calls
 * mListener. A timeout with a listener set cancels the call and notifies that listener instead.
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

public class GetSupplyList {
	/**
	 * Sent as ParamUp.type and used as the log tag, so renaming it changes the request that is
	 * made.
	 */
	private String TAG = "get_supply_list";
	private Context mContext;
	private HttpApp httpApp;

	private onGetSupplyListListener mListener = null;
	private HttpTimeoutListener mTimeoutListener = null;
	private int mTimetoutDelay = EcorporationParam.HTTP_DEFAULT_TIMEOUT;
	/**
	 * Created with the creating thread's Looper, so the class must be built on a thread that has
	 * one, and the timeout runs there.
	 */
	private Handler mTimeoutHandler = new Handler();
	private Runnable mTimeoutRunnable = new Runnable() {
		@Override
		public void run() {
			// If no timeout listener was set, the expired timer neither cancels nor reports
			// anything.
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
	public static interface onGetSupplyListListener {
		public int OnResultHandle(int code, String msg, List<Ads> lists);
	}

	// --------------------------------------------------------
	/**
	 * http 异步 调用
	 * 
	 * @param context
	 * @param type
	 */
	public void Request(Context context, int type) {
		mContext = context;
		ParamUp mParamUp = new ParamUp();

		mParamUp.cookieAction = 2;
		mParamUp.type = TAG;
		mParamUp.contentType = 0;
		// The type argument is the only parameter sent; it is serialised into the body before the
		// timer starts.
		mParamUp.content = MakeJsonContentParam(type);

		startTimeoutHandler();
		// Each Request builds a new HttpApp and overwrites the field, so RequestCancel targets
		// only the most recent call.
		httpApp = new HttpApp(mContext);
		httpApp.AppRequestBegin(mParamUp, new HttpApp.AppOnRstListenerRegister() {
			public int AppRstListenerRegister(ParamDown rst) {
				// Stopping the timer before handling prevents a timely result from also triggering
				// the timeout path.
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
	private String MakeJsonContentParam(int type) {

		String jsonContent = "";

		 // For type 3 the body becomes {"type":3}; if put throws, jsonContent stays "" and an
		 // empty body is sent.
		 try { JSONObject jsonObj = new JSONObject(); jsonObj.put("type", type);
		 jsonContent = jsonObj.toString(); } catch (JSONException e) {
		 e.printStackTrace(); }
		 
		 Log.d(TAG, "-----------------Request");
		 Log.d(TAG, jsonContent);
		 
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
				// With no response the listener receives code -1, an empty message and an empty,
				// non-null list.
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
			// Invalid JSON throws before any field is read, so the listener is called with code
			// -1, msg "" and an empty list.
			try {
				JSONObject jsonObj = new JSONObject(jsonResult);

				// 如果存在其他字段，可使用 getString getInt 等等方法
				code = JSONUtil.getInt(jsonObj, "code", -1);
				msg = JSONUtil.getString(jsonObj, "msg", "");
				// The list is read as a string defaulting to "[]" and parsed again, so an absent
				// "list" key yields no items.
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
	public void SetOnResultListener(onGetSupplyListListener listener) {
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
		// -1 means the default timeout; any other value, for example 3000, becomes the delay in ms
		// from the next Request on.
		mTimetoutDelay = delaytime == -1 ? EcorporationParam.HTTP_DEFAULT_TIMEOUT : delaytime;
	}

	// --------------------------------------------------------
	private void startTimeoutHandler() {
		if (mTimeoutHandler != null) {
			// Removing the old post before posting keeps one timeout pending, so a repeated
			// Request restarts the countdown.
			mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
			mTimeoutHandler.postDelayed(mTimeoutRunnable, mTimetoutDelay);
		}
	}

	// --------------------------------------------------------
	private void stopTimeoutHandler() {
		mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
	}
}
