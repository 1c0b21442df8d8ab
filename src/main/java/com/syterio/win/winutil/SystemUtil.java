/*
 * Reads the app's own version name from PackageManager, and vibrates the device for a fixed 300
 * ms.
 */
package com.syterio.win.winutil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Vibrator;

public class SystemUtil {

	private static final long VIBRATE_TIME = 300;

	public static String GetAppVersionName(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}

	public static void myVibrate(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrating requires the VIBRATE permission.
		vibrator.vibrate(VIBRATE_TIME);
	}
}
