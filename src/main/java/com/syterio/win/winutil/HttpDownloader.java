/*
 * Fetches a URL over HttpURLConnection and either saves it to a file or decodes it as a Bitmap or
 * a Drawable. All three go through open, and they report failure as -1 or null instead of
 * throwing.
 */
package com.syterio.win.winutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader {

	public static final int DOWNLOAD_SUCCESS = 1;
	public static final int DOWNLOAD_FAIL = -1;

	private static InputStream open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Only status 200 continues. Any other status, 206 or 304 included, becomes an IOException
		// after the connection is closed.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
		}
		return conn.getInputStream();
	}

	/**
	 * 下载文件到savePath，成功返回1，失败返回-1
	 */
	public static int downloadFile(String url, String savePath) {
		try {
			InputStream in = open(url);
			try {
				// If the copy fails, the stream is still closed and the method returns
				// DOWNLOAD_FAIL.
				FileUtils.copy(in, savePath);
			} finally {
				in.close();
			}
			return DOWNLOAD_SUCCESS;
		} catch (IOException e) {
			e.printStackTrace();
			return DOWNLOAD_FAIL;
		}
	}

	/**
	 * 下载失败或无法解码时返回null
	 */
	public static Bitmap GetBitMapFromUrl(String url) {
		try {
			InputStream in = open(url);
			try {
				// decodeStream returns null for data it cannot decode, and the stream is closed
				// either way.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Drawable downloadDrawableFormUrl(String url) {
		try {
			InputStream in = open(url);
			try {
				// The url is also used as the source name given to the Drawable.
				return Drawable.createFromStream(in, url);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
