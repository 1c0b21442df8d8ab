/*
 * Fetches contact details from the server and hands them to a listener as a Contact. Request
 * builds a ParamUp whose type is the tag and whose content is empty, arms a delayed timeout task
 * on the Handler, then starts the HttpApp call. The response callback first disarms the timeout
 * and then parses the reply in RequestHandle. If the timeout fires first and a timeout listener is
 * set, the request is cancelled and that listener is told instead. Both listeners must be
 * registered before Request for their callbacks to be used.
 */
package com.syterio.companyshow.spzp.http.app;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.syterio.companyshow.spzp.beans.Contact;
import com.syterio.win.wincomm.http.HttpApp;
import com.syterio.companyshow.spzp.http.logic.HttpTimeoutListener;
import com.syterio.companyshow.spzp.param.EcorporationParam;
import com.syterio.win.wincomm.http.ParamDown;
import com.syterio.win.wincomm.http.ParamUp;
import com.syterio.win.winutil.JSONUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取联系方式
 */
public class GetContactInfo {
    /**
     * Doubles as the log tag and as the request type sent in ParamUp.type, so changing it changes
     * which request the server receives.
     */
    private String TAG = "get_contact_info";
    private HttpApp httpApp;
    private Context mContext;
    private onGetContactInfoListener mListener = null;
    private HttpTimeoutListener mTimeoutListener = null;
    private int mTimetoutDelay = EcorporationParam.HTTP_DEFAULT_TIMEOUT; // 默认30秒
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * this object, and that thread must have a Looper.
     */
    private Handler mTimeoutHandler = new Handler();
    /**
     * Does nothing when no timeout listener is set, so without SetOnTimeoutListener a slow request
     * is never cancelled here.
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
    public interface onGetContactInfoListener{
        /**
         * The returned int is not used by RequestHandle.
         */
        int OnResultHandle(int rstCode, String rstMsg, Contact contact);
    }

    /**
     * 请求函数
     * @param context           上下文
     */
    public void Request(Context context){
        mContext = context;
        ParamUp mParamUp = new ParamUp();
        mParamUp.cookieAction = 2;
        mParamUp.type = TAG;
        mParamUp.contentType = 0;
        mParamUp.content = MakeJsonContentParam();
        // Armed before the call starts so the timer also covers a reply that arrives straight
        // away; the callback below removes it.
        startTimeoutHandler();
        // A fresh HttpApp per call replaces the field, so RequestCancel only reaches the most
        // recent request.
        httpApp = new HttpApp(mContext);
        httpApp.AppRequestBegin(mParamUp, new HttpApp.AppOnRstListenerRegister() {
            @Override
            public int AppRstListenerRegister(ParamDown rst) {
                // Disarmed before parsing so the timeout cannot cancel or report a request that
                // has already answered.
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
        String jsonContent = "";
        // 日志信息
        Log.d(TAG,"-----------------HttpRequest");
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
                // A null result is reported as code -1, an empty message and an empty Contact
                // rather than null.
                mListener.OnResultHandle(-1, "", new Contact());
            }
        }
        else
        {
            // JSON内容解析
            String jsonResult = rst.result;
            int rstCode = -1;
            String rstMsg = "";
            // 实体类解析
            Contact apps = new Contact();
            // 日志信息
            Log.d(TAG,"-----------------HttpResponse");
            Log.d(TAG,jsonResult);

            // On a JSONException the code and message read so far are kept and the listener still
            // gets a Contact. For example, a reply with code 200 and an empty list array makes
            // optString(0, "") return "", new JSONObject("") throws, and the listener sees 200
            // with an empty Contact.
            try{
                JSONObject jsonObj = new JSONObject(jsonResult);
                rstCode = JSONUtil.getInt(jsonObj, "code", -1);
                rstMsg = JSONUtil.getString(jsonObj, "msg", "");

                // list数组的第一个元素当作data对象解析
                JSONArray list = jsonObj.optJSONArray("list");
                // Takes the first element of list when that key holds an array, otherwise the data
                // field as a string; either way the text must itself parse as a JSON object.
                String dataString = list != null ? list.optString(0, "") : JSONUtil.getString(jsonObj, "data", "");
                JSONObject jsonArray = new JSONObject(dataString);
                apps = new Contact(jsonArray);
            }catch (JSONException e) {
                e.printStackTrace();
            }
            if(mListener != null){
                mListener.OnResultHandle(rstCode, rstMsg, apps);
            }
        }
    }

    public void SetOnResultListener(onGetContactInfoListener listener){
        this.mListener = listener;
    }

    public void SetOnTimeoutListener(HttpTimeoutListener listener, int delay){
        this.mTimeoutListener = listener;
        // A delay of -1 selects the default; any other value, including 0, is passed to
        // postDelayed as milliseconds.
        this.mTimetoutDelay = (delay == -1) ? EcorporationParam.HTTP_DEFAULT_TIMEOUT : delay;
    }

    private void startTimeoutHandler(){
        if(this.mTimeoutHandler != null){
            // Removing first keeps at most one pending timeout, so calling Request again restarts
            // the countdown instead of stacking tasks.
            mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
            mTimeoutHandler.postDelayed(mTimeoutRunnable, this.mTimetoutDelay);
        }
    }

    private void stopTimeoutHandler(){
        mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
    }
}
