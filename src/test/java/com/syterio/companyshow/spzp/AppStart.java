/*
 * Walks the path a user would take. Welcome is built, and the main looper is idled until it starts
 * its next activity. HomeMainTab is then built from that exact intent, and the first tab's content
 * intent is resolved back into an activity class and built the same way. Once its gallery, news
 * list and channel strip have all been filled from stub replies, their contents are printed.
 * Nothing is asserted: a missing view fails as a cast or NullPointerException, and an empty
 * adapter fails as a waitFor timeout.
 */
package com.syterio.companyshow.spzp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.syterio.companyshow.spzp.application.HomeMainTab;
import com.syterio.companyshow.spzp.application.Welcome;
import com.syterio.win.winutil.ThreadPoolFactory;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start: launches the app from Welcome against the stub server and prints what the
 * screens show. Run with: mvn -q test -Dtest=AppStart
 */
public class AppStart extends StubTestCase {

	@Test
	public void start() {
		System.out.println("server stand-in at " + baseUrl);
		// setup() drives create, start and resume in one call, but whatever Welcome starts next is
		// only recorded once waitFor has idled the main looper long enough.
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		System.out.println("Welcome: splash screen, 3 s");
		// peek leaves the intent queued so that the get on the next line consumes it; a get inside
		// the lambda would take it and leave nothing to build from.
		waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		Intent next = shadowOf(welcome).getNextStartedActivity();
		// Building from the captured intent hands HomeMainTab whatever extras Welcome put on it,
		// as a real launch would.
		HomeMainTab main = Robolectric.buildActivity(HomeMainTab.class, next).setup().get();
		TabHost tabHost = main.getTabHost();
		StringBuilder tabs = new StringBuilder();
		// Every direct child of the tab host is cast to Button, so any other kind of child throws
		// ClassCastException here.
		for (int i = 0; i < tabHost.getChildCount(); i++) {
			tabs.append(" [").append(((Button) tabHost.getChildAt(i)).getText()).append("]");
		}
		System.out.println(main.getClass().getSimpleName() + ": tabs" + tabs + ", selected tab " + tabHost.getCurrentTabTag());

		// Tag "0" is the first tab. Its spec carries an intent rather than a view, and that intent
		// names the activity to build.
		Intent homeIntent = shadowOf(shadowOf(tabHost).getSpecByTag("0")).getContentAsIntent();
		Activity home = Robolectric.buildActivity(activityClass(homeIntent), homeIntent).setup().get();
		AdapterView<?> gallery = (AdapterView<?>) home.findViewById(R.id.homePageGallery);
		AdapterView<?> news = (AdapterView<?>) home.findViewById(R.id.listView);
		LinearLayout channels = (LinearLayout) home.findViewById(R.id.news_section);
		// The three views fill asynchronously, so each is checked separately. The lambda calls
		// getAdapter() directly, so both adapters must already be set when setup() returns.
		waitFor(() -> gallery.getAdapter().getCount() > 0 && news.getAdapter().getCount() > 0
				&& channels.getChildCount() > 0);
		System.out.println(home.getClass().getSimpleName() + ":");
		for (int i = 0; i < gallery.getAdapter().getCount(); i++) {
			// getView with a null convert view inflates a fresh row for every position, so all ads
			// are read even if the gallery has laid out only some of them.
			View ad = gallery.getAdapter().getView(i, null, (ViewGroup) gallery);
			System.out.println("  ad " + text(ad, R.id.page_TextView) + ": " + text(ad, R.id.name_TextView));
		}
		StringBuilder line = new StringBuilder("  channels:");
		for (int i = 0; i < channels.getChildCount(); i++) {
			TextView name = (TextView) channels.getChildAt(i).findViewById(R.id.name_TextView);
			// Red text is the only mark of the selected channel; any other colour prints the name
			// alone.
			line.append(" ").append(name.getText()).append(name.getCurrentTextColor() == Color.RED ? " (selected)" : "");
		}
		System.out.println(line);
		for (int i = 0; i < news.getAdapter().getCount(); i++) {
			View row = news.getAdapter().getView(i, null, (ViewGroup) news);
			System.out.println("  news: " + text(row, R.id.title_TextView) + " - " + text(row, R.id.content_TextView));
		}
		// let the images still loading arrive before the server stops
		ThreadPoolExecutor loaders = (ThreadPoolExecutor) ThreadPoolFactory.getInstance();
		// The cast relies on ThreadPoolFactory.getInstance() returning a ThreadPoolExecutor; the
		// wait needs both zero active tasks and an empty queue.
		waitFor(() -> loaders.getActiveCount() == 0 && loaders.getQueue().isEmpty());
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A missing id gives a NullPointerException, not empty text.
	 */
	private static CharSequence text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText();
	}
}
