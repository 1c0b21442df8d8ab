/*
 * Sends the four list requests and the latest-version request to the stub at the same time, then
 * waits until every listener has answered. Each list listener stores the title of the first item
 * under its own key, and the version listener keeps the VersionInfo. The download URL in that
 * VersionInfo is then fetched, to show that it points at a real file.
 */
package com.syterio.companyshow.spzp.http.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.syterio.companyshow.spzp.StubTestCase;
import com.syterio.companyshow.spzp.beans.Ads;
import com.syterio.companyshow.spzp.beans.VersionInfo;
import com.syterio.win.winutil.HttpDownloader;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OtherRequestsTest extends StubTestCase {

	@Test
	public void listRequestsAndTheLatestVersionComeFromTheServer() {
		Context context = RuntimeEnvironment.getApplication();
		Map<String, String> firstTitles = new TreeMap<>();
		// A one-element array lets the lambda write back a result.
		VersionInfo[] version = {null};

		GetBisinesses businesses = new GetBisinesses();
		businesses.SetOnResultListener((code, msg, lists) -> record(firstTitles, "businesses", code, lists));
		businesses.Request(context);
		GetCooperations cooperations = new GetCooperations();
		cooperations.SetOnResultListener((code, msg, lists) -> record(firstTitles, "cooperations", code, lists));
		cooperations.Request(context);
		GetRecommends recommends = new GetRecommends();
		recommends.SetOnResultListener((code, msg, lists) -> record(firstTitles, "recommends", code, lists));
		recommends.Request(context);
		GetCases cases = new GetCases();
		cases.SetOnResultListener((code, msg, lists) -> record(firstTitles, "cases", code, lists));
		cases.Request(context);
		GetLastestVersion latest = new GetLastestVersion();
		latest.SetOnResultListener((info, code, msg) -> {
			version[0] = info;
			return 0;
		});
		latest.Request(context);

		// The callbacks arrive asynchronously, so the test waits for four titles and a version
		// together.
		waitFor(() -> firstTitles.size() == 4 && version[0] != null);
		assertEquals("建材行业库", firstTitles.get("businesses"));
		assertEquals("战略合作：华信钢铁", firstTitles.get("cooperations"));
		assertEquals("推荐：镀锌钢管", firstTitles.get("recommends"));
		assertEquals("体育馆钢结构工程", firstTitles.get("cases"));
		assertEquals(1, version[0].getVersionCode());
		File apk = new File(context.getCacheDir(), "latest.apk");
		// The stub serves 300000 bytes at the download URL given in the version info.
		assertEquals(HttpDownloader.DOWNLOAD_SUCCESS, HttpDownloader.downloadFile(version[0].getDownloadUrl(), apk.getPath()));
		assertEquals(300000, apk.length());
	}

	/**
	 * Every list reply must carry code 1 and at least one item. The listener returns 0.
	 */
	private static int record(Map<String, String> firstTitles, String name, int code, List<Ads> lists) {
		assertEquals(1, code);
		firstTitles.put(name, lists.get(0).getTitle());
		return 0;
	}
}
