/*
 * Wraps SoundPoolUtil to play indexed sounds, key clicks and vibration. getInstance sets up
 * SoundPoolUtil with the first caller's context and counts references; release cleans up
 * SoundPoolUtil and drops the instance once the count returns to zero. The play, stop and vibrate
 * methods are static and go straight to SoundPoolUtil.
 */
package com.syterio.companyshow.spzp.manager;

import android.content.Context;

import com.syterio.win.winutil.SoundPoolUtil;

public class SoundManager {
	
	private static final float DEFAULT_PLAYBACK_RATE = 1;//正常播放速度
	private static final float DEFAULT_VOLUME_RATE = 1;  //最大音量
	
	// 声音Id对照表
	public static int SOUND_INDEX_VOICE_PLAY_COMPLETED = 1;
	public static int SOUND_INDEX_MESSGE = 2;
	
	private static Context mFatherContext=null;
	private static int mRefCount = 0;
	private static SoundManager mInstance = null;
	
	SoundManager(Context context) {
		mFatherContext = context;
		SoundPoolUtil.getInstance(context);
	}

	/**
	 * The context matters only when the instance is first created; later callers' contexts are
	 * ignored.
	 */
	public static synchronized SoundManager getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new SoundManager(context);
		}
		mRefCount++;
		return mInstance;
	}
	public static void release() {
		if ((--mRefCount) == 0) {
			SoundPoolUtil.cleanup();
			mInstance = null;
		}

	}
	public static void stop(){
		SoundPoolUtil.stopSound();	
	}
	
	/**
	 * 播放点击键盘时的声音
	 */
	public static void playKeyDown(){
		SoundPoolUtil.playKeyDown();
	}
	public static void vibrate(long milliseconds){
		SoundPoolUtil.vibrate(milliseconds);
	}

	
	/**
	 * 通过索引调用背景音乐
	 * @param index
	 * @param volumeRate 取值在0～1之间
	 * @param playBackRate 取值在0～2之间
	 */
	public static void playSoundByIndex(int index, float volumeRate, float playBackRate) {
		// -1 means use the default: playSoundByIndex(SOUND_INDEX_MESSGE, -1, -1) plays at volume 1
		// and rate 1. Other values pass through unchanged, with no clamping to the documented
		// ranges.
		if (volumeRate == -1) {
			volumeRate = DEFAULT_VOLUME_RATE;
		}
		if (playBackRate == -1) {
			playBackRate = DEFAULT_PLAYBACK_RATE;
		}
		SoundPoolUtil.playSound(index, volumeRate, playBackRate);
	}
}
