/*
 * Holds a Context and a Handler as one value so that both can be passed together; either one can
 * be swapped later through its setter.
 */
package com.syterio.companyshow.spzp.downappmanager.dto;

import android.content.Context;
import android.os.Handler;

public class LoadItemMsgData {

	private Context context;
	private Handler setBackHandler;
	
	public LoadItemMsgData(Context context, Handler setBackHandler) {
		super();
		this.context = context;
		this.setBackHandler = setBackHandler;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Handler getSetBackHandler() {
		return setBackHandler;
	}

	public void setSetBackHandler(Handler setBackImageHandler) {
		this.setBackHandler = setBackImageHandler;
	}
	
	
}
