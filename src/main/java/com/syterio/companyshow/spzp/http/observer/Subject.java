/*
 * A subject that attaches and detaches Observer listeners and announces changes.
 */
package com.syterio.companyshow.spzp.http.observer;

public interface Subject {
	public void attach(Observer observer);

	public void detach(Observer observer);

	public void notice();
}
