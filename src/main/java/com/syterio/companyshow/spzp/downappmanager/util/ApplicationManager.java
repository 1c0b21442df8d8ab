/*
 * Builds a list of installed packages as LocalAppInfo objects, each with its label, version,
 * system flag, formatted APK size and icon, and filters them by ApplicationType. A single eagerly
 * created instance is shared through getInstance. getInstalledAppsMap reuses the full list keyed
 * by package name, while getInstalledAppInfo does a lighter lookup of one package without size or
 * icon. readableFileSize turns the byte count into a display string, and isSystemApplication
 * decides the system/user split.
 */
package com.syterio.companyshow.spzp.downappmanager.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.syterio.companyshow.spzp.downappmanager.dto.LocalAppInfo;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplicationManager {
    
    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static ApplicationManager appMgr = new ApplicationManager();
    
    private ApplicationManager(){}
    
    public static ApplicationManager getInstance() {
        return appMgr;
    }
    
    /**
     * Returns null when context is null or no packages are reported, otherwise a list that can
     * still be empty; an appType other than the three ApplicationType values adds nothing. Every
     * package has its label, icon and APK loaded before filtering, so the cost grows with the
     * number of installed packages, not with the size of the result.
     */
    public List<LocalAppInfo> getInstalledApps(Context context, int appType) {
        List<LocalAppInfo> localAppList = null;
        if(context != null) {
            PackageManager packageMgr = context.getPackageManager();
            // Flag 0 asks for the basic package data only, which is all the loop reads.
            List<PackageInfo> packageInfos = packageMgr.getInstalledPackages(0);
            if(packageInfos != null && packageInfos.size() > 0) {
                localAppList = new ArrayList<LocalAppInfo>();
                for (PackageInfo packageInfo : packageInfos) {
                    LocalAppInfo localAppInfo = new LocalAppInfo();
                    ApplicationInfo appInfo = packageInfo.applicationInfo;
                    String appName = appInfo.loadLabel(packageMgr).toString();
                    String appPackageName = packageInfo.packageName;
                    int appVersionCode = packageInfo.versionCode;
                    String appVersionName = packageInfo.versionName;
                    boolean isSystemApp = isSystemApplication(appInfo);
                    String apkFilePath = appInfo.publicSourceDir;
                    // Stays 0 if the APK cannot be opened or read, and readableFileSize then
                    // reports "0".
                    long apkSize = 0;
                    FileInputStream fis;
                    try {
                        fis = new FileInputStream(apkFilePath);
                        // The size is the stream's available() count on a freshly opened APK; the
                        // stream is closed before moving on.
                        apkSize = fis.available();
                        fis.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String readableApkSize = readableFileSize(apkSize);
                    Drawable icon = packageInfo.applicationInfo.loadIcon(packageMgr);
                    localAppInfo.setAppName(appName);
                    localAppInfo.setVersionCode(appVersionCode);
                    localAppInfo.setVersionName(appVersionName);
                    localAppInfo.setPackageName(appPackageName);
                    localAppInfo.setSystemApp(isSystemApp);
                    localAppInfo.setApkSize(readableApkSize);
                    localAppInfo.setIcon(icon);
                    // The filter runs after the object is fully built, so skipped packages still
                    // pay for label, icon and size loading.
                    if(appType == ApplicationType.ALL_APP) {
                        localAppList.add(localAppInfo);
                    } else if(appType == ApplicationType.SYS_APP) {
                        if(isSystemApp) {
                            localAppList.add(localAppInfo);
                        }
                    } else if(appType == ApplicationType.USER_APP) {
                        if(!isSystemApp) {
                            localAppList.add(localAppInfo);
                        }
                    }
                }
            }
        }
        return localAppList;
    }
    
    /**
     * Non-positive sizes give "0". digitGroups is the integer part of log base 1024 and picks the
     * unit: for 1536, log10(1536)/log10(1024) is about 1.06, so 1 ("KB"), and 1536/1024 formats as
     * "1.5 KB"; for 500 it is 0, giving "500 B".
     */
    public static String readableFileSize(long size) {
        if(size <= 0) return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        // The pattern keeps at most one decimal and adds grouping separators, so 1.0 prints as "1"
        // and 1.25 as "1.2".
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
    
    /**
     * Fills only name, version code and name, package name and system flag; returns null when
     * context is null or the package is not installed.
     */
    public LocalAppInfo getInstalledAppInfo(Context context, String pkgName) {
        LocalAppInfo localAppInfo = null;
        if(context != null) {
            PackageManager packageMgr = context.getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageMgr.getPackageInfo(pkgName, 0);
                if(packageInfo != null) {
                    ApplicationInfo appInfo = packageInfo.applicationInfo;
                    String appName = appInfo.loadLabel(packageMgr).toString();
                    int appVersionCode = packageInfo.versionCode;
                    String appVersionName = packageInfo.versionName;
                    boolean isSystemApp = isSystemApplication(appInfo);
                    localAppInfo = new LocalAppInfo();
                    localAppInfo.setAppName(appName);
                    localAppInfo.setVersionCode(appVersionCode);
                    localAppInfo.setVersionName(appVersionName);
                    localAppInfo.setPackageName(pkgName);
                    localAppInfo.setSystemApp(isSystemApp);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return localAppInfo;
    }
    
    /**
     * Never returns null: an empty map comes back when the list is null or empty. A package name
     * seen twice keeps the later entry.
     */
    public Map<String, LocalAppInfo> getInstalledAppsMap(Context context) {
        Map<String, LocalAppInfo> localAppsMap = new HashMap<String, LocalAppInfo>();
        List<LocalAppInfo> appInfos = getInstalledApps(context, ApplicationType.ALL_APP);
        if(appInfos != null && appInfos.size() > 0) {
            for (LocalAppInfo localAppInfo : appInfos) {
                String packageName = localAppInfo.getPackageName();
                localAppsMap.put(packageName, localAppInfo);
            }
        }
        return localAppsMap;
    }
    
    public boolean isSystemApplication(ApplicationInfo appInfo) {
        // A package counts as a system app when the FLAG_SYSTEM bit is set in its flags.
        return (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
    
    /**
     * Starts the package's launcher activity if it has one, and context must be non-null.
     */
    public void lanuchApplication(Context context, String packageName) {
        
        PackageManager packageMgr = context.getPackageManager();
        Intent intent = packageMgr.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
        
    }
    
    /**
     * Values compared against appType in getInstalledApps; ALL_APP skips the system check.
     */
    public static class ApplicationType {
        public static final int SYS_APP = 0;
        public static final int USER_APP = 1;
        public static final int ALL_APP = 2;
    }
    
    public static class ApplicationStatus {
        public static final int NOT_FOUND = 0;
        public static final int INSTALLED = 1;
    }
}
