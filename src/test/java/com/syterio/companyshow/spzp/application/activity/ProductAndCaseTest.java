/*
 * Tests the product tab, the case tab and the company detail screen against stub data. Both tabs
 * pick a type by clicking one of several text views and reload their list. The picked view turns
 * red and the previous one returns to exhibitiontitle, and rows open pages whose URL is built
 * under baseUrl. companyDetail builds CaseInfoActivity for a company id in the ID extra. The
 * detail tests cover the shown fields, dialling, sharing, the product list, and the two ways the
 * screen refuses.
 */
package com.syterio.companyshow.spzp.application.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.StubTestCase;
import com.syterio.companyshow.spzp.application.HomePageNewsActivity;
import com.syterio.companyshow.spzp.application.activity.search.SearchMainActivity;
import com.syterio.companyshow.spzp.application.activity.tab2.ProductActivity;
import com.syterio.companyshow.spzp.application.activity.tab3.CaseActivity;
import com.syterio.companyshow.spzp.application.activity.tab3.CaseInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ProductAndCaseTest extends StubTestCase {

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Builds a fresh row for the position with no convert view, so the title is read whether or
	 * not that row is laid out.
	 */
	private static String title(ListView list, int position) {
		return text(list.getAdapter().getView(position, null, list), R.id.title_TextView);
	}

	private static CaseInfoActivity companyDetail(long id) {
		// The id goes in as a long, the same type the case list's own intent carries, as the
		// getLong check in caseTab shows.
		Intent intent = new Intent().putExtra(CaseInfoActivity.ID, id);
		return Robolectric.buildActivity(CaseInfoActivity.class, intent).setup().get();
	}

	@Test
	public void productTabListsSupplyByTypeTab() {
		ProductActivity product = Robolectric.buildActivity(ProductActivity.class).setup().get();
		Gallery gallery = (Gallery) product.findViewById(R.id.homePageGallery);
		ListView list = (ListView) product.findViewById(R.id.listView);
		// On start the first type is selected, the gallery has three items, and the list holds two
		// supply entries.
		waitFor(() -> gallery.getCount() == 3 && list.getCount() == 2);
		assertEquals("供应", text(product, R.id.alltextView1));
		assertEquals("供应优质钢材", title(list, 0));
		assertEquals(Color.RED, ((TextView) product.findViewById(R.id.alltextView1)).getCurrentTextColor());

		TextView third = (TextView) product.findViewById(R.id.alltextView3);
		assertEquals("招商", third.getText().toString());
		// alltextView3 is the third type; clicking it reloads the list to its single entry.
		third.performClick();
		waitFor(() -> list.getCount() == 1);
		assertEquals("招商加盟火热进行", title(list, 0));
		assertEquals(Color.RED, third.getCurrentTextColor());
		assertEquals(product.getResources().getColor(R.color.exhibitiontitle),
				((TextView) product.findViewById(R.id.alltextView1)).getCurrentTextColor());

		// The reloaded row 0 opens its page with baseUrl plus page/supply/25.html in the url
		// extra.
		list.performItemClick(null, 0, 0);
		assertEquals(baseUrl + "page/supply/25.html", shadowOf(product).getNextStartedActivity().getStringExtra("url"));
		product.findViewById(R.id.top_title_but_search).performClick();
		assertEquals(SearchMainActivity.class.getName(),
				shadowOf(product).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void caseTabListsCompaniesByTypeAndOpensOne() {
		CaseActivity cases = Robolectric.buildActivity(CaseActivity.class).setup().get();
		ListView list = (ListView) cases.findViewById(R.id.listView);
		LinearLayout types = (LinearLayout) cases.findViewById(R.id.news_section);
		// Three company types, with two companies under the first one.
		waitFor(() -> types.getChildCount() == 3 && list.getCount() == 2);
		assertEquals("华信钢铁有限公司", title(list, 0));
		assertEquals(Color.RED, ((TextView) types.getChildAt(0).findViewById(R.id.name_TextView)).getCurrentTextColor());

		types.getChildAt(2).performClick();
		waitFor(() -> list.getCount() == 1);
		assertEquals("智云软件科技", title(list, 0));
		assertEquals(Color.RED, ((TextView) types.getChildAt(2).findViewById(R.id.name_TextView)).getCurrentTextColor());

		// The only company of the third type opens CaseInfoActivity with 105 as a long extra. The
		// default of -1 makes a missing extra fail the check instead of matching 0.
		list.performItemClick(null, 0, 0);
		Intent detail = shadowOf(cases).getNextStartedActivity();
		assertEquals(CaseInfoActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(105L, detail.getExtras().getLong(CaseInfoActivity.ID, -1));
	}

	@Test
	public void companyDetailShowsTheCompanyDialsSharesAndListsProducts() {
		// The name is waited on for company 101, and the remaining fields are asserted directly
		// after it.
		CaseInfoActivity detail = companyDetail(101);
		waitFor(() -> text(detail, R.id.name_TextView).equals("华信钢铁有限公司"));
		assertEquals("电话：020-88886666", text(detail, R.id.phone_TextView));
		assertEquals("地址：广州市天河区中山大道1号", text(detail, R.id.address_TextView));
		assertEquals("专业生产各类钢材", text(detail, R.id.content_TextView));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.top_Layout1).getVisibility());
		ImageView logo = (ImageView) detail.findViewById(R.id.icon_ImageView);
		waitFor(() -> logo.getDrawable() != null);

		// Dialling uses ACTION_DIAL. The tel: URI holds the label's number with the dash removed.
		detail.findViewById(R.id.top_Layout).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02088886666", dial.getDataString());

		// Sharing goes through a chooser: the real share intent is the chooser's EXTRA_INTENT, and
		// only the start of its text is checked.
		detail.findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("你好"));

		ListView products = (ListView) detail.findViewById(R.id.content_ListView);
		// jieshao_btn hides the scroll view and loads two products into the list; info_btn
		// switches back.
		detail.findViewById(R.id.jieshao_btn).performClick();
		waitFor(() -> products.getCount() == 2);
		assertEquals(View.GONE, detail.findViewById(R.id.content_ScrollView).getVisibility());
		assertEquals("热轧钢板", title(products, 0));
		// The second product opens HomePageNewsActivity with baseUrl plus page/products/202.html.
		products.performItemClick(null, 1, 1);
		Intent page = shadowOf(detail).getNextStartedActivity();
		assertEquals(HomePageNewsActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(baseUrl + "page/products/202.html", page.getStringExtra("url"));
		detail.findViewById(R.id.info_btn).performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.content_ScrollView).getVisibility());
		assertEquals(View.GONE, products.getVisibility());
	}

	@Test
	public void aNumberWithOtherThanDigitsAndDashesIsNotDialled() {
		// Company 103's phone has characters other than digits and dashes, so a click only shows a
		// toast and starts nothing.
		CaseInfoActivity detail = companyDetail(103);
		waitFor(() -> text(detail, R.id.name_TextView).equals("安达物流公司"));
		detail.findViewById(R.id.phone_TextView).performClick();
		assertEquals("号码格式不正确！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void anUnknownCompanyClosesTheDetailWithAHint() {
		// The stub does not know 999, so the screen shows a toast and finishes itself.
		CaseInfoActivity detail = companyDetail(999);
		waitFor(detail::isFinishing);
		assertEquals("数据加载失败，请重试！", ShadowToast.getTextOfLatestToast());
	}
}
