/*
 * A listener with one callback for a changed user name.
 */
package com.syterio.companyshow.spzp.http.observer;

public interface ObserverUser {
	public void updateUserName();
}
