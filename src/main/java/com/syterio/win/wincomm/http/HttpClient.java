/*
 * Runs one HTTP POST through HttpPlatform on an AsyncTask and hands the result to the listener on
 * the main thread. The listener is a single field, so if Begin is called again before the first
 * request finishes, both results go to the newer listener.
 */
package com.syterio.win.wincomm.http;

import android.os.AsyncTask;

/**
 * 客户端请求，用于网络异步请求
 * */
public class HttpClient {

	public interface OnRstListenerRegister {
		/**
		 * 返回异步请求后的结果监听接口
		 * 
		 * @param result
		 *            -返回的结果，请求失败时为null
		 * */
		public int RstListenerRegister(ParamDown result);
	}

	private HttpPlatform mHttpPlatform;
	private OnRstListenerRegister mOnRstListenerRegister = null;
	private AsyncRequest mRequest;

	public HttpClient() {
		mHttpPlatform = new HttpPlatform();
	}

	/**
	 * 请求最新的网络URL资源
	 * */
	public void HttpClientBegin(ParamUp httpupContent,
			OnRstListenerRegister onRstListenerRegister) {
		mOnRstListenerRegister = onRstListenerRegister;
		mRequest = new AsyncRequest();
		// An AsyncTask can run only once, so every request creates a new one.
		mRequest.execute(httpupContent);
	}

	/**
	 * 取消当前异步请求，已取消的请求不再回调
	 * */
	public void HttpClientCancel() {
		if (mRequest != null) {
			// true also interrupts the worker thread if the post is already running.
			mRequest.cancel(true);
		}
	}

	private class AsyncRequest extends AsyncTask<ParamUp, Void, ParamDown> {

		@Override
		protected ParamDown doInBackground(ParamUp... httpupContent) {
			// Only the first ParamUp is used.
			return mHttpPlatform.HttpPost(httpupContent[0]);
		}

		@Override
		protected void onPostExecute(ParamDown result) {
			if (mOnRstListenerRegister != null) {
				mOnRstListenerRegister.RstListenerRegister(result);
			}
		}
	}
}
