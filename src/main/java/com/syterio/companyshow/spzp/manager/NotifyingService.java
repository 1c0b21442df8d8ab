/*
 * Runs a polling loop for as long as the service is alive. onCreate sends the first request at
 * once. Each reply is parsed into an AllMessgeEntity and handed to AllMsgListManage, and then the
 * next request is sent with the delay h. Only one request is outstanding at a time, because each
 * new one starts from the previous reply's callback. dataLine and h are read from AllMsgListManage
 * every time a request is sent, so what setManageMsg stores there shapes the next poll.
 */
package com.syterio.companyshow.spzp.manager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.syterio.companyshow.spzp.beans.AllMessage;
import com.syterio.companyshow.spzp.beans.AllMessgeEntity;
import com.syterio.companyshow.spzp.http.logic.RequestType;
import com.syterio.companyshow.spzp.http.logic.RespondType;
import com.syterio.win.wincomm.http.HttpApp;
import com.syterio.win.wincomm.http.HttpClientAllMsg;
import com.syterio.win.wincomm.http.ParamDown;
import com.syterio.win.wincomm.http.ParamUp;
import com.syterio.win.winutil.JSONUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息轮询服务：每隔服务器给出的h秒请求一次getmessages，结果交给AllMsgListManage处理，直到服务停止
 */
public class NotifyingService extends Service {
	private static final String TAG = "NotifyingService";

	/**
	 * 有轮询请求正在进行
	 */
	public static boolean isLine = false;

	private HttpClientAllMsg mHttpClient;
	private AllMsgListManage mMsgListManage;
	private boolean isRunning = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Prepares the sound manager for this service. onDestroy releases it, so the two calls
		// must stay paired.
		SoundManager.getInstance(this);
		mMsgListManage = AllMsgListManage.getInstance();
		mHttpClient = new HttpClientAllMsg();
		isRunning = true;
		request(0);
	}

	@Override
	public void onDestroy() {
		// isRunning is cleared before cancelling, so a reply already on its way does not start
		// another poll after the service has stopped.
		isRunning = false;
		mHttpClient.HttpClientCancel();
		SoundManager.release();
		super.onDestroy();
	}

	/**
	 * 延迟dataTime秒后请求新消息
	 */
	private void request(int dataTime) {
		ParamUp paramUp = new ParamUp();
		paramUp.cookieAction = 2;
		paramUp.type = HttpApp.GetURLFromType(RequestType.getAllMessages);
		paramUp.contentType = 0;
		// The first call passes 0, so the first poll is not delayed.
		paramUp.dataTime = dataTime;
		try {
			JSONObject param = new JSONObject();
			// dataLine is read from AllMsgListManage when the request is built, so it always
			// reflects the latest stored reply.
			param.put(RespondType.DATALINE, mMsgListManage.dataLine);
			HttpApp.putHashParam(param);
			HttpApp.putCommonParam(param);
			paramUp.content = param.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mHttpClient.HttpClientBegin(paramUp, new HttpClientAllMsg.OnRstListenerRegister() {
			@Override
			public int RstListenerRegister(ParamDown result) {
				// A reply that arrives after onDestroy is dropped. Because request is not called
				// again, the loop ends.
				if (isRunning) {
					handleResult(result);
					// The next poll is scheduled even when the reply was null or failed to parse,
					// so network errors do not stop polling.
					request(mMsgListManage.h);
				}
				return 0;
			}
		});
	}

	private void handleResult(ParamDown result) {
		// A null result means the request failed. Nothing is updated, and the stored dataLine and
		// h stay as they were.
		if (result == null) {
			return;
		}
		Log.d(TAG, result.result);
		try {
			JSONObject jsonObj = new JSONObject(result.result);
			JSONArray jsonArray = new JSONArray(JSONUtil.getString(jsonObj, RespondType.LIST, "[]"));
			List<AllMessage> list = AllMessage.constructArrayList(jsonArray);
			// Missing fields fall back to the current dataLine and h. With h at 10 and no "h" in
			// the reply, the next request again waits 10.
			AllMessgeEntity entity = new AllMessgeEntity(list,
					JSONUtil.getInt(jsonObj, RespondType.RESULT_CODE, RespondType.RESULT_CODE_NULL),
					JSONUtil.getString(jsonObj, RespondType.MESSAGE, RespondType.MESSAGE_NULL),
					JSONUtil.getDouble(jsonObj, RespondType.DATALINE, mMsgListManage.dataLine),
					JSONUtil.getInt(jsonObj, "h", mMsgListManage.h));
			mMsgListManage.setManageMsg(entity, this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
