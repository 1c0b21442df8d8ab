/*
 * One static global flag, off by default and writable from anywhere.
 */
package com.syterio.win.winutil;

public class Debug {
	static public boolean debug = false;

}
