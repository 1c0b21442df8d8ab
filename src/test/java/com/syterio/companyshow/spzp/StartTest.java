/*
 * Checks start-up end to end. Before any activity is built, the avatar directory and the
 * msg_privites table must already exist. Welcome must then hand over to HomeMainTab and finish,
 * the five tab specs must point at the expected activities in order with the first one selected,
 * and back must be pressed twice to leave.
 */
package com.syterio.companyshow.spzp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.syterio.companyshow.spzp.application.HomeMainTab;
import com.syterio.companyshow.spzp.application.Welcome;
import com.syterio.companyshow.spzp.application.activity.tab1.HomePageActivity;
import com.syterio.companyshow.spzp.application.activity.tab2.ProductActivity;
import com.syterio.companyshow.spzp.application.activity.tab3.CaseActivity;
import com.syterio.companyshow.spzp.application.activity.tab4.LoginActivity;
import com.syterio.companyshow.spzp.application.activity.tab5.MoreMainActivity;
import com.syterio.companyshow.spzp.param.EcorporationParam;
import com.syterio.win.windb.WinDBManager;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends StubTestCase {

	@Test
	public void splashOpensTheFiveTabsAndBackTwiceExits() {
		assertTrue(new File(EcorporationParam.SDCARD_ROOT + "/avatar").isDirectory());
		// A sqlite_master query for that name returns one row only if the table exists; zero means
		// the schema was never created.
		assertEquals(1, WinDBManager.getInstance().getDbHelper().getReadableDatabase()
				.rawQuery("SELECT name FROM sqlite_master WHERE name = 'msg_privites'", null).getCount());

		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		// Peek inside the wait and get afterwards, so the intent is consumed exactly once.
		waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(HomeMainTab.class.getName(), next.getComponent().getClassName());
		// Welcome must finish itself so that it does not stay underneath the tabs.
		assertTrue(welcome.isFinishing());

		HomeMainTab home = Robolectric.buildActivity(HomeMainTab.class, next).setup().get();
		TabHost tabHost = home.getTabHost();
		Class<?>[] tabs = {HomePageActivity.class, ProductActivity.class, CaseActivity.class,
				LoginActivity.class, MoreMainActivity.class};
		// Tag i must hold tabs[i], so the tag strings are the indexes "0" to "4" and the array
		// order is the tab order.
		for (int i = 0; i < tabs.length; i++) {
			Intent content = shadowOf(shadowOf(tabHost).getSpecByTag(String.valueOf(i))).getContentAsIntent();
			assertEquals(tabs[i].getName(), content.getComponent().getClassName());
		}
		assertEquals("0", tabHost.getCurrentTabTag());

		// Only ACTION_UP events are sent, with no looper time let pass between them. The first
		// must show the hint toast and keep the activity open; the second must finish it.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("双击返回键退出软件", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}
}
