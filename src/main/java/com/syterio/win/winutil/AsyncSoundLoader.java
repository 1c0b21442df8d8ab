/*
 * Downloads a URL to savePath on ThreadPoolFactory's pool and reports the resulting File through a
 * Handler callback on the calling thread. loadSound always returns null, and a failed download
 * sends no callback.
 */
package com.syterio.win.winutil;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.File;

public class AsyncSoundLoader {

	public interface SoundCallback {
		public void soundLoaded(File file, String url);
	}

	public Bitmap loadSound(final String soundUrl, final String savePath,
			final SoundCallback soundCallback) {

		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				soundCallback.soundLoaded((File) message.obj, soundUrl);
			}
		};
		ThreadPoolFactory.getInstance().execute(new Thread() {
			@Override
			public void run() {
				File file = loadSoundFromUrl(soundUrl, savePath);
				if (file != null) {
					Message message = handler.obtainMessage(0, file);
					handler.sendMessage(message);
				}
			}
		});
		return null;
	}

	public static File loadSoundFromUrl(String url, String savePath) {
		// Only a return code of 1 counts as success; any other code yields null.
		if (HttpDownloader.downloadFile(url, savePath) == 1) {
			return new File(savePath);
		}

		return null;
	}

}
