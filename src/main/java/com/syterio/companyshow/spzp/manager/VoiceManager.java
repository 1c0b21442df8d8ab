/*
 * Manages voice files in a "voice" folder under the SD-card root: it derives a stored path from a
 * voice URL's last segment, names a fixed temporary recording file, copies a temporary recording
 * to its URL-based path and maps an amplitude level to one of seven icons. The instance is
 * reference-counted: getInstance creates it and the folder, and release drops it when the count
 * reaches zero.
 */
package com.syterio.companyshow.spzp.manager;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.param.EcorporationParam;
import com.syterio.win.winutil.FileUtils;
import com.syterio.win.winutil.StringUtil;

import java.io.IOException;

public class VoiceManager {
	private static final String VOICE_FOLDER = EcorporationParam.SDCARD_ROOT + "/voice";
	private static int mRefCount = 0;
	private static VoiceManager mInstance = null;
	/** 分贝图标 **/
	private static final int AMP_ICONS[] = new int[] {R.drawable.amp1, 
			R.drawable.amp2, R.drawable.amp3, R.drawable.amp4,
            R.drawable.amp5, R.drawable.amp6, R.drawable.amp7};
	public VoiceManager() {
		FileUtils.creatDir(VOICE_FOLDER);
	}

	public synchronized static VoiceManager getInstance() {
		if (mInstance == null) {
			mInstance = new VoiceManager();
		}
		mRefCount++;
		return mInstance;
	}

	public static void release() {
		if ((--mRefCount) == 0) {
			mInstance = null;
		}
	}
	public static String getSavePathFromVoiceUrl(String voiceUrl) {
		// Example: "a/b/123.amr" gives VOICE_FOLDER + "/123.amr".
		int lastIndex = voiceUrl.lastIndexOf("/");
		String name = voiceUrl.substring(lastIndex + 1);
		return VOICE_FOLDER + "/" + name;
	}
	public static String getLocalVoiceTempPath() {
		return VOICE_FOLDER + "/" + "voicetmp.amr";
	}
	public static int getAmpIcon(int mAmp) {
        // Level 3 gives amp4; 0, negative values and anything from 7 up fall back to amp1.
        if (mAmp > 0 && mAmp < AMP_ICONS.length) {
            return AMP_ICONS[mAmp];
        }
        return AMP_ICONS[0];
    }
	public void saveTempSoundToSDCard(String tmpSoundFile, String voiceUrl) {
		// An empty source or URL makes this return without copying.
		if (StringUtil.isEmpty(tmpSoundFile) || StringUtil.isEmpty(voiceUrl)) {
			return;
		}
		String fileName = getSavePathFromVoiceUrl(voiceUrl);
		try {
			// A failed copy is only logged, and the caller gets no sign of it.
			FileUtils.transferFile(tmpSoundFile, fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
