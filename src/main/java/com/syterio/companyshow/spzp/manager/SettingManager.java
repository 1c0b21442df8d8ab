/*
 * A single shared object wraps one private SharedPreferences file. initialize must be called with
 * a Context before readSetting, because until then mPreferences is null.
 */
package com.syterio.companyshow.spzp.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设置项管理，保存在SharedPreferences中，重启后仍然有效
 */
public class SettingManager {

	public static final String PREFERENCES_NAME = "ecorporation_setting";

	public static final String ACCOUNTID = "ACCOUNTID";// 登录用户id
	public static final String LINE_MSG = "LINE_MSG";// 是否开启消息提醒
	public static final String HINT_TONE = "HINT_TONE";// 新消息通知音
	public static final String HINT_VIBRATE = "HINT_VIBRATE";// 新消息震动

	private static SettingManager mInstance = null;
	private SharedPreferences mPreferences;

	public static synchronized SettingManager getInstance() {
		if (mInstance == null) {
			mInstance = new SettingManager();
		}
		return mInstance;
	}

	/**
	 * The file name is fixed, so calling this again reaches the same stored settings.
	 */
	public void initialize(Context context) {
		mPreferences = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * 读取设置项，返回值的类型与value相同，没有保存过时返回defValue
	 */
	public Object readSetting(String key, Object value, Object defValue) {
		// The type to read is chosen from value, not defValue. readSetting(LINE_MSG, true, false)
		// reads a boolean that defaults to false.
		if (value instanceof Boolean) {
			return mPreferences.getBoolean(key, (Boolean) defValue);
		} else if (value instanceof Long) {
			// Casting to Number lets an Integer default serve a long read, so a default of 0
			// becomes 0L.
			return mPreferences.getLong(key, ((Number) defValue).longValue());
		}
		// Any value that is neither Boolean nor Long, Integer included, is read as a string, with
		// the default turned into text. An int default of 5 gives "5".
		return mPreferences.getString(key, String.valueOf(defValue));
	}
}
