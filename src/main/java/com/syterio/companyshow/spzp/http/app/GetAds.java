/*
 * Fetches the advertisement list with a "get_ads" request and reports code, msg and a list of Ads
 * to a listener. Request arms a Handler timeout, then starts the HttpApp call. Its response
 * callback disarms the timeout and passes the result to RequestHandle for parsing. If the timeout
 * fires first and a timeout listener is set, the request is cancelled and that listener is
 * notified. The timeout delay must be set before Request, since it is read when the timer is
 * armed.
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

public class GetAds {
	private HttpApp httpApp;
    private Context mContext;
    private String TAG = "get_ads";
    
	public interface onGetAdsListener {
		/**
		 * The returned int is ignored by this class.
		 */
		public int OnResultHandle(int code, String msg, List<Ads> lists);
	}
	
    private onGetAdsListener mListener = null;
    
    private HttpTimeoutListener mTimeoutListener = null;
    private int mTimetoutDelay = EcorporationParam.HTTP_DEFAULT_TIMEOUT;
    /**
     * Created without arguments, so it uses the Looper of the thread that constructs GetAds, and
     * that thread must have one.
     */
    private Handler mTimeoutHandler = new Handler();
    
    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Without a timeout listener, the timer firing has no effect and the request
            // continues.
            if (mTimeoutListener != null) {
                RequestCancel();
            	mTimeoutListener.OnTimeoutHandle();
            	stopTimeoutHandler();
            }
        }
    };
    
	public void Request(Context context) {
		mContext = context;
		ParamUp mParamUp = new ParamUp();
		mParamUp.cookieAction = 2; 		
        mParamUp.type = "get_ads";
        mParamUp.contentType = 0; 
        mParamUp.content = MakeJsonContentParam();
        // The timer starts before HttpApp is built, so setup time counts toward the timeout.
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
	
	/**
	 * The request body is always an empty string.
	 */
	private String MakeJsonContentParam() {
		String result = "";
		return result;
	}

	 public void RequestCancel() {
	    if (httpApp != null) { 
            httpApp.AppRequestCancel();
        }
	}
	
	private void RequestHandle(final ParamDown rst) {
		// A null response gives code -1, an empty msg and an empty list, never null.
		if (rst == null) {
			if (mListener != null) {
        		mListener.OnResultHandle(-1, "",  new ArrayList<Ads>());
        	}
		} else {
    		String jsonResult = rst.result;
    		int code = -1;
    		String msg = "";
    		List<Ads> lists = new ArrayList<Ads>();
    		
    		Log.d(TAG, "-----------------HttpResponse");
    		Log.d(TAG, jsonResult);
    		// If parsing fails, values read before the failure are kept, and lists stays the empty
    		// list created above.
    		try {
	    		JSONObject jsonObj = new JSONObject(jsonResult);
	    		code = JSONUtil.getInt(jsonObj, 
	    				"code", 
	    				-1); 
	    		msg = JSONUtil.getString(jsonObj, 
	    				"msg", 
	    				"");
	    		// The "list" entry is read as a string with "[]" passed as the fallback, then
	    		// parsed again as a JSONArray.
	    		JSONArray jsonArray = new JSONArray(
	    				JSONUtil.getString(jsonObj,
	    						"list",
	    						"[]"));
	    		lists = Ads.constructArrayList(jsonArray);
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
    		if (mListener != null) {
        		mListener.OnResultHandle(code,  msg, lists);
        	}
		}
	}

    public void SetOnResultListener(onGetAdsListener listener) {
        mListener = listener;
    }

    public void SetOnTimeoutListener(HttpTimeoutListener listener, int timeoutDelay) {
        mTimeoutListener = listener;
        // -1 means EcorporationParam.HTTP_DEFAULT_TIMEOUT; other values are milliseconds.
        mTimetoutDelay = (timeoutDelay == -1)? EcorporationParam.HTTP_DEFAULT_TIMEOUT:timeoutDelay;
    }
    
    private void startTimeoutHandler() {
    	if (mTimeoutHandler != null) {
    		// Removing any pending run first keeps a single timer when Request is called again.
    		mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
	    	mTimeoutHandler.postDelayed(mTimeoutRunnable, mTimetoutDelay);
    	}
    }
    
    private void stopTimeoutHandler() {
        mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
    }
}
