/*
 * Holds the process-wide Application object and, at startup, prepares storage and the app's
 * singleton managers. onCreate records the instance, creates the root folder, initializes the
 * setting and database managers with the base context, then calls getInstance on the remaining
 * managers so they exist before any screen opens.
 */
package com.syterio.companyshow.spzp;

import android.app.Application;

import com.syterio.companyshow.spzp.manager.AvatarManager;
import com.syterio.companyshow.spzp.manager.SettingManager;
import com.syterio.companyshow.spzp.manager.UploadPictureManager;
import com.syterio.companyshow.spzp.manager.UserManager;
import com.syterio.companyshow.spzp.manager.VoiceManager;
import com.syterio.companyshow.spzp.param.EcorporationParam;
import com.syterio.win.windb.WinDBManager;
import com.syterio.win.winutil.FileUtils;

public class EcorporationApplication extends Application {

    private static EcorporationApplication instance;
    public static String VERSION = "1.0";


    public static EcorporationApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the managers below start, so getInstance already returns this object while
        // they run; before this line it returns null.
        instance = this;

        FileUtils.MakeFolder(EcorporationParam.SDCARD_ROOT);
        SettingManager.getInstance().initialize(getBaseContext());
        WinDBManager.getInstance().initialize(getBaseContext());


        UserManager.getInstance();//用户信息

        VoiceManager.getInstance();

        AvatarManager.getInstance();

        UploadPictureManager.getInstance();//上传图片

    }

    public void onExit() {

    }

}
