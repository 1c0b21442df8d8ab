/*
 * Covers the account tab and the more tab against the stub. On the account side: login and logout
 * switching between two layouts, local field checks, and server refusals for login and
 * registration. On the more side: the version check and update download, feedback, company info
 * and about screens, and what each screen does when the server is down or never answers. login and
 * register fill the fields and click without waiting, so the caller chooses what to wait on.
 * startedFrom builds whatever the last click launched so a flow can continue on it.
 */
package com.syterio.companyshow.spzp.application.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.StubTestCase;
import com.syterio.companyshow.spzp.application.activity.tab4.LoginActivity;
import com.syterio.companyshow.spzp.application.activity.tab4.RegisterActivity;
import com.syterio.companyshow.spzp.application.activity.tab5.MoreAboutActivity;
import com.syterio.companyshow.spzp.application.activity.tab5.MoreFeedbackActivity;
import com.syterio.companyshow.spzp.application.activity.tab5.MoreInfoActivity;
import com.syterio.companyshow.spzp.application.activity.tab5.MoreMainActivity;
import com.syterio.companyshow.spzp.application.activity.tab5.MoreMyFeedbackActivity;
import com.syterio.companyshow.spzp.downappmanager.dto.AppDownloadTask;
import com.syterio.companyshow.spzp.downappmanager.repository.DownloadTaskRepository;
import com.syterio.companyshow.spzp.downappmanager.service.DownloadService;
import com.syterio.win.wincomm.http.HttpApp;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountAndMoreTest extends StubTestCase {

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Local field checks show their toast straight from the click, which is why the tests below
	 * read them without waiting; a server reply only lands during a caller's waitFor.
	 */
	private static LoginActivity login(String account, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_et_account, account);
		type(login, R.id.login_et_password, password);
		login.findViewById(R.id.login_but_login).performClick();
		return login;
	}

	private static RegisterActivity register(String account, String password) {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.login_et_account, account);
		type(register, R.id.login_et_password, password);
		type(register, R.id.login_et_password2, password);
		register.findViewById(R.id.login_but_OK).performClick();
		return register;
	}

	/**
	 * Consumes the next started intent, so each call takes one launch. A class that is not an
	 * Activity fails in asSubclass with ClassCastException, and a missing class is wrapped in
	 * IllegalStateException.
	 */
	private static Activity startedFrom(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void loginShowsTheAccountAndLogoutRestoresTheForm() {
		LoginActivity login = login("demo_user", "123456");
		// After a successful login, logo_Relative1 is shown with the account name and
		// logo_Relative0 is hidden.
		waitFor(() -> login.findViewById(R.id.logo_Relative1).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, login.findViewById(R.id.logo_Relative0).getVisibility());
		assertEquals("demo_user", text(login, R.id.name_TextView));

		// Logout waits only on its toast, and the layouts must already have switched back by then.
		login.findViewById(R.id.login_exit).performClick();
		waitForToast("退出成功");
		assertEquals(View.VISIBLE, login.findViewById(R.id.logo_Relative0).getVisibility());
		assertEquals(View.GONE, login.findViewById(R.id.logo_Relative1).getVisibility());

		login.findViewById(R.id.login_but_register).performClick();
		assertTrue(startedFrom(login) instanceof RegisterActivity);
	}

	@Test
	public void loginChecksItsFieldsAndShowsTheServersRefusal() {
		// An empty account and a whitespace-only password are both refused before any request is
		// sent; the second case shows a blank password counts as empty.
		login("", "123456");
		assertEquals("帐号不能为空！", ShadowToast.getTextOfLatestToast());
		login("demo_user", "  ");
		assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
		// A wrong password reaches the server, and its refusal comes back as a toast while the
		// logged-in layout stays hidden.
		LoginActivity refused = login("demo_user", "wrong");
		waitForToast("帐号或密码错误");
		assertEquals(View.GONE, refused.findViewById(R.id.logo_Relative1).getVisibility());
	}

	@Test
	public void registerChecksItsFieldsThenRegistersANameThatCanLogIn() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// Each row holds account, password, confirmation and the expected toast. Each row fills
		// one more field than the last, so every check is reached only once the ones before it
		// pass, ending with a confirmation that differs.
		String[][] steps = {{"", "", "", "请输入账号"}, {"new_user", "", "", "请输入密码"},
				{"new_user", "abc", "", "请输入确认密码"}, {"new_user", "abc", "abd", "两次输入密码不相同,请重新输入"}};
		for (String[] step : steps) {
			type(register, R.id.login_et_account, step[0]);
			type(register, R.id.login_et_password, step[1]);
			type(register, R.id.login_et_password2, step[2]);
			register.findViewById(R.id.login_but_OK).performClick();
			assertEquals(step[3], ShadowToast.getTextOfLatestToast());
		}
		// Only the confirmation changes, so the form now holds new_user with abc twice. Success
		// finishes the screen, and the new name can then log in against the same stub.
		type(register, R.id.login_et_password2, "abc");
		register.findViewById(R.id.login_but_OK).performClick();
		waitFor(register::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

		LoginActivity login = login("new_user", "abc");
		waitFor(() -> login.findViewById(R.id.logo_Relative1).getVisibility() == View.VISIBLE);
	}

	@Test
	public void aTakenNameIsRefusedWithTheServersMessage() {
		// demo_user already exists in the stub, so the server's message is shown and the screen
		// stays open.
		RegisterActivity register = register("demo_user", "abc");
		waitForToast("该帐号已被注册");
		assertFalse(register.isFinishing());
	}

	@Test
	public void moreTabChecksTheVersionAndOpensItsScreens() {
		MoreMainActivity more = Robolectric.buildActivity(MoreMainActivity.class).setup().get();
		ListView rows = (ListView) more.findViewById(R.id.listView_body);
		// As the clicks below use them, the five rows are: 0 version check, 1
		// MoreMyFeedbackActivity, 2 MoreInfoActivity, 3 MoreAboutActivity, 4 exit.
		assertEquals(5, rows.getCount());

		// While the installed version is current, a dialog shows during the check, the up-to-date
		// toast closes it, and no download service is started.
		rows.performItemClick(null, 0, 0);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		waitForToast("该版本已是最新版本！");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(more).getNextStartedService());

		// Once the installed versionCode is set to 0, the same check starts DownloadService with
		// an AppDownloadTask for this package.
		shadowOf(more.getPackageManager()).getInternalMutablePackageInfo(more.getPackageName()).versionCode = 0;
		rows.performItemClick(null, 0, 0);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		Intent download = shadowOf(more).getNextStartedService();
		AppDownloadTask task = (AppDownloadTask) download.getSerializableExtra("appDownloadTask");
		assertEquals(more.getPackageName(), task.getPackageName());
		// Robolectric only records started services, so the service is created and run here by
		// hand, with flags 0 and start id 1. The saved APK must be 300000 bytes long.
		Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
		waitForToast("企业展示下载完毕，点击消息栏安装");
		assertEquals(300000, new File(DownloadTaskRepository.getInstance().getApkFilePath(task)).length());

		rows.performItemClick(null, 1, 1);
		Activity apply = startedFrom(more);
		assertTrue(apply instanceof MoreMyFeedbackActivity);
		// The screen finishes once the feedback is sent, and stub.feedback() returns the texts the
		// stub received, in order.
		type(apply, R.id.more_feedback_et_body, "申请企业认证");
		apply.findViewById(R.id.more_feedback_but_ok).performClick();
		waitFor(apply::isFinishing);
		assertEquals(Arrays.asList("申请企业认证"), stub.feedback());

		rows.performItemClick(null, 2, 2);
		Activity info = startedFrom(more);
		assertTrue(info instanceof MoreInfoActivity);
		// Only the address is waited on; the remaining fields are asserted directly, so they are
		// expected to be filled along with it. The QQ entries are joined one per line.
		waitFor(() -> text(info, R.id.address_TextView).equals("地址：广州市天河区中山大道1号[A座]"));
		assertEquals("邮编：510000", text(info, R.id.postcode_TextView));
		assertEquals("移动电话：13800138000", text(info, R.id.mobilenum_TextView));
		assertEquals("QQ客服1：10001\nQQ客服2：10002", text(info, R.id.qqlist_TextView));
		assertEquals("传真：020-88886667", text(info, R.id.fax_TextView));
		waitFor(() -> ((ImageView) info.findViewById(R.id.logo_ImageView)).getDrawable() != null);
		// The phone layout and the mobile icon each start an intent whose data is a tel: URI.
		info.findViewById(R.id.phonenum_Layout).performClick();
		assertEquals("tel:02088886666", shadowOf(info).getNextStartedActivity().getDataString());
		info.findViewById(R.id.mobilenum_ImageView).performClick();
		assertEquals("tel:13800138000", shadowOf(info).getNextStartedActivity().getDataString());

		rows.performItemClick(null, 3, 3);
		Activity about = startedFrom(more);
		assertTrue(about instanceof MoreAboutActivity);
		assertEquals("版本号：1.0", text(about, R.id.ver_TextView));

		// With the server stopped partway through, the version check ends in the load-failure
		// toast.
		stub.stop();
		rows.performItemClick(null, 0, 0);
		waitForToast("加载数据失败！");

		rows.performItemClick(null, 4, 4);
		// Row 4 finishes the more screen itself.
		assertTrue(more.isFinishing());
	}

	@Test
	public void aServerThatNeverAnswersClosesEachLoadingPromptWithAHint() throws Exception {
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			System.setProperty(HttpApp.BASE_URL_SETTING, "http://127.0.0.1:" + silent.getLocalPort() + "/");
			login("demo_user", "123456");
			// Login ends with its own wording; registration, both feedback screens and the info
			// screen share the other hint.
			timesOut("登录超时，请重试！");

			register("new_user", "abc");
			timesOut("请求超时，请重试！");

			// Both feedback screens use the same layout ids, so one set of steps drives each.
			for (Class<? extends Activity> screen : Arrays.asList(MoreFeedbackActivity.class, MoreMyFeedbackActivity.class)) {
				Activity feedback = Robolectric.buildActivity(screen).setup().get();
				type(feedback, R.id.more_feedback_et_body, "申请企业认证");
				feedback.findViewById(R.id.more_feedback_but_ok).performClick();
				timesOut("请求超时，请重试！");
			}

			// MoreInfoActivity requests its data during setup, so building it is enough to start
			// the wait.
			Robolectric.buildActivity(MoreInfoActivity.class).setup();
			timesOut("请求超时，请重试！");
		}
	}

	/**
	 * Expects a showing dialog. The toast record is reset first, so a toast from an earlier step
	 * cannot satisfy the check. Thirty seconds of looper time must cover the screen's timeout,
	 * after which the dialog must be closed and the hint shown.
	 */
	private static void timesOut(String hint) {
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowToast.reset();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(hint, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackIgnoresBlankTextAndClosesOnceSent() {
		MoreFeedbackActivity feedback = Robolectric.buildActivity(MoreFeedbackActivity.class).setup().get();
		// A blank body sends nothing; no dialog is ever created, so getLatestDialog returns null.
		type(feedback, R.id.more_feedback_et_body, "   ");
		feedback.findViewById(R.id.more_feedback_but_ok).performClick();
		assertEquals(null, ShadowDialog.getLatestDialog());
		type(feedback, R.id.more_feedback_et_body, "希望增加更多产品图片");
		feedback.findViewById(R.id.more_feedback_but_ok).performClick();
		waitFor(feedback::isFinishing);
		// Only this entry reached the stub, confirming the blank attempt sent nothing.
		assertEquals(Arrays.asList("希望增加更多产品图片"), stub.feedback());
	}
}
