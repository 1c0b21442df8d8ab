/*
 * A listener with one no-argument update callback.
 */
package com.syterio.companyshow.spzp.http.observer;

public interface Observer {
	public void update();
}
