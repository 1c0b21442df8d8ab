/*
 * Tests search. The main screen refuses to search without a type, a type is picked through
 * QinxianyuzouDialogActivity started for a result, and the result screen's query, rows and no-data
 * hint are checked. results builds SearchResultActivity directly with the extras, so result
 * behaviour is tested without the picker. The picker takes its choices from the static
 * listClassEntity, which one test clears to cover a picker built without them.
 */
package com.syterio.companyshow.spzp.application.activity.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.StubTestCase;
import com.syterio.companyshow.spzp.application.HomePageNewsActivity;
import com.syterio.companyshow.spzp.application.activity.tab3.CaseInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends StubTestCase {

	/**
	 * typeId is the extra name the main screen's own search intent carries, as the check on query
	 * shows.
	 */
	private static SearchResultActivity results(String keyword, int typeId) {
		Intent intent = new Intent().putExtra("keyEditText", keyword).putExtra("typeId", typeId);
		return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
	}

	private static String title(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.title_TextView))
				.getText().toString();
	}

	@Test
	public void aTypePickedInTheDialogSearchesAndOpensTheCompany() {
		SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
		// With no type chosen, the search is refused at once with a toast.
		search.findViewById(R.id.search_but_ok).performClick();
		assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());

		search.findViewById(R.id.search_but_type).performClick();
		// The type button starts the picker for a result. The picker is built from that intent,
		// and its result is handed back with receiveResult, since Robolectric does not deliver
		// results by itself.
		ShadowActivity.IntentForResult pick = shadowOf(search).getNextStartedActivityForResult();
		QinxianyuzouDialogActivity dialog = Robolectric.buildActivity(QinxianyuzouDialogActivity.class, pick.intent)
				.setup().get();
		ListView types = (ListView) dialog.findViewById(R.id.listView_body);
		assertEquals(3, types.getCount());
		// Position 2 picks the third entry: its name fills the type field, and the search intent
		// below carries typeId 3.
		types.performItemClick(null, 2, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		shadowOf(search).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
		assertEquals("企业", ((EditText) search.findViewById(R.id.search_et_type)).getText().toString());

		((EditText) search.findViewById(R.id.search_key)).setText("软件");
		search.findViewById(R.id.search_but_ok).performClick();
		Intent query = shadowOf(search).getNextStartedActivity();
		assertEquals(3, query.getIntExtra("typeId", -1));
		// The type name becomes the result title. Within type 3 the keyword matches one company,
		// which opens CaseInfoActivity with id 105.
		SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, query).setup().get();
		assertEquals("企业", ((TextView) result.findViewById(R.id.top_title_tv)).getText().toString());
		ListView rows = (ListView) result.findViewById(R.id.listView_body);
		waitFor(() -> rows.getCount() == 1);
		assertEquals("智云软件科技", title(rows, 0));
		rows.performItemClick(null, 0, 0);
		Intent company = shadowOf(result).getNextStartedActivity();
		assertEquals(CaseInfoActivity.class.getName(), company.getComponent().getClassName());
		assertEquals(105L, company.getExtras().getLong(CaseInfoActivity.ID));
	}

	@Test
	public void aPickerRecreatedWithoutItsListShowsNothing() {
		// With the static list cleared and no intent given, the picker still builds and shows zero
		// rows.
		QinxianyuzouDialogActivity.listClassEntity = null;
		QinxianyuzouDialogActivity dialog = Robolectric.buildActivity(QinxianyuzouDialogActivity.class).setup().get();
		assertEquals(0, ((ListView) dialog.findViewById(R.id.listView_body)).getCount());
	}

	@Test
	public void newsResultsShowImagesAndOpenTheirPage() {
		// typeId 1 searches news: two hits, and the first laid-out row's icon must load.
		SearchResultActivity result = results("公司", 1);
		ListView rows = (ListView) result.findViewById(R.id.listView_body);
		waitFor(() -> rows.getCount() == 2);
		assertEquals("公司荣获年度优秀企业称号", title(rows, 0));
		waitFor(() -> rows.getChildCount() > 0
				&& ((ImageView) rows.getChildAt(0).findViewById(R.id.icon_ImageView)).getDrawable() != null);
		// The second row opens HomePageNewsActivity with baseUrl plus page/news/13.html.
		rows.performItemClick(null, 1, 1);
		Intent page = shadowOf(result).getNextStartedActivity();
		assertEquals(HomePageNewsActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(baseUrl + "page/news/13.html", page.getStringExtra("url"));
	}

	@Test
	public void nothingFoundWithinTheTypeShowsAHint() {
		// "求购" is a supply title, so a news search finds nothing
		results("求购", 1);
		waitFor(() -> "没有数据！".equals(ShadowToast.getTextOfLatestToast()));
		// The same keyword under typeId 2 finds two rows, so the empty result above comes from the
		// type, not the keyword.
		SearchResultActivity supply = results("求购", 2);
		ListView rows = (ListView) supply.findViewById(R.id.listView_body);
		waitFor(() -> rows.getCount() == 2);
	}
}
