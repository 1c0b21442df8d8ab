/*
 * Checks how a GetAds request fails. The shared listener records every code and list it receives,
 * so a test can tell whether a result was delivered and what it held. One test stops the stub; the
 * other points the base URL at a socket that never answers, to drive the timeout.
 */
package com.syterio.companyshow.spzp.http.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import com.syterio.companyshow.spzp.StubTestCase;
import com.syterio.companyshow.spzp.beans.Ads;
import com.syterio.win.wincomm.http.HttpApp;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RequestPipelineTest extends StubTestCase {

	private final Context context = RuntimeEnvironment.getApplication();
	private final List<Integer> codes = new ArrayList<>();
	private final List<List<Ads>> lists = new ArrayList<>();

	private GetAds getAds() {
		GetAds getAds = new GetAds();
		getAds.SetOnResultListener((code, msg, list) -> {
			codes.add(code);
			lists.add(list);
			return 0;
		});
		return getAds;
	}

	@Test
	public void anUnreachableServerGivesCodeMinusOneAndAnEmptyList() {
		// With the stub stopped, the connection fails, and the listener gets code -1 with an empty
		// list instead of null.
		stub.stop();
		getAds().Request(context);
		waitFor(() -> codes.size() == 1);
		assertEquals(-1, (int) codes.get(0));
		assertTrue(lists.get(0).isEmpty());
	}

	@Test
	public void noReplyInTimeFiresTheTimeoutAndDropsTheLateResult() throws Exception {
		int[] timeouts = {0};
		// A listening socket with backlog 1 accepts the connection but never replies, so the
		// request hangs until the socket closes.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			// The base URL is read from this system property, so the request goes to the silent
			// socket.
			System.setProperty(HttpApp.BASE_URL_SETTING, "http://127.0.0.1:" + silent.getLocalPort() + "/");
			GetAds getAds = getAds();
			getAds.SetOnTimeoutListener(() -> ++timeouts[0], 1000);
			getAds.Request(context);
			// The timeout of 1000 ms is checked at its edge: nothing fires at 999 ms, and it fires
			// once at the 1000th.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
			assertEquals(0, timeouts[0]);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
			assertEquals(1, timeouts[0]);
		}
		// the silent server is gone, so the request ends now, but it was cancelled
		Thread.sleep(300);
		// Idling delivers anything the worker posted during the sleep. An empty code list shows
		// that the late result was dropped after the timeout.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(codes.isEmpty());
	}
}
