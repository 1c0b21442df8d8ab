/*
 * Tests the message polling chain: a connectivity broadcast starts or stops NotifyingService, the
 * service polls "getmessages" on the stub, and AllMsgListManage sorts the replies into
 * AllMessageTable and static counters. Because those counters, noNetTime and the settings are
 * static or persistent, each test starts from the reset in the @Before method. Other tests call
 * setManageMsg directly to check duplicate handling, table columns and sound and vibration hints.
 */
package com.syterio.companyshow.spzp.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.StubTestCase;
import com.syterio.companyshow.spzp.application.activity.tab4.LoginActivity;
import com.syterio.companyshow.spzp.beans.AllMessage;
import com.syterio.companyshow.spzp.beans.AllMessgeEntity;
import com.syterio.companyshow.spzp.database.AllMessageTable;
import com.syterio.win.windb.WinDBManager;
import com.syterio.win.winutil.SoundPoolUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

public class MessagePollingTest extends StubTestCase {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Clears the cache and counters, and zeroes noNetTime so a broadcast is not treated as a
	 * reconnect within 40 seconds.
	 */
	@Before
	public void clearMessageCache() {
		AllMsgListManage.getInstance().cleanAllcache();
		AllMsgListManage.noNetTime = 0;
	}

	/**
	 * The time is fixed, so only the id, the type and the sender differ between messages.
	 */
	private static AllMessage message(long msgId, int newsType, long fromUid) throws Exception {
		return new AllMessage(new JSONObject().put("msgId", msgId).put("newsType", newsType)
				.put("fromUid", fromUid).put("content", "m" + msgId).put("time", 1341100800));
	}

	/**
	 * The second argument is the reply code and the last becomes h. With code 0, as in the later
	 * test, nothing in the reply is counted and h is kept.
	 */
	private static AllMessgeEntity poll(AllMessage... messages) {
		return new AllMessgeEntity(new ArrayList<>(Arrays.asList(messages)), 1, "", 0, 7);
	}

	/**
	 * A null query result counts as zero rows.
	 */
	private static int rows(int newsType) {
		List<AllMessage> rows = AllMessageTable.getAllMessages(newsType);
		return rows == null ? 0 : rows.size();
	}

	private void setting(String key, boolean value) {
		// commit writes at once, so the setting holds before the next broadcast or setManageMsg
		// call.
		app.getSharedPreferences(SettingManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

	@Test
	public void aConnectivityBroadcastStartsPollingThatStoresTheCallersMessages() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_et_account)).setText("demo_user");
		((EditText) login.findViewById(R.id.login_et_password)).setText("123456");
		login.findViewById(R.id.login_but_login).performClick();
		// The view becoming visible is the sign that the asynchronous login has finished.
		waitFor(() -> login.findViewById(R.id.logo_Relative1).getVisibility() == View.VISIBLE);

		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Idling runs the receiver, which asks to start NotifyingService.
		shadowOf(Looper.getMainLooper()).idle();
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(NotifyingService.class.getName(), start.getComponent().getClassName());

		ServiceController<NotifyingService> service = Robolectric.buildService(NotifyingService.class, start).create();
		// the stub sends the user's own messages only for the hash of the login
		waitFor(() -> rows(5) == 1 && rows(4) == 1 && rows(3) == 1 && AllMessageTable.selectNoticeMsg() != null
				&& AllMessageTable.selectNoticeMsg().size() == 2);
		// The stub's user is 1001, and the private message comes from user 1002.
		assertEquals(1001, UserManager.GetLoginUserInfo().getUserId());
		assertEquals("您好，有什么可以帮您？", AllMessageTable.getAllPrivacyMessages(3, 1002).get(0).getContent());
		assertEquals(2, AllMsgListManage.noticeNumCount);
		assertEquals(1, AllMsgListManage.huihuaCount);

