/*
 * Stores user avatars as image files in an "avatar" folder under the app's SD-card root, one file
 * per user id. Callers share one reference-counted instance: getInstance creates it on first use,
 * which creates the folder, and counts each call, while release decrements the count and drops the
 * instance at zero, so calls should be paired. Saving and loading both build the path with
 * getAvatarSavePathFromUserId, so an avatar saved under an id is read back with that same id.
 */
package com.syterio.companyshow.spzp.manager;

import android.graphics.Bitmap;

import com.syterio.companyshow.spzp.param.EcorporationParam;
import com.syterio.win.winutil.FileUtils;

import java.io.File;

public class AvatarManager {
	
	private static final String AVATAR_FOLDER = EcorporationParam.SDCARD_ROOT + "/avatar";
	
	private static int mRefCount = 0;
	private static AvatarManager mInstance = null;
	
	public AvatarManager() {
		FileUtils.creatDir(AVATAR_FOLDER);
	}

	public synchronized static AvatarManager getInstance() {
		if (mInstance == null) {
			mInstance = new AvatarManager();
		}
		mRefCount++;
		return mInstance;
	}

	public static void release() {
		if ((--mRefCount) == 0) {
			mInstance = null;
		}
	}
	
	/**
	 * 得到用户头像在SD中存储的路径（即使文件夹中没有该文件，此函数也可正常执行）
	 * 注意，因为现在有一个固定的图片保存原则（用户id），则可以通过用户id来得到图片的存储路径
	 * @param userId
	 * @return
	 */
	public String getAvatarSavePathFromUserId(long userId) {
		// The name depends only on the id, for example 42 gives AVATAR_FOLDER + "/42.jpg",
		// whatever was written there.
		return AVATAR_FOLDER + "/" + userId + ".jpg";
	}
	
	public Bitmap getAvatarFromSDCard(long userId) {
		// Negative ids return null without touching storage.
		if (userId < 0) {
			return null;
		}
		String filePath = getAvatarSavePathFromUserId(userId);
		return FileUtils.getBitmapBySDPath(filePath);
	}
	public boolean saveAvatarToSDCard(long userId, Bitmap avatar) {
		boolean result = false;
		if (userId >= 0 && avatar != null) {
			String filePath = getAvatarSavePathFromUserId(userId);
			File file = new File(filePath);
			// Any existing file is removed first so the new bitmap replaces it; a negative id or
			// null bitmap skips all of this and returns false.
			if(file.exists()){
				file.delete();
			}
			result = FileUtils.writeBitmapByPath(filePath, avatar);
		}
		return result;
	}
}
