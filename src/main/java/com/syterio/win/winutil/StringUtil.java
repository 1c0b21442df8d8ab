/*
 * Null-tolerant string checks, and formatters that show milliseconds in the device's default time
 * zone. Each format call builds its own SimpleDateFormat, so no formatter is shared between
 * threads.
 */
package com.syterio.win.winutil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static String checkNull(String str) {
		return str == null ? "" : str;
	}

	/**
	 * 时:分，例如 09:05
	 */
	public static String getTimeString(long millis) {
		// HH is the 24-hour clock, so 9:07 pm prints as 21:07.
		return new SimpleDateFormat("HH:mm").format(new Date(millis));
	}

	/**
	 * 年-月-日，例如 2012-07-01
	 */
	public static String getYHDDateString(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
	}
}
