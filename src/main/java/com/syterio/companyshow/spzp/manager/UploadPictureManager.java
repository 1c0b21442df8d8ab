/*
 * Keeps pictures for upload in an "uploadpic" folder under the SD-card root, each named after the
 * last path segment of its URL. The instance is reference-counted like the other managers:
 * getInstance creates it and the folder, and release drops it when the count reaches zero. Saving
 * scales the bitmap to PICTURE_WIDTH by PICTURE_HEIGHT with Graphic.ZoomToFixShape, recycles the
 * original and replaces any existing file, and loading reads from the same derived path.
 */
package com.syterio.companyshow.spzp.manager;

import android.graphics.Bitmap;

import com.syterio.companyshow.spzp.param.EcorporationParam;
import com.syterio.win.winutil.FileUtils;
import com.syterio.win.winutil.Graphic;
import com.syterio.win.winutil.StringUtil;

import java.io.File;

/**
 * 上传图片的保存的位置和获取内容的数据管理器单例
 *
 */
public class UploadPictureManager {
	private static final String FOLDER = EcorporationParam.SDCARD_ROOT + "/uploadpic";
	private static int mRefCount = 0;
	private static UploadPictureManager mInstance = null;
	public UploadPictureManager() {
		
		FileUtils.creatDir(FOLDER);
	}

	public synchronized static UploadPictureManager getInstance() {
		if (mInstance == null) {
			mInstance = new UploadPictureManager();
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
     * 默认的保存的绝对地址
     * @param url
     * @return
     */
	public static String getSavePathFromUrl(String url){
		// Example: "x/y/pic.png" gives FOLDER + "/pic.png"; without a slash lastIndexOf returns -1
		// and the whole string becomes the name.
		int lastIndex = url.lastIndexOf("/");
		String name = url.substring(lastIndex + 1);
		return FOLDER + "/" + name;
	}
	/**
	 * 通过Url获取图片
	 * @param url
	 * @return
	 */
	public Bitmap getPictureFromSDCard(String url) {
		// An empty URL returns null before any path is built.
		if (StringUtil.isEmpty(url)) {
			return null;
		}
		String filePath = getSavePathFromUrl(url);
		return FileUtils.getBitmapBySDPath(filePath);
	}
	
	/**
	 * 通过Url保存创便利上传的图片
	 * @param url
	 */
	public boolean savePictureToSDCard(String url,Bitmap picture){
		boolean result = false;
		// Returns false without scaling or writing.
		if (StringUtil.isEmpty(url) || picture == null) {
			return result;
		}
		Bitmap zoomedPicture = Graphic.ZoomToFixShape(picture,
				EcorporationParam.PICTURE_WIDTH, EcorporationParam.PICTURE_HEIGHT);
		// The caller's bitmap is recycled here, before the write, so it must not be used
		// afterwards even if saving fails.
		picture.recycle();
		String filePath = getSavePathFromUrl(url);
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
		}
		result = FileUtils.writeBitmapByPath(filePath,zoomedPicture);
		return result;
	}
}
