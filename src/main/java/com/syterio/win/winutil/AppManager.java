/*
 * Static helpers that open the system package installer for an APK file and read an installed
 * package's version code or version name through PackageManager.
 */
package com.syterio.win.winutil;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

public class AppManager 
{

	public static void  InstallPackage(Context ctx,File f)
	{
		Intent i = new Intent();
		// Starting an activity from a context that is not an activity requires a new task.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setAction(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive");
		ctx.startActivity(i);
	}
	
	public static int GetVersionCode(Context ctx,String packagename)
	{
	    PackageInfo pinfo;
		try {
			pinfo = ctx.getPackageManager().getPackageInfo(packagename,PackageManager.GET_CONFIGURATIONS);
		    return pinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Zero marks a package that is not installed, and GetVersionName returns null in the
			// same case.
			return 0;
		}
	}
	
	public static String GetVersionName(Context ctx,String packagename)
	{
	    PackageInfo pinfo;
		try {
			pinfo = ctx.getPackageManager().getPackageInfo(packagename,PackageManager.GET_CONFIGURATIONS);
		    return pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
	
	
}