		// the server's poll interval comes back as h: the next polls follow 5 s apart, each from
		// the last reply's dateLine, so nothing is delivered twice
		assertEquals(1, stub.served("getmessages"));
		// Each round moves the main looper on by one second so that delayed polls run, until the
		// stub has answered three polls.
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			return stub.served("getmessages") == 3;
		});
		// huihuaCount stays at 1 because later polls repeat no message.
		assertEquals(1, AllMsgListManage.huihuaCount);
		service.destroy();
		// A further minute after destroy brings no more polls.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals(3, stub.served("getmessages"));
	}

	@Test
	public void aReconnectWithin40SecondsStartsPollingAMinuteLaterWithTheMainThreadFree() {
		// Setting noNetTime to now makes this broadcast a reconnect within 40 seconds.
		AllMsgListManage.noNetTime = System.currentTimeMillis();
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(NotifyingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertNull(shadowOf(app).getNextStartedService());
		// The new start is held back for exactly 60 seconds: nothing at 59 s, and the start at 60
		// s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
		assertNull(shadowOf(app).getNextStartedService());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(NotifyingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void repeatedIdsAreDroppedAndCounted() throws Exception {
		AllMsgListManage manage = AllMsgListManage.getInstance();
		AllMessage notice = message(1, 1, 5);
		AllMessage chat = message(2, 3, 6);
		manage.setManageMsg(poll(notice, chat), app);
		// The same two ids are sent twice, but each is counted only once.
		manage.setManageMsg(poll(notice, chat), app);
		assertEquals(1, AllMsgListManage.noticeNumCount);
		assertEquals(1, manage.messgeMap.size());
		// Conversations are keyed by the sender id, 6, with a count of 1.
		assertEquals(1, (int) manage.huihuaMap.get(6L));
		assertEquals(1, AllMsgListManage.huihuaCount);
		assertEquals(7, manage.h);

		// A reply with code 0 is not counted, and its h of 9 does not replace 7.
		manage.setManageMsg(new AllMessgeEntity(new ArrayList<>(Arrays.asList(message(3, 1, 5))), 0, "", 0, 9), app);
		assertEquals(1, AllMsgListManage.noticeNumCount);
		assertEquals(7, manage.h);
	}

	@Test
	public void noticesAndConversationsAreStoredInTheirColumns() throws Exception {
		AllMessageTable.insellMsgByCheck(message(6, 1, 5));
		assertEquals(1, rows(1));

		AllMessage first = message(7, 3, 8);
		first.setType("1");
		// Both inserts are for sender 8. The row read first has the type from the first insert and
		// the content type from the second.
		AllMessageTable.insertConverCheck(first);
		AllMessage second = message(8, 3, 8);
		second.setContentType(2);
		AllMessageTable.insertConverCheck(second);
		Cursor row = WinDBManager.getInstance().getDbHelper().getReadableDatabase()
				.rawQuery("SELECT type, contentType FROM conversationss WHERE fromUserId = ?", new String[] {"8"});
		row.moveToFirst();
		assertEquals("1", row.getString(0));
		assertEquals(2, row.getInt(1));
		row.close();
	}

	@Test
	public void newMessagesPlayOnlyTheHintsTheSettingsAllow() throws Exception {
		// SoundManager must be set up before setManageMsg can play a tone.
		SoundManager.getInstance(app);
		setting(SettingManager.HINT_TONE, true);
		setting(SettingManager.HINT_VIBRATE, false);
		// A newsType 2 message plays R.raw.message, while vibration stays off as the setting asks.
		new AllMsgListManage().setManageMsg(poll(message(4, 2, 5)), app);
		// The pool is a private static field, so it is read by reflection.
		SoundPool pool = ReflectionHelpers.getStaticField(SoundPoolUtil.class, "mSoundPool");
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.message));
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		assertFalse(shadowOf(vibrator).isVibrating());

		setting(SettingManager.HINT_VIBRATE, true);
		// A new id and the vibration setting now on make the device vibrate.
		new AllMsgListManage().setManageMsg(poll(message(5, 2, 5)), app);
		assertTrue(shadowOf(vibrator).isVibrating());
		SoundManager.release();
	}

	@Test
	public void losingTheNetworkStopsPollingAndASwitchedOffSettingKeepsItOff() {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		// A null active network counts as offline, so the broadcast stops the service and records
		// noNetTime.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(NotifyingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertNull(shadowOf(app).getNextStartedService());
		assertTrue(AllMsgListManage.noNetTime > 0);

		// noNetTime is zeroed so that the next broadcast is not treated as a quick reconnect.
		AllMsgListManage.noNetTime = 0;
		setting(SettingManager.LINE_MSG, false);
		shadowOf(connectivity).setActiveNetworkInfo(online);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		// With LINE_MSG off, a reconnect starts no service.
		assertNull(shadowOf(app).getNextStartedService());
	}
}
