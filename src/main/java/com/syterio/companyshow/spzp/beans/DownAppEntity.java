/*
 * Keeps a progress TextView and a ProgressBar together in one object so both can be handed around
 * as a pair. It has only getters and setters.
 */
package com.syterio.companyshow.spzp.beans;

import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.Serializable;

/**
 * 下载的app
 */
public class DownAppEntity implements Serializable {
	
	private static final long serialVersionUID = 1L;
	//下载进度的文字
	private TextView downNumberTextView;
	//下载添加到进度的进度条
	private ProgressBar downProssBar;
	
	public TextView getDownNumberTextView() {
		return downNumberTextView;
	}
	public void setDownNumberTextView(TextView downNumberTextView) {
		this.downNumberTextView = downNumberTextView;
	}
	public ProgressBar getDownProssBar() {
		return downProssBar;
	}
	public void setDownProssBar(ProgressBar downProssBar) {
		this.downProssBar = downProssBar;
	}
	

}
