package com.syterio.companyshow.spzp.downappmanager.handler;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.syterio.companyshow.spzp.downappmanager.constant.MsgType;
import com.syterio.companyshow.spzp.downappmanager.dto.IconDownloadMsgData;
import com.syterio.companyshow.spzp.downappmanager.repository.IconCacheRepository;

/**
 * Handles SET_ICON from IconDownloadHandler. It looks the icon up again by URL instead of taking it
 * from the message. It touches an ImageView, so it must be created on the main thread.
 */
public class SetImageHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// icon download finished
		case MsgType.SET_ICON:
			IconDownloadMsgData data = (IconDownloadMsgData) msg.obj;
			ImageView v = data.getImageView();
			Drawable icon = IconCacheRepository
					.getDrawableFromUrl(data.getUrl());
			v.setImageDrawable(icon);

			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
