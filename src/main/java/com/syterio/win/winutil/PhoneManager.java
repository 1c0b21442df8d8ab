/*
 * Reads device and SIM identifiers and the OS release from TelephonyManager into public static
 * fields, which other code reads after calling either method. Both methods fill the same four
 * fields, and ReadPhoneVersion also returns the bare release string. The telephony getters need
 * the phone-state permission and can return null, for example when no SIM is present.
 */
package com.syterio.win.winutil;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneManager 
{
	
	
         public  static String imei="";
         public  static String imsi="";
         public  static String tel="";
         public static  String sdk="";
        /** 
         * 读取手机信息 
         *  
         */  
        public static void   ReadPhoneInfo(Context ctx) {  
         
       
                //取得系统服务,来读取手机信息  
                TelephonyManager tm = (TelephonyManager) ctx  
                                .getSystemService(Context.TELEPHONY_SERVICE);  
                //设备编号  
                imei = tm.getDeviceId();  
                //手机卡编号  
                imsi =  tm.getSubscriberId();  
                //手机号码  
                tel = tm.getLine1Number();   
                // Stored with a prefix, so release 4.4 becomes "Android4.4".
                sdk="Android"+android.os.Build.VERSION.RELEASE;
        }  
         
        
        
        
        
        
        /** 
         * 读取手机信息 
         *  
         */  
        public static String  ReadPhoneVersion(Context ctx) {  
         
       
                //取得系统服务,来读取手机信息  
                TelephonyManager tm = (TelephonyManager) ctx  
                                .getSystemService(Context.TELEPHONY_SERVICE);  
                //设备编号  
                imei = tm.getDeviceId();  
                //手机卡编号  
                imsi =  tm.getSubscriberId();  
                //手机号码  
                tel = tm.getLine1Number();   
                sdk="Android"+android.os.Build.VERSION.RELEASE;
                // Unlike sdk, this return value carries no prefix, so it is "4.4" for the same
                // release.
                return android.os.Build.VERSION.RELEASE;
        }  
        
        
        
        
}
