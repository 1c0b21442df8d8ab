/*
 * Fetches the news-type list from the server and hands it to a listener as NewsTypeEntity objects.
 * Request builds a ParamUp whose type is TAG and whose content is empty, arms a one-shot timeout
 * on mTimeoutHandler, then starts an HttpApp call. The HttpApp callback stops the timer and passes
 * the ParamDown to RequestHandle, which turns it into a code, a message and a list for mListener.
 * The listener fields are read only when a result or timeout arrives, not when Request is called.
 */
package com.syterio.companyshow.spzp.http.app;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.syterio.companyshow.spzp.beans.NewsTypeEntity;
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

public class GetNewsType {
	/**
	 * TAG is both the log tag and the request type put into ParamUp.type, so changing it changes
	 * what is requested.
	 */
	private String TAG = "get_news_type";
	private Context mContext;
	private HttpApp httpApp;

	private onGetNewsTypeListener mListener = null;
	private HttpTimeoutListener mTimeoutListener = null;
	private int mTimetoutDelay = EcorporationParam.HTTP_DEFAULT_TIMEOUT;
	/**
	 * A Handler built with no arguments binds to the Looper of the thread that creates this
	 * object, so the object must be built on a thread that has one; the timeout runnable then runs
	 * on that thread.
	 */
	private Handler mTimeoutHandler = new Handler();
	private Runnable mTimeoutRunnable = new Runnable() {
		@Override
		public void run() {
			// With no timeout listener set, the timer fires and does nothing, and the request
			// keeps running.
			if (mTimeoutListener != null) {
				// The current HttpApp call is cancelled before the listener is told about the
				// timeout.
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
	public static interface onGetNewsTypeListener {
		public int OnResultHandle(int code, String msg, List<NewsTypeEntity> lists);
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

		// The timer is armed before the HttpApp is created, so the delay covers the whole call.
		startTimeoutHandler();
		// Each Request replaces httpApp, so RequestCancel can only reach the most recent call.
		httpApp = new HttpApp(mContext);
		httpApp.AppRequestBegin(mParamUp, new HttpApp.AppOnRstListenerRegister() {
			public int AppRstListenerRegister(ParamDown rst) {
				// The timer is stopped before the result is handled, so a response that arrives in
				// time does not also go down the timeout path.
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

		// This request sends no parameters; the empty string becomes the ParamUp content.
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
		// A null ParamDown means no response came back; the listener still gets code -1, an empty
		// message and an empty list rather than null.
		if (rst == null) { // 请求服务器回调失败

			if (mListener != null) {
				mListener.OnResultHandle(-1, "", new ArrayList<NewsTypeEntity>());
			}
		} else { // 请求服务器回调成功

			String jsonResult = rst.result;
			// 变量定义
			int code = -1;
			String msg = "";
			List<NewsTypeEntity> lists = new ArrayList<NewsTypeEntity>();;

			// json字符串解析为json对象
			Log.d(TAG, "-----------------HttpResponse");
			Log.d(TAG, jsonResult);
			// If the body is not valid JSON, parsing throws, code stays -1, msg stays "" and the
			// list stays empty, and the listener is still called with those values.
			try {
				JSONObject jsonObj = new JSONObject(jsonResult);

				// 如果存在其他字段，可使用 getString getInt 等等方法
				code = JSONUtil.getInt(jsonObj, "code", -1);
				msg = JSONUtil.getString(jsonObj, "msg", "");
				// The list is fetched as a string with "[]" as the default and parsed again, so a
				// missing "list" key gives an empty array.
				JSONArray jsonArray = new JSONArray(JSONUtil.getString(jsonObj, "list", "[]"));
				lists = NewsTypeEntity.constructArrayList(jsonArray);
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
	public void SetOnResultListener(onGetNewsTypeListener listener) {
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
		// A delay of -1 selects the default timeout; any other value, for example 5000, is passed
		// to postDelayed as 5000 ms. The new delay takes effect at the next Request.
		mTimetoutDelay = delaytime == -1 ? EcorporationParam.HTTP_DEFAULT_TIMEOUT : delaytime;
	}

	// --------------------------------------------------------
	private void startTimeoutHandler() {
		if (mTimeoutHandler != null) {
			// Removing any pending runnable before posting keeps at most one timeout queued, so
			// calling Request again restarts the countdown.
			mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
			mTimeoutHandler.postDelayed(mTimeoutRunnable, mTimetoutDelay);
		}
	}

	// --------------------------------------------------------
	private void stopTimeoutHandler() {
		mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
	}
}
