package com.syterio.companyshow.spzp.downappmanager.handler;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syterio.companyshow.spzp.beans.DownAppEntity;
import com.syterio.companyshow.spzp.downappmanager.constant.MsgType;

import java.util.HashMap;
import java.util.Map;

/**
 * Updates a registered row from the MsgType download messages (progress, finished, failed); arg1
 * is the aid key and arg2 the percent.
 */
public class DownloadProgressHandler extends Handler{

	/**
	 * The map is static and created once, so every instance shares the rows registered so far.
	 */
	private static Map<Integer, DownAppEntity> progressBarMap;
	
	public DownloadProgressHandler() {
		if (progressBarMap == null) {
			progressBarMap = new HashMap<Integer, DownAppEntity>();
		}
	}
	
	public void addProgressbar(int aid, DownAppEntity progressbar) {
		if (progressBarMap != null) {
			progressBarMap.put(aid, progressbar);
		}
	}
	
	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
		int aid = msg.arg1;
		int progress = msg.arg2;
		// Messages for an aid that was never registered are only logged.
		if (!progressBarMap.containsKey(aid)) {
			Log.e("DownloadProgressHandler",
					"handleMessage: !progressBarMap.containsKey(" + aid + ")");
		} else {
			ProgressBar pb = progressBarMap.get(aid).getDownProssBar();
			TextView downTextView = progressBarMap.get(aid)
			.getDownNumberTextView();
			 if(pb!=null){
				 
			switch (what) {
			// download progress update
			case MsgType.UPDATE_DOWNLOAD_PROGRESS:
				downTextView.setText("已下载(" + progress + "%)");
				pb.setProgress(progress);
				break;
			// download finished
			case MsgType.UPDATE_DOWNLOAD_STATUS_FINISH:
				// Finishing fills the bar to its maximum and ignores arg2.
				progress =  pb.getMax();
				downTextView.setText("下载完成！！");
				pb.setProgress(progress);
				break;
			// download failed
			case MsgType.UPDATE_DOWNLOAD_STATUS_FAIL:
				pb.setBackgroundColor(Color.RED);
				downTextView.setText("下载失败！！");
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
		}
	}
}
