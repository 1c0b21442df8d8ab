/*
 * A subject that attaches and detaches ObserverUser listeners and announces changes.
 */
package com.syterio.companyshow.spzp.http.observer;

public interface SubjectUser {
	public void attach(ObserverUser observer);

	public void detach(ObserverUser observer);

	public void notice();
}
