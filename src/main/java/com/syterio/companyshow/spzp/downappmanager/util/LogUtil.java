/*
 * Sends debug messages to the Android log through one switch that gates every call.
 */
package com.syterio.companyshow.spzp.downappmanager.util;

import android.util.Log;

public class LogUtil {
    
    /**
     * While true, debug always forwards to Log.d.
     */
    public static final boolean enable = true;
    
    public static final String STRESS_TEST = "StressTest";
    
    public static void debug(String tag, String msg) {
        if(enable) {
            Log.d(tag, msg);
        }
    }
}
