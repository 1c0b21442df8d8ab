/*
 * Reads JSON fields with a fallback: each getter returns def when the key is missing or its value
 * cannot be converted to the requested type.
 */
package com.syterio.win.winutil;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {

	public static String getString(JSONObject json, String name, String def) {
		try {
			// Each occurrence of the marker text in a string value becomes a single space. The
			// default is returned unchanged.
			return json.getString(name).replace("wodecuol", " ");
		} catch (JSONException ex) {
		}
		return def;
	}

	public static int getInt(JSONObject json, String name, int def) {
		try {
			return json.getInt(name);
		} catch (JSONException ex) {
		}
		return def;
	}

	public static long getLong(JSONObject json, String name, long def) {
		try {
			return json.getLong(name);
		} catch (JSONException ex) {
		}
		return def;
	}

	public static double getDouble(JSONObject json, String name, double def) {
		try {
			return json.getDouble(name);
		} catch (JSONException e) {
		}
		return def;
	}

}
