/*
 * Runs one delayed POST off the UI thread. Begin schedules a runnable on a Handler after the
 * request's dataTime seconds; the runnable starts an AsyncTask whose background step calls
 * HttpPlatformMsg.HttpPost, and onPostExecute passes the result to the registered listener on the
 * main thread. NotifyingService.isLine is set true when a request is scheduled and cleared when it
 * completes or is cancelled.
 */
package com.syterio.win.wincomm.http;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.syterio.companyshow.spzp.manager.NotifyingService;

/**
 * 客户端请求，用于网络异步请求
 * */
public class HttpClientAllMsg {
	private String TAG = "ych";

	public interface OnRstListenerRegister {
		/**
		 * 返回异步请求后的结果监听接口
		 * 
		 * @param result
		 *            -返回的结果
		 * */
		public int RstListenerRegister(ParamDown result);
	}

	private ParamDown mDownContent;
	private ParamUp mHttpUpContent;
	private HttpPlatformMsg mHttpPlatform;
	private OnRstListenerRegister mOnRstListenerRegister = null;

	private Handler mRequestHandler;
	private AsyncRequest mRequest;

	// 启动请求
	Runnable mRequestRunnable = new Runnable() {
		@Override
		public void run() {
			mRequest = new AsyncRequest();
			mRequest.execute(mHttpUpContent);
		}
	};

	public HttpClientAllMsg() {
		mHttpPlatform = new HttpPlatformMsg();
		// A no-argument Handler binds to the looper of the constructing thread, so this object
		// must be created on a thread that has a looper, normally the main thread.
		mRequestHandler = new Handler();
	}

	/**
	 * 延迟 dataTime 秒后发起请求
	 * 
	 * @param httpupContent
	 *            请求参数
	 */
	private boolean Begin(ParamUp httpupContent) {
		NotifyingService.isLine = true;
		mHttpUpContent = httpupContent;
		Log.d(TAG, "准备请求！！！！时间间隔是："+mHttpUpContent.dataTime);
		// Seconds become milliseconds: dataTime 5 gives a 5000 ms delay, and 0 runs the request as
		// soon as the handler queue reaches it.
		int dataTime = mHttpUpContent.dataTime *1000;
		mRequestHandler.postDelayed(mRequestRunnable, dataTime);
		return true;
	}
	

	/**
	 * 请求最新的网络URL资源
	 * 
	 * @param httpupContent
	 *            请求参数
	 * @param onRstListenerRegister
	 *            需要传入实现该接口的方法体
	 * */
	public void HttpClientBegin(ParamUp httpupContent,
			OnRstListenerRegister onRstListenerRegister) {
		mOnRstListenerRegister = onRstListenerRegister;
		Begin(httpupContent);
	}

	/**
	 * 取消当前异步请求
	 * */
	public void HttpClientCancel() {
		// Removing the runnable stops a request that is still waiting out its delay; the cancel
		// below covers a task that has already started.
		mRequestHandler.removeCallbacks(mRequestRunnable);
		if (mRequest != null) {
			mRequest.cancel(true);
		}
		NotifyingService.isLine = false;
		Log.d(TAG, "轮询被手动取消！！！！");
	}

	/**
	 * 判断当前请求是否被取消，始终返回假
	 * */
	public boolean IsCancelled() {
		return false;
	}

	/**
	 * 异步网络请求，带例行状态改变
	 * */
	private class AsyncRequest extends AsyncTask<ParamUp, Void, ParamDown> {

		@Override
		protected ParamDown doInBackground(ParamUp... httpupContent) {
			Log.d(TAG, "开始请求！！！！");
				mDownContent = mHttpPlatform.HttpPost(httpupContent[0]);
				return mDownContent;

		}

		@Override
		protected void onPostExecute(ParamDown result) {
			Log.d(TAG, "回调完毕！！！！");
			// result is null when HttpPost hit a transport error, and the listener receives that
			// null as is.
			NotifyingService.isLine = false;
			if (mOnRstListenerRegister != null) {
				mOnRstListenerRegister.RstListenerRegister(result);
			}
		}

	}
}
