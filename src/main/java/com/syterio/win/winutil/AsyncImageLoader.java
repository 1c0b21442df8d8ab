package com.syterio.win.winutil;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads images from URLs on ThreadPoolFactory's pool and hands them back through a Handler, so
 * callbacks run on the thread that made the request. Both loadBitmap overloads first check a
 * URL-keyed soft-reference cache and return a live hit directly. Otherwise they return null,
 * download in the background, optionally cache the result, and later call the callback.
 * loadDrawable never caches. A failed download produces no callback at all.
 */
public class AsyncImageLoader {

	/**
	 * Soft references let the system reclaim cached bitmaps under memory pressure, so a cached
	 * entry can still yield null. Pool threads fill it while the caller reads it, so it is
	 * synchronized.
	 */
	private Map<String, SoftReference<Bitmap>> imageCache = Collections
			.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

	public interface ImageCallback {
		public void imageLoaded(Bitmap bmImage, String imageUrl);
	}

	public interface ImageDrawableCallback {
		public void imageLoaded(Drawable drawImage, String imageUrl);
	}

	public interface ImageCallbackByAid {
		public void imageLoaded(Bitmap bmImage, String imageUrl, int appAid);
	}

	public Bitmap loadBitmap(final String imageUrl,
			final ImageCallback imageCallback, final boolean cache) {
		// On a hit the bitmap is returned synchronously and no callback fires. A cleared reference
		// falls through to a fresh download.
		if (cache && imageCache.containsKey(imageUrl)) {
			SoftReference<Bitmap> softReference = imageCache.get(imageUrl);
			Bitmap bitmap = softReference.get();
			if (bitmap != null) {
				return bitmap;
			}
		}
		// Created here so it binds to the calling thread's Looper. Calling from a thread without a
		// Looper throws.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				imageCallback.imageLoaded((Bitmap) message.obj, imageUrl);
			}
		};
		ThreadPoolFactory.getInstance().execute(new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = loadBitmapFromUrl(imageUrl);
				// A null result sends nothing, so the caller is never told that the download
				// failed.
				if (bitmap != null) {
					if (cache) {
						imageCache.put(imageUrl, new SoftReference<Bitmap>(
								bitmap));
					}
					Message message = handler.obtainMessage(0, bitmap);
					handler.sendMessage(message);
				}
			}
		});
		// Null means the image will arrive later through the callback, or not at all on failure.
		return null;
	}

	public static Bitmap loadBitmapFromUrl(String url) {
		return HttpDownloader.GetBitMapFromUrl(url);
	}

	public Drawable loadDrawable(final String imageUrl,
			final ImageDrawableCallback imageDrawableCallback) {
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				imageDrawableCallback.imageLoaded((Drawable) message.obj,
						imageUrl);
			}
		};
		ThreadPoolFactory.getInstance().execute(new Thread() {
			@Override
			public void run() {
				Drawable drawable = loadDrawableFromUrl(imageUrl);
				if (drawable != null) {
					Message message = handler.obtainMessage(0, drawable);
					handler.sendMessage(message);
				}
			}
		});
		return null;
	}

	public static Drawable loadDrawableFromUrl(String url) {
		return HttpDownloader.downloadDrawableFormUrl(url);
	}

	/**
	 * Works like the other overload, but appAid is passed back to the callback so a caller can
	 * tell apart several requests for the same URL.
	 */
	public Bitmap loadBitmap(final String imageUrl,
			final ImageCallbackByAid imageCallback, final boolean cache,
			final int appAid) {

		if (cache && imageCache.containsKey(imageUrl)) {
			SoftReference<Bitmap> softReference = imageCache.get(imageUrl);
			Bitmap bitmap = softReference.get();
			if (bitmap != null) {
				return bitmap;
			}
		}

		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				imageCallback
						.imageLoaded((Bitmap) message.obj, imageUrl, appAid);
			}
		};
		ThreadPoolFactory.getInstance().execute(new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = loadBitmapFromUrl(imageUrl);
				if (bitmap != null) {

					if (cache) {
						imageCache.put(imageUrl, new SoftReference<Bitmap>(
								bitmap));
					}
					Message message = handler.obtainMessage(0, bitmap);
					handler.sendMessage(message);

				}

			}
		});
		return null;
	}

}
