/*
 * Builds a short-duration toast for the hint but does not show it, so the caller must call show().
 */
package com.syterio.companyshow.spzp.application.pub;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class TispToastFactory {

	public static Toast getToast(Context context, String hint) {
		return Toast.makeText(context, hint, Toast.LENGTH_SHORT);
	}
}
