/*
 * Loads the font asset font/DroidSansMono.ttf once, at construction, and returns that same
 * Typeface from every getTypeFace call.
 */
package com.syterio.win.winutil;

import android.content.Context;
import android.graphics.Typeface;

public class FontType 
{
	Context  mFatherContext;
	Typeface mUserDefineTypeFace;
	
	public FontType(Context service)
	{
		mFatherContext=service;
		mUserDefineTypeFace = Typeface.createFromAsset(mFatherContext.getAssets(), "font/DroidSansMono.ttf"); 
	}
	
	public Typeface getTypeFace()
	{
		return mUserDefineTypeFace;
	}
}
