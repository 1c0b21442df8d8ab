/*
 * Sends user feedback text to the server as a "feedback" request and reports the parsed result to
 * a listener. Request builds the JSON body, arms a timeout on a Handler and starts the HttpApp
 * call. The response callback disarms the timeout and hands the result to RequestHandle, which
 * parses code, msg, hash and a UserInfo. If the timeout fires first and a timeout listener is set,
 * the request is cancelled and that listener is told instead. Listeners should be set before
 * Request, because the delay is read when the timer is armed.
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

public class Feedback {
    
	private HttpApp httpApp;
    private Context mContext;
    String TAG = "Feedback";
    
	public interface onFeedbackListener {
		/**
		 * The returned int is ignored by this class.
		 */
		public int OnResultHandle(String hash, int code, String msg, UserInfo userInfo);
	}
	
    onFeedbackListener mListener = null;
    
    private HttpTimeoutListener mTimeoutListener = null;
    private int mTimetoutDelay = EcorporationParam.HTTP_DEFAULT_TIMEOUT;
    /**
     * Built with no arguments, so it posts to the Looper of the thread that creates Feedback, and
     * that thread must have one.
     */
    private Handler mTimeoutHandler = new Handler();
    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // With no timeout listener set the timer firing does nothing, and the request keeps
            // running.
            if (mTimeoutListener != null) {
                RequestCancel();
            	mTimeoutListener.OnTimeoutHandle();
            	stopTimeoutHandler();
            }
        }
    };
    
	public void Request(Context context, String content) {
		mContext = context;
		ParamUp mParamUp = new ParamUp();
		// cookieAction 1 here, while the ad and business requests use 2.
		mParamUp.cookieAction = 1;
        mParamUp.type = "feedback";
        mParamUp.contentType = 0; 
        mParamUp.content = MakeJsonContentParam(content);
        
        // Armed before HttpApp is created, so the delay also covers setup time.
        startTimeoutHandler();
		httpApp = new HttpApp(mContext);
		httpApp.AppRequestBegin(mParamUp, 
    			new HttpApp.AppOnRstListenerRegister() {					
    				@Override
    				public int AppRstListenerRegister(ParamDown rst) {
    					stopTimeoutHandler();
    					RequestHandle(rst);
    					return 0;
    				}
    			});
	}
	
	public void RequestCancel() {
	     if (httpApp != null) { 
	         httpApp.AppRequestCancel();
	     }
	}
	
	/**
	 * Wraps the text under "content" and adds the shared fields from HttpApp.putCommonParam;
	 * returns null if building the JSON fails.
	 */
	private String MakeJsonContentParam(String content) {
		String param = null;
		try {
			JSONObject json = new JSONObject();
			json.put("content", content);
			HttpApp.putCommonParam(json);
    		param =json.toString();    		
    		Log.d(TAG, "-----------------HttpPost");
    		Log.d(TAG, param);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return param;
	}
	
	private void RequestHandle(final ParamDown rst) {
		// A null response reports code -1, empty hash and msg, and a null UserInfo.
		if (rst == null) {
			if (mListener != null) {
        		mListener.OnResultHandle("", -1, "", null);
        	}
		} else {
    		String jsonResult = rst.result;
    		String hash = "";
    		int code = -1;
    		String msg = "";
    		UserInfo userInfo = null;
    		Log.d(TAG, "-----------------HttpResponse");
    		Log.d(TAG, jsonResult);
    		// Fields parsed before a JSONException keep their values and the rest keep their
    		// defaults; invalid JSON still gives code -1 and a null UserInfo.
    		try {
	    		JSONObject jsonObj = new JSONObject(jsonResult);
	    		code = JSONUtil.getInt(jsonObj, 
	    				"code", 
	    				-1); 
	    		msg = JSONUtil.getString(jsonObj, 
	    				"msg", 
	    				"");
	    		hash = JSONUtil.getString(jsonObj,
	    				"hash",
	    				"");
	    		userInfo = new UserInfo(jsonObj, "s");
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
    		if (mListener != null) {
        		mListener.OnResultHandle(hash, code,  msg, userInfo);
        	}
		}
	}

    public void SetOnResultListener(onFeedbackListener listener) {
        mListener = listener;
    }

    public void SetOnTimeoutListener(HttpTimeoutListener listener, int timeoutDelay) {
        mTimeoutListener = listener;
        // -1 selects EcorporationParam.HTTP_DEFAULT_TIMEOUT; any other value is used as the delay
        // in milliseconds.
        mTimetoutDelay = (timeoutDelay == -1)? EcorporationParam.HTTP_DEFAULT_TIMEOUT:timeoutDelay;
    }
    
    private void startTimeoutHandler() {
    	if (mTimeoutHandler != null) {
	    	// Clearing a pending run first means a repeated Request restarts the timer instead of
	    	// leaving two.
	    	mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
	    	mTimeoutHandler.postDelayed(mTimeoutRunnable, mTimetoutDelay);
    	}
    }
    
    private void stopTimeoutHandler() {
        mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
    }
}
