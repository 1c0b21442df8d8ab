/*
 * Integer key values for the clockwise and inverse turns of two knobs, numbered 1 to 4.
 */
package com.syterio.win.winutil;

public class Constants {

	/**
	 * 第一个旋钮顺时针时的Key值
	 */
	public static final int KEY_FIRST_CLOCKWISE = 2;
	/**
	 * 第一个旋钮逆时针时的Key值
	 */
	public static final int KEY_FIRST_INVERSE = 1;
	/**
	 * 第二个旋钮顺时针时的Key值
	 */
	public static final int KEY_SECOND_CLOCKWISE = 4;
	/**
	 * 第二个旋钮逆时针时的Key值
	 */
	public static final int KEY_SECOND_INVERSE = 3;

}
