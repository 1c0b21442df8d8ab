/*
 * Loads one Company by id through HttpApp and reports it, or null, to a result listener. Request
 * serialises the id into a JSON body, arms a Handler timeout and starts HttpApp. The HttpApp
 * callback clears the timeout and hands the reply to RequestHandle, which reads "code", "msg" and
 * the "data" object. A timeout that fires first cancels the HttpApp request and calls the timeout
 * listener. The listener and delay must be set before Request, because Request reads them.
 */
package com.syterio.companyshow.spzp.http.app;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.syterio.companyshow.spzp.beans.Company;
import com.syterio.win.wincomm.http.HttpApp;
import com.syterio.companyshow.spzp.http.logic.HttpTimeoutListener;
import com.syterio.companyshow.spzp.param.EcorporationParam;
import com.syterio.win.wincomm.http.ParamDown;
import com.syterio.win.wincomm.http.ParamUp;
import com.syterio.win.winutil.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCompanyDetail {
    private String TAG = "get_company_detail";
    private HttpTimeoutListener mTimeoutListener = null;
    private int mTimetoutDelay = EcorporationParam.HTTP_DEFAULT_TIMEOUT;    //默认30秒超时
    private Handler mTimeoutHandler = new Handler();

    private Runnable mTimeoutRunnable = new Runnable() {

        @Override
        public void run() {
            if (mTimeoutListener != null) {
                RequestCancel();
                mTimeoutListener.OnTimeoutHandle();
                stopTimeoutHandler();
            }
        }

    };

    public interface onGetCompanyDetailListener {
        public int OnResultHandle(int code, String msg, Company company);
    }

    private Context mContext;
    private HttpApp httpApp;
    private onGetCompanyDetailListener mListener = null;

    /**
     * Each call replaces httpApp, so RequestCancel afterwards only reaches this latest request.
     */
    public void Request(Context context, long id) {
        mContext = context;

        ParamUp mParamUp = new ParamUp();
        mParamUp.cookieAction = 2;
        mParamUp.type = TAG;
        mParamUp.contentType = 0;
        mParamUp.content = MakeJsonContentParam(id);

        startTimeoutHandler();

        httpApp = new HttpApp(mContext);
        httpApp.AppRequestBegin(mParamUp, new HttpApp.AppOnRstListenerRegister() {
            @Override
            public int AppRstListenerRegister(ParamDown rst) {
                stopTimeoutHandler();
                RequestHandle(rst);
                return 0;
            }
        });
    }

    /**
     * Builds the body as a single field; for id 42 the content is {"companyId":42}. If building
     * fails, an empty string is sent.
     */
    private String MakeJsonContentParam(long id) {
        String jsonContent = "";

        try {
            JSONObject param = new JSONObject();
            param.put("companyId", id);
            jsonContent = param.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "-----------------Request");
        Log.d(TAG, jsonContent);
        return jsonContent;
    }

    public void RequestCancel() {
        if (httpApp != null) {
            httpApp.AppRequestCancel();
        }
    }

    private void RequestHandle(ParamDown rst) {
        // The listener receives a null Company both here and when parsing fails, so callers must
        // check for null.
        if (rst == null) {
            if (mListener != null) {
                mListener.OnResultHandle(-1, "",
                        null);
            }
        } else {
            String jsonResult = rst.result;
            int code = -1;
            String msg = "";
            Company apps = null;

            Log.d(TAG, "-----------------HttpResponse");
            Log.d(TAG, jsonResult);

            try {
                JSONObject jsonObj = new JSONObject(jsonResult);
                code = JSONUtil.getInt(jsonObj, "code", -1);
                msg = JSONUtil.getString(jsonObj, "msg", "");
                // When "data" is absent the default "" makes the JSONObject constructor throw. The
                // catch then leaves apps null while keeping the code and msg already read, e.g.
                // {"code":0,"msg":"ok"} gives 0, "ok" and null.
                JSONObject jsonArray = new JSONObject(JSONUtil.getString(jsonObj, "data", ""));
                apps = new Company(jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mListener != null) {
                mListener.OnResultHandle(code, msg, apps);
            }
        }
    }

    public void SetOnResultListener(onGetCompanyDetailListener listener) {
        mListener = listener;
    }

    public void SetOnTimeoutListener(HttpTimeoutListener listener, int timeoutDelay) {
        mTimeoutListener = listener;
        // -1 selects the default delay; every other value, even negative, goes to postDelayed
        // unchanged.
        if (timeoutDelay == -1) {
            timeoutDelay = EcorporationParam.HTTP_DEFAULT_TIMEOUT;
        }

        mTimetoutDelay = timeoutDelay;
    }

    private void startTimeoutHandler() {
        // removeCallbacks first so a repeated Request does not leave two timers pending, either of
        // which could cancel the new request.
        if (mTimeoutHandler != null) {
            mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
            mTimeoutHandler.postDelayed(mTimeoutRunnable, mTimetoutDelay);
        }
    }

    private void stopTimeoutHandler() {
        mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
    }
}
