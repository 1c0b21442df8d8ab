/*
 * Scales a bitmap to exactly the given width and height with filtering, ignoring its aspect ratio.
 */
package com.syterio.win.winutil;

import android.graphics.Bitmap;

public class Graphic {

	/**
	 * 缩放到固定的宽高，返回新的图片
	 */
	public static Bitmap ZoomToFixShape(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
