/*
 * Carries the three values, set once in the constructor, through to whoever handles the icon
 * request. Outside code can only read them through the getters.
 */
package com.syterio.companyshow.spzp.downappmanager.dto;

import android.os.Handler;
import android.widget.ImageView;

/**
 * An icon request for IconDownloadHandler: the icon URL, the view to show it in, and the handler,
 * on the view's thread, that sets it.
 */
public class IconDownloadMsgData {

	private String url;
	private ImageView imageView;
	private Handler setIconHandler;

	/**
	 * None of the arguments is checked, so a null view or handler is passed along as it is.
	 */
	public IconDownloadMsgData(String url, ImageView imageView, Handler setIconHandler) {
		this.url = url;
		this.imageView = imageView;
		this.setIconHandler = setIconHandler;
	}

	public String getUrl() {
		return url;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public Handler getSetIconHandler() {
		return setIconHandler;
	}
}
