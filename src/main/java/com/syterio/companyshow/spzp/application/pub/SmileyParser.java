/*
 * Supplies the smiley texts and icons from HelloParser's greeting data. Either getter first makes
 * sure HelloParser is set up with the application object, then reads the matching list.
 */
package com.syterio.companyshow.spzp.application.pub;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syterio.companyshow.spzp.EcorporationApplication;

/**
 * 表情选择用的图标和文字，取自HelloParser的问候语，两者按下标一一对应
 */
public class SmileyParser {

	/**
	 * Both getters call this first, so HelloParser is ready whichever list is asked for first.
	 */
	private static void initHelloParser() {
		if (HelloParser.getInstance() == null) {
			HelloParser.init(EcorporationApplication.getInstance());
		}
	}

	public static String[] getSmileTexts() {
		initHelloParser();
		return HelloParser.getHelloTexts();
	}

	public static Bitmap[] getSmileIcons() {
		initHelloParser();
		int[] iconIds = HelloParser.getHelloIcons();
		Resources resources = EcorporationApplication.getInstance().getResources();
		Bitmap[] icons = new Bitmap[iconIds.length];
		for (int i = 0; i < iconIds.length; i++) {
			// Each call decodes every icon again; three resource ids give three new bitmaps, in
			// the same order as the texts.
			icons[i] = BitmapFactory.decodeResource(resources, iconIds[i]);
		}
		return icons;
	}
}
