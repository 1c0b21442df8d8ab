/*
 * Fetches news items of a requested kind and hands them to a listener as Ads entries with the
 * reply code and message. Request places the caller's type string in a small JSON body, arms a
 * timeout on the Handler and starts HttpApp under the type in TAG. The reply callback disarms the
 * timeout before RequestHandle parses the list. If the timeout fires first and a timeout listener
 * is set, the request is cancelled and that listener is notified. Set both listeners before
 * Request, since they are read only when the callbacks run.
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
 * 获取新闻数据，按参数type区分新闻类型
 */
public class GetNews {
    /**
     * Used as ParamUp.type as well as the log tag, so it decides which request the server handles.
     */
    private String TAG = "get_news";
    private HttpApp httpApp;
    private Context mContext;
    private onGetNewsListener mListener = null;
    private HttpTimeoutListener mTimeoutListener = null;
    private int mTimetoutDelay = EcorporationParam.HTTP_DEFAULT_TIMEOUT; // 默认30秒
    private Handler mTimeoutHandler = new Handler();
    /**
     * Does nothing unless SetOnTimeoutListener has been called with a listener.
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
    public interface onGetNewsListener{
        /**
         * Its return value is not read by RequestHandle.
         */
        int OnResultHandle(int rstCode, String rstMsg, List<Ads> ads);
    }

    /**
     * 请求函数
     * @param context           上下文
     *
     * @param typeString            新闻类型
     */
    public void Request(Context context, String typeString){
        mContext = context;
        ParamUp mParamUp = new ParamUp();
        mParamUp.cookieAction = 2;
        mParamUp.type = TAG;
        mParamUp.contentType = 0;
        // The news kind travels in the body while ParamUp.type stays fixed to TAG; for example, a
        // typeString of "1" produces the content {"type":"1"}.
        mParamUp.content = MakeJsonContentParam(typeString);
        // Started before the call so that a reply coming back at once still finds a timer to
        // cancel.
        startTimeoutHandler();
        httpApp = new HttpApp(mContext);
        httpApp.AppRequestBegin(mParamUp, new HttpApp.AppOnRstListenerRegister() {
            @Override
            public int AppRstListenerRegister(ParamDown rst) {
                // Removed first so the timeout cannot fire after a reply and then cancel or report
                // it.
                stopTimeoutHandler();
                RequestHandle(rst);
                return 0;
            }
        });
    }

    /**
     * Json内容封装
     * @param typeString            新闻类型
     * @return
     */
    private String MakeJsonContentParam(String typeString){
        String jsonContent = "";
        //拼装数据（内容，非加密）
        try {
            //约定参数
            JSONObject param = new JSONObject();
            param.put("type", typeString);
            jsonContent = param.toString();	//返回json字符串（非加密）
        } catch (JSONException e) {
            // On a JSONException the empty string set above is sent instead of a body.
            e.printStackTrace();
        }
        // 日志信息
        Log.d(TAG,"-----------------Request");
        Log.d(TAG,jsonContent);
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
                // A null result is reported as code -1, an empty message and an empty list.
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
                // The list field is read as text with "[]" as the fallback and parsed again, so a
                // reply without list gives an empty array.
                JSONArray jsonArray = new JSONArray(JSONUtil.getString(jsonObj, "list", "[]"));
                lists = Ads.constructArrayList(jsonArray);
            }catch (JSONException e) {
                // Parse failures keep any code and message already read and deliver the empty list
                // created above.
                e.printStackTrace();
            }
            if(mListener != null){
                mListener.OnResultHandle(rstCode, rstMsg, lists);
            }
        }
    }

    public void SetOnResultListener(onGetNewsListener listener){
        this.mListener = listener;
    }

    public void SetOnTimeoutListener(HttpTimeoutListener listener, int delay){
        this.mTimeoutListener = listener;
        // A delay of -1 selects the default; any other value is used as milliseconds.
        this.mTimetoutDelay = (delay == -1) ? EcorporationParam.HTTP_DEFAULT_TIMEOUT : delay;
    }

    private void startTimeoutHandler(){
        if(this.mTimeoutHandler != null){
            // Clears a pending timeout first so repeated requests share one countdown rather than
            // several.
            mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
            mTimeoutHandler.postDelayed(mTimeoutRunnable, this.mTimetoutDelay);
        }
    }

    private void stopTimeoutHandler(){
        // Has no effect when no timeout is pending, which is why the timeout task can call it on
        // itself after it has fired.
        mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
    }
}
