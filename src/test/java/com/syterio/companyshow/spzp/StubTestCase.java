/*
 * Each test gets its own stub server, and the app is pointed at it by setting the base URL
 * property before the test and clearing it afterwards. waitFor alternates draining the main looper
 * with short real sleeps, which is how replies from background threads reach the views.
 */
package com.syterio.companyshow.spzp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syterio.win.wincomm.http.HttpApp;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** Runs each test against a fresh stub server that the app reaches through its base URL setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTestCase {

	protected StubServer stub;
	protected String baseUrl;

	@Before
	public void startStub() throws Exception {
		stub = new StubServer();
		// The string start returns is both the printed base URL and the value the app is given.
		baseUrl = stub.start(0);
		// This must happen before any activity is built, because the app reads its base URL from
		// this property.
		System.setProperty(HttpApp.BASE_URL_SETTING, baseUrl);
	}

	@After
	public void stopStub() {
		stub.stop();
		System.clearProperty(HttpApp.BASE_URL_SETTING);
	}

	/** Runs the main looper until the condition holds, as replies from the stub come in. */
	public static void waitFor(BooleanSupplier condition) {
		// The 15-second limit is wall-clock time and is checked before each pass, so a condition
		// that never holds fails the test instead of hanging it.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("condition not met in time");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				// The real sleep lets worker threads talking to the stub make progress; whatever
				// they post is run on the next idle().
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
