/*
 * File helpers for making folders, reading and writing bitmaps, and copying files or streams. copy
 * is the shared core that transferFile and HttpDownloader use.
 */
package com.syterio.win.winutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	/**
	 * 创建文件夹，上级目录不存在时一并创建
	 */
	public static boolean MakeFolder(String path) {
		File dir = new File(path);
		// exists() is checked first because mkdirs returns false when the directory is already
		// there.
		return dir.exists() || dir.mkdirs();
	}

	public static boolean creatDir(String path) {
		return MakeFolder(path);
	}

	/**
	 * 文件不存在或无法解码时返回null
	 */
	public static Bitmap getBitmapBySDPath(String path) {
		if (!new File(path).exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(path);
	}

	public static boolean writeBitmapByPath(String path, Bitmap bitmap) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			// Always writes JPEG at quality 90, whatever the file extension, so transparency is
			// lost.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 复制文件，目标文件已存在时被覆盖
	 */
	public static void transferFile(String srcPath, String destPath) throws IOException {
		// The source is opened first, so a missing source throws before the destination file is
		// created or emptied.
		InputStream in = new FileInputStream(srcPath);
		try {
			copy(in, destPath);
		} finally {
			in.close();
		}
	}

	/**
	 * 把流写入文件，返回写入的字节数
	 */
	public static long copy(InputStream in, String destPath) throws IOException {
		// Opening the destination empties any existing file. Reads take up to 8192 bytes at a
		// time: a 20000-byte stream might come in as 8192, 8192 and 3616 bytes, giving a total of
		// 20000.
		OutputStream out = new FileOutputStream(destPath);
		long total = 0;
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				total += len;
			}
		} finally {
			// Only the output is closed here. The input stream is left for the caller to close.
			out.close();
		}
		return total;
	}
}
