/*
 * Exercises the home tab against the stub: tab button images swapping on selection, the ad
 * gallery, the channel strip and the news list, automatic gallery rotation, channel switching, the
 * channel adapter with recycled rows, an empty channel, and opening detail pages. Images are
 * compared by a single pixel against the same file fetched straight from the stub, so a check
 * tests which file is shown, not what it looks like. Every list and image fills asynchronously,
 * hence the waitFor calls.
 */
package com.syterio.companyshow.spzp.application;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.StubTestCase;
import com.syterio.companyshow.spzp.application.activity.apdater.FileListApdater;
import com.syterio.companyshow.spzp.application.activity.search.SearchMainActivity;
import com.syterio.companyshow.spzp.application.activity.tab1.HomePageActivity;
import com.syterio.companyshow.spzp.beans.NewsTypeEntity;
import com.syterio.win.winutil.HttpDownloader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends StubTestCase {

	private int pixel(String image) {
		// Fetches the image directly from the stub and reads pixel (1, 1). This is the reference
		// the on-screen backgrounds are matched against, so two images can only be told apart if
		// they differ at that pixel.
		return HttpDownloader.GetBitMapFromUrl(baseUrl + image).getPixel(1, 1);
	}

	private static int colour(Drawable background) {
		// Any background that is not a BitmapDrawable, including null, gives 0. That keeps waitFor
		// polling until the bitmap arrives, unless the reference pixel is itself 0.
		return background instanceof BitmapDrawable ? ((BitmapDrawable) background).getBitmap().getPixel(1, 1) : 0;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void tabButtonsShowTheFocusImageOnTheSelectedTab() {
		HomeMainTab main = Robolectric.buildActivity(HomeMainTab.class).setup().get();
		TabHost tabHost = main.getTabHost();
		Button first = (Button) tabHost.getChildAt(0);
		Button third = (Button) tabHost.getChildAt(2);
		// Tab 0 is selected at start, so the first button must show its focus image and the third
		// its plain one.
		waitFor(() -> colour(first.getBackground()) == pixel("img/tab0_focus.png")
				&& colour(third.getBackground()) == pixel("img/tab2.png"));

		// Selecting tab 2 must swap both buttons: the first back to plain, the third to focus.
		tabHost.setCurrentTab(2);
		waitFor(() -> colour(first.getBackground()) == pixel("img/tab0.png")
				&& colour(third.getBackground()) == pixel("img/tab2_focus.png"));
	}

	@Test
	public void homeTabShowsRotatingAdsChannelsAndTheChannelsNews() {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		Gallery gallery = (Gallery) home.findViewById(R.id.homePageGallery);
		ListView news = (ListView) home.findViewById(R.id.listView);
		LinearLayout channels = (LinearLayout) home.findViewById(R.id.news_section);
		// These are the counts the stub serves: three ads, three news items for the first channel,
		// and four channels.
		waitFor(() -> gallery.getCount() == 3 && news.getCount() == 3 && channels.getChildCount() == 4);

		View ad = gallery.getAdapter().getView(1, null, gallery);
		assertEquals("企业开放日", text(ad, R.id.name_TextView));
		// Position 1 is the second of three ads, so its page label reads "2/3".
		assertEquals("2/3", text(ad, R.id.page_TextView));
		assertEquals("公司荣获年度优秀企业称号", text(news.getAdapter().getView(0, null, news), R.id.title_TextView));
		TextView first = (TextView) channels.getChildAt(0).findViewById(R.id.name_TextView);
		TextView second = (TextView) channels.getChildAt(1).findViewById(R.id.name_TextView);
		// The first channel starts selected, which is shown by red text.
		assertEquals(Color.RED, first.getCurrentTextColor());
		// Waits until the first laid-out gallery child has a background matching ad_1.png, meaning
		// its image has loaded.
		waitFor(() -> gallery.getChildCount() > 0 && colour(gallery.getChildAt(0).getBackground()) == pixel("img/ad_1.png"));

		// Exactly one rotation step must fall within 3.5 s of looper time, moving the selection
		// from 0 to 1; two steps would land on 2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertEquals(1, gallery.getSelectedItemPosition());

		// Clicking the second channel reloads the news with its two items and moves the red colour
		// to it, while the first channel returns to the exhibitiontitle colour.
		second.performClick();
		waitFor(() -> news.getCount() == 2);
		assertEquals("行业协会发布年度报告", text(news.getAdapter().getView(0, null, news), R.id.title_TextView));
		assertEquals(Color.RED, second.getCurrentTextColor());
		assertEquals(home.getResources().getColor(R.color.exhibitiontitle), first.getCurrentTextColor());

		home.findViewById(R.id.top_title_but_search).performClick();
		assertEquals(SearchMainActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void channelRowsBuiltOutOfOrderOrFromARecycledRowShowTheirOwnName() throws Exception {
		// A bare Activity is enough here, since the adapter only needs a context to inflate rows.
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		List<NewsTypeEntity> types = new ArrayList<>();
		for (String type : new String[] {"公司新闻", "行业动态", "通知公告"}) {
			types.add(new NewsTypeEntity(new JSONObject().put("type", type)));
		}
		FileListApdater adapter = new FileListApdater(types, home);
		// Row 2 is built first with no convert view and then handed in as the convert view for row
		// 1. Row 1 must still show its own name, and the later check on third shows the handed-in
		// view was not rewritten.
		View third = adapter.getView(2, null, null);
		assertEquals("通知公告", text(third, R.id.name_TextView));
		View second = adapter.getView(1, third, null);
		assertEquals("行业动态", text(second, R.id.name_TextView));
		// getItem returns the row view built for that position, not the NewsTypeEntity, so the
		// adapter keeps the views it made.
		assertEquals(second, adapter.getItem(1));
		assertEquals("通知公告", text(third, R.id.name_TextView));
	}

	@Test
	public void aChannelWithoutNewsEmptiesTheListWithAHint() {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		ListView news = (ListView) home.findViewById(R.id.listView);
		LinearLayout channels = (LinearLayout) home.findViewById(R.id.news_section);
		waitFor(() -> news.getCount() == 3 && channels.getChildCount() == 4);

		// The fourth channel has no news in the stub, so the list empties to zero rows and a toast
		// appears, while that channel is still marked red.
		channels.getChildAt(3).performClick();
		waitFor(() -> news.getCount() == 0);
		assertEquals("没有数据！", ShadowToast.getTextOfLatestToast());
		assertEquals(Color.RED, ((TextView) channels.getChildAt(3).findViewById(R.id.name_TextView)).getCurrentTextColor());
	}

	@Test
	public void adsAndNewsOpenTheirDetailPage() {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		Gallery gallery = (Gallery) home.findViewById(R.id.homePageGallery);
		ListView news = (ListView) home.findViewById(R.id.listView);
		waitFor(() -> gallery.getCount() == 3 && news.getCount() == 3);

		gallery.performItemClick(null, 2, 2);
		Intent adPage = shadowOf(home).getNextStartedActivity();
		assertEquals(baseUrl + "page/ads/3.html", adPage.getStringExtra("url"));
		// The second news item opens HomePageNewsActivity, and building that from the captured
		// intent shows its WebView loading page/news/12.html under baseUrl.
		news.performItemClick(null, 1, 1);
		Intent newsPage = shadowOf(home).getNextStartedActivity();
		assertEquals(HomePageNewsActivity.class.getName(), newsPage.getComponent().getClassName());

		HomePageNewsActivity page = Robolectric.buildActivity(HomePageNewsActivity.class, newsPage).setup().get();
		WebView webView = (WebView) page.findViewById(R.id.webView);
		assertEquals(baseUrl + "page/news/12.html", shadowOf(webView).getLastLoadedUrl());
	}
}
