/*
 * Reads device build strings from Build and screen pixel sizes from the default display, keeping
 * the display metrics in one static field.
 */
package com.syterio.companyshow.spzp.downappmanager.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class SystemInfoUtil {
    /**
     * Filled on the first width or height request and never refreshed, so later calls return the
     * first measured values whatever context they pass.
     */
    private static DisplayMetrics displaysMetrics = null;

    /**
     * 
     * 描述：获取当前的SDK版本
     * @return
     */
    public static String getSystemSDK(){
	// Returns the SDK level as Build's string field, not as an int.
	return Build.VERSION.SDK;
    }
    
    /**
     * 
     * 描述：获取当前的系统版本号
     * @return
     */
    public static String getRelease(){
	return Build.VERSION.RELEASE;
    }
    
    /**
     * 
     * 描述：获取当前的手机型号
     * @return
     */
    public static String getCellPhoneModel(){
	return Build.MODEL;
    }
    
    /**
     * 
     * 描述：获取手机屏幕宽的像素
     * @param context
     * @return
     */
    public static int getScreenWidthPixels(Context context){
	// The context is needed only on the first call; afterwards it is ignored.
	if (null == displaysMetrics) {
	    initDisplaysmetrics(context);
	}
	return displaysMetrics.widthPixels;
    }
    
    /**
     * 
     * 描述：获取手机屏幕高的像素
     * @param context
     * @return
     */
    public static int getScreenHeightPixels(Context context){
	if (null == displaysMetrics) {
	    initDisplaysmetrics(context);
	}
	return displaysMetrics.heightPixels;
    }
    
    /**
     * 
     * 描述：初始化手机屏幕的显示参数
     */
    private static void initDisplaysmetrics(Context context) {
	// Allocated before querying the window manager, and filled in place by getMetrics.
	displaysMetrics = new DisplayMetrics();
	WindowManager windowManager = (WindowManager) context
		.getSystemService(Context.WINDOW_SERVICE);
	Display display = windowManager.getDefaultDisplay();
	display.getMetrics(displaysMetrics);
    }
}
