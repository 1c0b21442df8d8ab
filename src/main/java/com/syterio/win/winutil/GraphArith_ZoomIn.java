/*
 * Builds a magnifier image. GetZoomInBitmap cuts a strip of the source around posX, scales it by
 * mScale, and places it vertically centred over the bottom bitmap. It then clips the result to an
 * oval and draws the top bitmap over it. SetBottomBitmap and SetTopBitmap must be called before
 * GetZoomInBitmap. SetRXY sets the width and height of every intermediate frame, which is 100 by
 * 100 by default. Each call allocates five new bitmaps.
 */
package com.syterio.win.winutil;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class GraphArith_ZoomIn {
	Bitmap mBottomBitmap = null;
	Bitmap mTopBitmap = null;
	private int mZoonToolRH = 100;
	private int mZoonToolRW = 100;
	private float mScale = 1.3f;
	private Paint mPaint = null;
	private int mPosX = 0;
	private int mPosY = 0;
	public static Bitmap mShadowBitmap = null;

	public GraphArith_ZoomIn() {
		Init();
	}

	private void Init() {
		mPaint = new Paint();
		mPaint.setColor(Color.argb(127, 255, 0, 0));
	}

	private Bitmap CutOfBitmap(Bitmap bitmap, int x, int y, int w, int h) {
		Bitmap tempbitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas mUsrCanvas = new Canvas();
		mUsrCanvas.setBitmap(tempbitmap);
		// Makes the paint opaque before any draw in GetZoomInBitmap. drawBitmap applies the
		// paint's alpha, so the half-transparent colour set in Init would otherwise fade every
		// layer.
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Paint.Style.FILL);
		// A negative x shifts the source left, so the w-wide result holds source columns starting
		// at -x.
		mUsrCanvas.drawBitmap(bitmap, x, y, mPaint);
		return tempbitmap;
	}

	private Bitmap BuildFrameBitmap(Bitmap bitmap) {
		Bitmap mBitmapPicFrame = Bitmap.createBitmap(mZoonToolRW, mZoonToolRH,
				Bitmap.Config.ARGB_8888);
		Canvas mUsrCanvas = new Canvas();
		mUsrCanvas.setBitmap(mBitmapPicFrame);
		int xPos = 0;
		// This is negative when the zoomed strip is taller than the frame, which crops the top and
		// bottom equally. For example, a 100-high strip scaled by 1.3 is 130 high, so yPos = (100
		// - 130) / 2 = -15.
		int yPos = (mZoonToolRH - bitmap.getHeight()) / 2;
		mUsrCanvas.drawBitmap(mBottomBitmap, 0, 0, mPaint);
		mUsrCanvas.drawBitmap(bitmap, xPos, yPos, mPaint);
		return mBitmapPicFrame;
	}

	private Bitmap CicleBitmap(Bitmap bitmap) {
		Bitmap tempBitmap = Bitmap.createBitmap(mZoonToolRW, mZoonToolRH,
				Bitmap.Config.ARGB_8888);
		Canvas mUsrCanvas = new Canvas();
		mUsrCanvas.setBitmap(tempBitmap);
		Shader mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
				Shader.TileMode.MIRROR);
		ShapeDrawable mShapDrawableQQ = new ShapeDrawable(new OvalShape());
		mShapDrawableQQ.getPaint().setShader(mBitmapShader);
		// The oval spans W-5 by H-5, and JoinBitmap draws it at offset 3, so its right and bottom
		// edges end 2 pixels short of the frame.
		mShapDrawableQQ.setBounds(0, 0, mZoonToolRW - 5, mZoonToolRH - 5);
		mShapDrawableQQ.draw(mUsrCanvas);
		return tempBitmap;
	}

	private Bitmap JoinBitmap(Bitmap Bottom, Bitmap top) {
		Bitmap tempBitmap = Bitmap.createBitmap(mZoonToolRW, mZoonToolRH,
				Bitmap.Config.ARGB_8888);
		Canvas mUsrCanvas = new Canvas();
		mUsrCanvas.setBitmap(tempBitmap);
		mUsrCanvas.drawBitmap(Bottom, 3, 3, mPaint);
		mUsrCanvas.drawBitmap(top, 0, 0, mPaint);
		return tempBitmap;
	}

	private Bitmap ZoomIn(Bitmap pic1, float scale) {
		int bitH = pic1.getHeight();
		int bitW = pic1.getWidth();
		Matrix mMatrix = new Matrix();
		mMatrix.reset();
		mMatrix.postScale(scale, scale);
		// Scales the whole input, so with the default 1.3 a 100-wide strip becomes 130 wide.
		// BuildFrameBitmap draws it at x 0 into a 100-wide frame, which crops the right 30
		// columns.
		return Bitmap.createBitmap(pic1, 0, 0, bitW, bitH, mMatrix, true);
	}

	public Bitmap GetZoomInBitmap(Bitmap bitmap, int posX, int posY) {
		Bitmap temp_cutofBitmap = null;
		Bitmap temp_zoominBitmap = null;
		Bitmap temp_frameBitmap = null;
		Bitmap temp_cicleBitmap = null;
		Bitmap temp_joinBitmap = null;
		// Puts posX 40 pixels from the strip's left edge. For example, posX 140 gives iPosX -100,
		// so the default 100-wide strip covers source columns 100 to 199.
		int iPosX = -posX + 40;

		temp_cutofBitmap = CutOfBitmap(bitmap, iPosX, 0, mZoonToolRW,
				bitmap.getHeight());
		temp_zoominBitmap = ZoomIn(temp_cutofBitmap, mScale);
		temp_frameBitmap = BuildFrameBitmap(temp_zoominBitmap);
		temp_cicleBitmap = CicleBitmap(temp_frameBitmap);
		temp_joinBitmap = JoinBitmap(temp_cicleBitmap, mTopBitmap);
		return temp_joinBitmap;
	}

	public void SetBottomBitmap(Bitmap bitmap) {
		mBottomBitmap = bitmap;
	}

	public void SetTopBitmap(Bitmap bitmap) {
		mTopBitmap = bitmap;
	}

	public void SetRXY(int x, int y) {
		mZoonToolRW = x;
		mZoonToolRH = y;
	}

	public void setShadowBitmap(Bitmap shadowBitmap) {
		GraphArith_ZoomIn.mShadowBitmap = shadowBitmap;
	}
}
