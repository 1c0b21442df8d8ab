/*
 * A checked exception that carries an optional status code along with a message or cause; the code
 * stays -1 unless one of the two constructors taking statusCode sets it.
 */
package com.syterio.win.wincomm.http;

public class TVException extends Exception {
	private static final long serialVersionUID = -2623309261327598087L;
	private int statusCode = -1;

	public TVException(Exception cause) {
		super(cause);
	}

	public TVException(String msg) {
		super(msg);
	}

	public TVException(String msg, int statusCode) {
		super(msg);
		this.statusCode = statusCode;
	}

	public TVException(String msg, Exception cause) {
		super(msg, cause);
	}

	public TVException(String msg, Exception cause, int statusCode) {
		super(msg, cause);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
