/*
 * Fetches the list of cooperating units as Ads entries and passes them, with the reply code and
 * message, to a listener. Request sends an empty content string under the type held in TAG, starts
 * a timeout on the Handler and launches HttpApp. The reply callback stops that timeout before
 * RequestHandle parses the list. When the timeout runs first and a timeout listener exists, the
 * request is cancelled and the timeout listener is called. Listeners are read only when the
 * callbacks run, so they should be set before Request.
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

/**
 * 获取合作单位列表
 */
public class GetCooperations {
    /**
     * Also the value of ParamUp.type, which selects the server request.
     */
    private String TAG = "get_cooperations";
    private HttpApp httpApp;
    private Context mContext;
    private onGetCooperationsListener mListener = null;
    private HttpTimeoutListener mTimeoutListener = null;
    private int mTimetoutDelay = EcorporationParam.HTTP_DEFAULT_TIMEOUT; // 默认30秒
    private Handler mTimeoutHandler = new Handler();
    /**
     * Cancels and then notifies only when a timeout listener is set; otherwise the expiry is
     * silent.
     */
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
    public interface onGetCooperationsListener{
        /**
         * RequestHandle discards the int this returns.
         */
        int OnResultHandle(int rstCode, String rstMsg, List<Ads> ads);
    }

    /**
     * 请求函数
     * @param context           上下文
     *
     */
    public void Request(Context context){
        mContext = context;
        ParamUp mParamUp = new ParamUp();
        mParamUp.cookieAction = 2;
        mParamUp.type = TAG;
        mParamUp.contentType = 0;
        mParamUp.content = MakeJsonContentParam();
        // Started before AppRequestBegin so the countdown covers the whole call, including a reply
        // delivered immediately.
        startTimeoutHandler();
        httpApp = new HttpApp(mContext);
        httpApp.AppRequestBegin(mParamUp, new HttpApp.AppOnRstListenerRegister() {
            @Override
            public int AppRstListenerRegister(ParamDown rst) {
                // Stopped first so a late timeout cannot cancel an answered request or also notify
                // the timeout listener.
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
        // No parameters are put here, so the content sent is an empty string.
        String jsonContent = "";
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
     * @param rst           返回结果
     */
    private void RequestHandle(ParamDown rst){
        if(rst == null)
        {
            if(mListener != null){
                // A missing result becomes code -1, an empty message and an empty list, never
                // null.
                mListener.OnResultHandle(-1, "", new ArrayList<Ads>());
            }
        }
        else
        {
            // JSON内容解析
            String jsonResult = rst.result;
            int rstCode = -1;
            String rstMsg = "";
            // 实体类解析
            List<Ads> lists = new ArrayList<Ads>();
            // 日志信息
            Log.d(TAG,"-----------------HttpResponse");
            Log.d(TAG,jsonResult);
            try{
                JSONObject jsonObj = new JSONObject(jsonResult);
                rstCode = JSONUtil.getInt(jsonObj, "code", -1);
                rstMsg = JSONUtil.getString(jsonObj, "msg", "");
                // The list field is read as a string with "[]" as the fallback and parsed again,
                // so a reply without list yields an empty JSON array rather than an exception.
                JSONArray jsonArray = new JSONArray(JSONUtil.getString(jsonObj, "list", "[]"));
                lists = Ads.constructArrayList(jsonArray);
            }catch (JSONException e) {
                e.printStackTrace();
            }
            if(mListener != null){
                mListener.OnResultHandle(rstCode, rstMsg, lists);
            }
        }
    }

    public void SetOnResultListener(onGetCooperationsListener listener){
        this.mListener = listener;
    }

    public void SetOnTimeoutListener(HttpTimeoutListener listener, int delay){
        this.mTimeoutListener = listener;
        // -1 means use the default delay; other values go to postDelayed as milliseconds.
        this.mTimetoutDelay = (delay == -1) ? EcorporationParam.HTTP_DEFAULT_TIMEOUT : delay;
    }

    private void startTimeoutHandler(){
        if(this.mTimeoutHandler != null){
            // Clears any pending timeout so repeated Request calls keep a single countdown.
            mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
            mTimeoutHandler.postDelayed(mTimeoutRunnable, this.mTimetoutDelay);
        }
    }

    private void stopTimeoutHandler(){
        mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
    }
}
