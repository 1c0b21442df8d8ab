/*
 * A sound helper shared by the whole process. getInstance builds the SoundPool, loads the two
 * sounds and stores the audio and vibrator services in static fields. The static play, stop, key
 * click and vibrate methods then use those fields. getInstance must run before any other method,
 * and must run again after cleanup before anything is played.
 */
package com.syterio.win.winutil;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import com.syterio.companyshow.spzp.R;

import java.util.HashMap;

/**
 * Plays the app's short sounds through one SoundPool. The sound indexes are those of SoundManager:
 * 1 voice play completed, 2 new message.
 */
public class SoundPoolUtil {

	private static SoundPoolUtil mInstance = null;
	private static SoundPool mSoundPool;
	private static HashMap<Integer, Integer> mSoundPoolMap;
	private static AudioManager mAudioManager;
	private static Vibrator mVibrator;
	private static int mStreamId = 0;

	private SoundPoolUtil(Context context) {
		// Up to four sounds can play at the same time, on the music stream.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		// Loading is asynchronous, so a play call right after getInstance may be silent until
		// loading has finished.
		mSoundPoolMap.put(1, mSoundPool.load(context, R.raw.voice_play_completed, 1));
		mSoundPoolMap.put(2, mSoundPool.load(context, R.raw.message, 1));
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public static synchronized SoundPoolUtil getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new SoundPoolUtil(context);
		}
		return mInstance;
	}

	/**
	 * @param volumeRate 取值在0～1之间
	 * @param playBackRate 取值在0～2之间
	 */
	public static void playSound(int index, float volumeRate, float playBackRate) {
		// An index other than 1 or 2 finds no sound id and plays nothing.
		Integer soundId = mSoundPoolMap.get(index);
		if (soundId != null) {
			// Only the latest stream id is kept, so stopSound stops only the most recent sound.
			// Loop 0 plays the sound once.
			mStreamId = mSoundPool.play(soundId, volumeRate, volumeRate, 1, 0, playBackRate);
		}
	}

	public static void stopSound() {
		// Stopping a stream that is not playing has no effect.
		mSoundPool.stop(mStreamId);
	}

	public static void playKeyDown() {
		mAudioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
	}

	public static void vibrate(long milliseconds) {
		mVibrator.vibrate(milliseconds);
	}

	public static void cleanup() {
		if (mSoundPool != null) {
			mSoundPool.release();
		}
		mSoundPool = null;
		// Clearing mInstance lets the next getInstance build a new pool and load the sounds again.
		mInstance = null;
	}
}
