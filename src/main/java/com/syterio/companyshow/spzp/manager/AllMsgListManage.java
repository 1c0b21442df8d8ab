/*
 * Keeps the in-memory message cache: a notice list plus per-peer lists for private, circle and
 * meeting chat, each list trimmed to its newest 20 entries. setManageMsg takes one polled server
 * response, skips ids already recorded in the matching *SaveKey map, files each new message,
 * raises the unread counters, alerts once per non-empty batch and hands the new messages to
 * background tasks that write them to the database. The add*MsgToCahe methods fill the same lists
 * from other message lists without touching counters. getInstance hands out a lazily created
 * shared instance, and cleanAllcache empties it and detaches every listener.
 */
package com.syterio.companyshow.spzp.manager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import com.syterio.companyshow.spzp.R;
import com.syterio.companyshow.spzp.beans.AllMessage;
import com.syterio.companyshow.spzp.beans.AllMessgeEntity;
import com.syterio.companyshow.spzp.database.AllMessageTable;
import com.syterio.companyshow.spzp.http.logic.RespondType;
import com.syterio.companyshow.spzp.http.observer.Observer;
import com.syterio.companyshow.spzp.http.observer.ObserverUser;
import com.syterio.companyshow.spzp.param.EcorporationParam;
import com.syterio.win.winutil.StringUtil;
import com.syterio.win.winutil.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class AllMsgListManage {

	/**
	 * Both start true; setManageMsg sets privateHasNews on each new private message and
	 * circleHasNews on every circle message, repeated ids included.
	 */
	public boolean circleHasNews = true;
	public boolean privateHasNews = true;

	public Map<String, Bitmap> userIcon;
	/**
	 * The notice list, filled by setManageMsg and addNoticeMsgToCahe.
	 */
	public List<AllMessage> messgeMap;
	/**
	 * Per-peer chat lists, each capped at 20 by deleteMsg. setManageMsg keys private chat by
	 * sender uid and circle and meeting chat by getFromId; the add*MsgToCahe methods key by the
	 * other party's uid.
	 */
	public Map<Long, List<AllMessage>> infoChatMap;
	public Map<Long, List<AllMessage>> circleMap;
	public Map<Long, List<AllMessage>> meettingMap;

	/**
	 * Count of new private messages per sender uid, incremented once for each id not seen before.
	 */
	public Map<Long, Integer> huihuaMap;

	public Map<Long, Boolean> isInfoLoadMsgById;
	public Map<Long, Boolean> isCircleLoadMsgById;
	public Map<Long, Boolean> isMeetLoadMsgById;
	public Map<Long, Boolean> isNoticeLoadMsgById;
	public Vector<Activity> activityVisi;
	/**
	 * Used as id sets: each maps a message id to itself, and a present key means the id is already
	 * cached.
	 */
	public Map<Long, Long> isInfoSaveKey;
	public Map<Long, Long> isCircleSaveKey;
	public Map<Long, Long> isMeetSaveKey;
	public Map<Long, Long> isNoticeSaveKey;

	/**
	 * Listener lists that cleanAllcache empties, so listeners must attach again after a clear.
	 */
	public Vector<Observer> activitys;
	public Vector<ObserverUser> homes;

	public AllMessgeEntity allMessgeEntity;
	private static AllMsgListManage mInstance = null;
	/**
	 * Raised on every getInstance call.
	 */
	private static int mRefCount = 0;
	/**
	 * Replaced from each successful response and reset to 0 by cleanAllcache.
	 */
	public double dataLine = 0;

	public int h = 5; // 轮循接口时间控制，默认为5

	/**
	 * All three hold 444444, the same number showNotification passes as the PendingIntent request
	 * code.
	 */
	public static final int MOOD_CIRCLE = 444444;
	public static final int MOOD_MSG = 444444;
	public static final int MOOD_SELF = 444444;
	public static String mobileType = "";

	public static long noNetTime = 0;
	/**
	 * Default true, then overwritten by the constructor from the stored settings.
	 */
	public static boolean hintTone = true;
	public static boolean hintVibrate = true;
	public static boolean lineMsg = true;
	public static boolean isLoading = false;
	/**
	 * Unread counters shared across instances; setManageMsg raises them only for new ids, and the
	 * clear methods and cleanAllcache set them to 0.
	 */
	public static int noticeNumCount = 0;
	public static int huihuaCount = 0;

	private NotificationManager mNM;
	MediaPlayer mediaPlayer;

	public static void clearHuihuaCount() {
		huihuaCount = 0;
	}

	public static void clearNoticeNumCount() {
		noticeNumCount = 0;
	}

	/**
	 * Besides the caches, this stamps noNetTime with the current time and restores the poll
	 * interval to 5. The alert flags, circleHasNews, privateHasNews and activityVisi are left as
	 * they are.
	 */
	public void cleanAllcache() {
		isLoading = false;
		noNetTime = System.currentTimeMillis();
		messgeMap.clear();
		infoChatMap.clear();
		circleMap.clear();
		activitys.clear();
		homes.clear();
		userIcon.clear();
		isInfoLoadMsgById.clear();
		isCircleLoadMsgById.clear();
		isMeetLoadMsgById.clear();
		isNoticeLoadMsgById.clear();
		meettingMap.clear();
		isInfoSaveKey.clear();
		isCircleSaveKey.clear();
		isMeetSaveKey.clear();
		isNoticeSaveKey.clear();
		huihuaMap.clear();
		dataLine = 0;
		noticeNumCount = 0;
		huihuaCount = 0;
		h = 5;
	}

	/**
	 * Synchronized, so two threads calling first cannot each create an instance; the constructor
	 * is still public, and a direct new gives a separate cache.
	 */
	public static synchronized AllMsgListManage getInstance() {
		if (mInstance == null) {
			mInstance = new AllMsgListManage();
		}
		++mRefCount;
		return mInstance;
	}

	/**
	 * Every construction reads the stored tone, vibrate and line-message settings into the static
	 * flags, so a second instance also resets them for the first.
	 */
	public AllMsgListManage() {
		isLoading = false;
		messgeMap = new ArrayList<AllMessage>();
		infoChatMap = new HashMap<Long, List<AllMessage>>();
		circleMap = new HashMap<Long, List<AllMessage>>();
		meettingMap = new HashMap<Long, List<AllMessage>>();
		activitys = new Vector<Observer>();
		homes = new Vector<ObserverUser>();
		allMessgeEntity = new AllMessgeEntity();
		userIcon = new HashMap<String, Bitmap>(50);
		huihuaMap = new HashMap<Long, Integer>();
		isInfoLoadMsgById = new HashMap<Long, Boolean>();
		isCircleLoadMsgById = new HashMap<Long, Boolean>();
		isMeetLoadMsgById = new HashMap<Long, Boolean>();
		isNoticeLoadMsgById = new HashMap<Long, Boolean>();
		activityVisi = new Vector<Activity>();
		isInfoSaveKey = new HashMap<Long, Long>();
		isCircleSaveKey = new HashMap<Long, Long>();
		isMeetSaveKey = new HashMap<Long, Long>();
		isNoticeSaveKey = new HashMap<Long, Long>();
		hintTone = (Boolean) SettingManager.getInstance().readSetting(
				SettingManager.HINT_TONE, hintTone, true);
		hintVibrate = (Boolean) SettingManager.getInstance().readSetting(
				SettingManager.HINT_VIBRATE, hintVibrate, true);
		lineMsg = (Boolean) SettingManager.getInstance().readSetting(
				SettingManager.LINE_MSG, lineMsg, true);
	}

	/**
	 * Does nothing unless the response code equals SUCCESS (1). A null list still updates h and
	 * dataLine. For example, a batch of private messages from uid 7 with ids 100, 101 and 100
	 * again adds two entries under 7, raises huihuaCount by 2 and sets huihuaMap[7] to 2; the
	 * repeated 100 is skipped.
	 */
	public void setManageMsg(AllMessgeEntity allMessgeEntitys, Context context) {
		List<AllMessage> msgMessages = new ArrayList<AllMessage>();
		if (allMessgeEntitys.getCode() == RespondType.SUCCESS) {
			List<AllMessage> list = allMessgeEntitys.getList();// 获取服务器JSON转实体类的消息对象列表
			h = allMessgeEntitys.getH();// 重新设置轮循时间
			dataLine = allMessgeEntitys.getDataline();
			// Counts messages handled so the tone and vibration fire once, on the first message,
			// even if every message in the batch is a repeat.
			int w = 0;

			List<AllMessage> selfMessgeMap = new ArrayList<AllMessage>();
			List<AllMessage> circlemsg = new ArrayList<AllMessage>();
			List<AllMessage> meettingMsgs = new ArrayList<AllMessage>();
			List<AllMessage> addNoticeMsgs = new ArrayList<AllMessage>();
			AllMessage msgMessage = null;
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					if (w == 0) {
						// 开启通知音、 震动
						setVideo(context);
					}
					w++;
					msgMessage = list.get(i);
					// Runs for every message, repeats included, and stores the NotificationManager
					// in mNM, which showNotification needs before it can post.
					getStartDownloadNotification(msgMessage, context,
							msgMessage.getNewsType());
					// 按消息类型分类处理
					switch (msgMessage.getNewsType()) {
					// Notices and messages both go to the notice list. Only a new id raises
					// noticeNumCount, and that message is marked unread.
					case EcorporationParam.NEWS_TYPE_NOTICE:
					case EcorporationParam.NEWS_TYPE_MESSGE:
						// 通知消息
						if (!isNoticeSaveKey.containsKey(msgMessage.getMsgId())) {
							isNoticeSaveKey.put(msgMessage.getMsgId(),
									msgMessage.getMsgId());
							AllMsgListManage.noticeNumCount += 1;
							msgMessage.setIsRead(0);
							messgeMap.add(msgMessage);
							// addNoticeMsgs collects only this batch's new notices for the
							// database write below.
							addNoticeMsgs.add(msgMessage);
						}
						break;
					case EcorporationParam.NEWS_TYPE_INFO_CHAT:
						// Like huihuaMap, huihuaCount counts only new ids.
						if (!isInfoSaveKey.containsKey(msgMessage.getMsgId())) {
							++AllMsgListManage.huihuaCount;
							isInfoSaveKey.put(msgMessage.getMsgId(),
									msgMessage.getMsgId());
							// The new message is appended, then deleteMsg keeps the newest 20:
							// with 20 already cached the 21st drops the oldest.
							if (infoChatMap.containsKey(msgMessage
									.getFromUid())) {
								infoChatMap.get(msgMessage.getFromUid()).add(
										msgMessage);
								infoChatMap.put(msgMessage.getFromUid(),
										deleteMsg(infoChatMap.get(msgMessage
												.getFromUid())));
							} else {
								List<AllMessage> allMessages = new ArrayList<AllMessage>();
								allMessages.add(msgMessage);
								infoChatMap.put(msgMessage.getFromUid(),
										deleteMsg(allMessages));
							}
							// toUid becomes the logged-in user's id, or the stored account id when
							// that id is below 1.
							long accountId = UserManager.GetLoginUserInfo()
									.getUserId();
							if (accountId < 1) {
								accountId = (Long) SettingManager.getInstance()
										.readSetting(SettingManager.ACCOUNTID,
												accountId, 0L);
							}
							msgMessage.setToUid(accountId);
							// The server time is multiplied by 1000 before formatting, so it is
							// treated as seconds.
							msgMessage
									.setDataTime(StringUtil
											.getYHDDateString(msgMessage
													.getTime() * 1000L));

							selfMessgeMap.add(msgMessage);
							privateHasNews = true;
							// The first new message from a sender stores 1; each later new one
							// adds 1.
							if (huihuaMap.containsKey(msgMessage.getFromUid())) {
								int countss = huihuaMap.get(msgMessage
										.getFromUid());
								countss += 1;
								huihuaMap.put(msgMessage.getFromUid(), countss);
							} else {
								huihuaMap.put(msgMessage.getFromUid(), 1);
							}
						}
						break;
					case EcorporationParam.NEWS_TYPE_CIRCLE_CHAT:
						if (!isCircleSaveKey.containsKey(msgMessage.getMsgId())) {
							isCircleSaveKey.put(msgMessage.getMsgId(),
									msgMessage.getMsgId());
							// Circle messages are grouped by getFromId rather than by the sender
							// uid used for private chat.
							if (circleMap.containsKey(msgMessage.getFromId())) {
								circleMap.get(msgMessage.getFromId()).add(
										msgMessage);
								circleMap.put(msgMessage.getFromId(),
										deleteMsg(circleMap.get(msgMessage
												.getFromId())));
							} else {
								List<AllMessage> allMessages = new ArrayList<AllMessage>();
								allMessages.add(msgMessage);
								circleMap.put(msgMessage.getFromId(),
										deleteMsg(allMessages));
							}
							long accountId = UserManager.GetLoginUserInfo()
									.getUserId();
							if (accountId < 1) {
								accountId = (Long) SettingManager.getInstance()
										.readSetting(SettingManager.ACCOUNTID,
												accountId, 0);
							}
							msgMessage.setToUid(accountId);
							msgMessage
									.setDataTime(StringUtil
											.getYHDDateString(msgMessage
													.getTime() * 1000L));
							circlemsg.add(msgMessage);
						}
						// Set for every circle message, including repeated ids.
						circleHasNews = true;
						break;
					case EcorporationParam.NEWS_TYPE_MEETTING_CHAT:
						// Follows the circle path but sets no flag and raises no counter.
						if (!isMeetSaveKey.containsKey(msgMessage.getMsgId())) {
							isMeetSaveKey.put(msgMessage.getMsgId(),
									msgMessage.getMsgId());
							if (meettingMap.containsKey(msgMessage.getFromId())) {
								meettingMap.get(
										msgMessage.getFromId()).add(msgMessage);
								meettingMap.put(
										msgMessage.getFromId(),
										deleteMsg(meettingMap
												.get(msgMessage.getFromId())));
							} else {
								List<AllMessage> allMessages = new ArrayList<AllMessage>();
								allMessages.add(msgMessage);
								meettingMap.put(
										msgMessage.getFromId(),
										deleteMsg(allMessages));
							}
							long accountId = UserManager.GetLoginUserInfo()
									.getUserId();
							if (accountId < 1) {
								accountId = (Long) SettingManager.getInstance()
										.readSetting(SettingManager.ACCOUNTID,
												accountId, 0);
							}
							msgMessage.setToUid(accountId);
							msgMessage
									.setDataTime(StringUtil
											.getYHDDateString(msgMessage
													.getTime() * 1000L));
							meettingMsgs.add(msgMessage);
						}
						// Any other news type is filed nowhere, though it has already triggered
						// the alert.
						break;
					}
				}
				// Private messages are written by two tasks, one through insertConverCheck and one
				// through insellMsgByCheck; each batch list is built locally and not changed after
				// it is handed off.
				if (selfMessgeMap.size() > 0) {
					new SaveMessageToDBTask().execute(selfMessgeMap);
					new SaveMsgToDBTask().execute(selfMessgeMap);
				}
				if (meettingMsgs.size() > 0) {
					new SaveMsgToDBTask().execute(meettingMsgs);
				}
				if (circlemsg.size() > 0) {
					new SaveMsgToDBTask().execute(circlemsg);
				}
				if (addNoticeMsgs.size() > 0) {
					new SaveMsgToNoticeTask().execute(addNoticeMsgs);
				}
			}
		}
	}

	// 新消息提醒：震动和通知音
	private void setVideo(Context context) {
		// 震动
		try {
			// Vibration and sound sit in separate try blocks, so a failure in one does not stop
			// the other.
			if (hintVibrate) {
				SystemUtil.myVibrate(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 通知音
		try {
			if (hintTone) {
				SoundManager.playSoundByIndex(SoundManager.SOUND_INDEX_MESSGE,
						1, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * 删除超出20条的最前面的消息
	 * 
	 * @param chatMsgLists
	 * @return
	 */
	private List<AllMessage> deleteMsg(List<AllMessage> chatMsgLists) {
		// 只缓存20条信息
		try {
			// Removing from the front keeps the last 20 appended: a list of 23 loses its first 3.
			// The same list instance is returned; a null list returns null after the caught
			// exception.
			if (chatMsgLists.size() > 20) {
				int delCount = chatMsgLists.size() - 20;
				for (int i = 0; i < delCount; i++) {
					chatMsgLists.remove(0);
				}
				return chatMsgLists;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return chatMsgLists;
	}

	/**
	 * A message sent by the logged-in user is filed under its recipient, any other under its
	 * sender, so one conversation stays in one list. Ids are checked against isInfoSaveKey but not
	 * added to it.
	 */
	public void addInfoMsgToCahe(List<AllMessage> allMessages) {
		for (int i = 0; i < allMessages.size(); i++) {
			AllMessage msgMessage = allMessages.get(i);
			if (!isInfoSaveKey.containsKey(msgMessage.getMsgId())) {
				if (msgMessage.getFromUid() == UserManager.GetLoginUserInfo()
						.getUserId()) {
					if (infoChatMap.containsKey(msgMessage.getToUid())) {
						infoChatMap.get(msgMessage.getToUid()).add(msgMessage);
						infoChatMap.put(msgMessage.getToUid(),
								deleteMsg(infoChatMap.get(msgMessage
										.getToUid())));
					} else {
						List<AllMessage> allMessages2 = new ArrayList<AllMessage>();
						allMessages2.add(msgMessage);
						infoChatMap.put(msgMessage.getToUid(),
								deleteMsg(allMessages2));
					}
				} else {
					if (infoChatMap.containsKey(msgMessage.getFromUid())) {
						infoChatMap.get(msgMessage.getFromUid()).add(msgMessage);
						infoChatMap.put(msgMessage.getFromUid(),
								deleteMsg(infoChatMap.get(msgMessage
										.getFromUid())));
					} else {
						List<AllMessage> allMessages2 = new ArrayList<AllMessage>();
						allMessages2.add(msgMessage);
						infoChatMap.put(msgMessage.getFromUid(),
								deleteMsg(allMessages2));
					}
				}
			} else {
				System.out.println("缓存中已经存在该条消息ID：" + msgMessage.getMsgId());
			}
		}
	}

	/**
	 * Same split by sender and recipient as private chat, so these entries are keyed by uid rather
	 * than by getFromId as in setManageMsg.
	 */
	public void addCirlceMsgToCahe(List<AllMessage> allMessages) {
		for (int i = 0; i < allMessages.size(); i++) {
			AllMessage msgMessage = allMessages.get(i);
			if (!isCircleSaveKey.containsKey(msgMessage.getMsgId())) {
				if (msgMessage.getFromUid() == UserManager.GetLoginUserInfo()
						.getUserId()) {
					if (circleMap.containsKey(msgMessage.getToUid())) {
						circleMap.get(msgMessage.getToUid()).add(msgMessage);
						circleMap.put(msgMessage.getToUid(),
								deleteMsg(circleMap.get(msgMessage.getToUid())));
					} else {
						List<AllMessage> allMessages2 = new ArrayList<AllMessage>();
						allMessages2.add(msgMessage);
						circleMap.put(msgMessage.getToUid(),
								deleteMsg(allMessages2));
					}
				} else {
					if (circleMap.containsKey(msgMessage.getFromUid())) {
						circleMap.get(msgMessage.getFromUid()).add(msgMessage);
						circleMap.put(msgMessage.getFromUid(),
								deleteMsg(circleMap.get(msgMessage.getFromUid())));
					} else {
						List<AllMessage> allMessages2 = new ArrayList<AllMessage>();
						allMessages2.add(msgMessage);
						circleMap.put(msgMessage.getFromUid(),
								deleteMsg(allMessages2));
					}
				}
			} else {
				System.out.println("缓存中已经存在该条消息ID：" + msgMessage.getMsgId());
			}
		}
	}

	/**
	 * Same split by sender and recipient; ids are checked against isMeetSaveKey but not added.
	 */
	public void addMeetMsgToCahe(List<AllMessage> allMessages) {
		for (int i = 0; i < allMessages.size(); i++) {
			AllMessage msgMessage = allMessages.get(i);
			if (!isMeetSaveKey.containsKey(msgMessage.getMsgId())) {
				if (msgMessage.getFromUid() == UserManager.GetLoginUserInfo()
						.getUserId()) {
					if (meettingMap.containsKey(msgMessage.getToUid())) {
						meettingMap.get(msgMessage.getToUid()).add(msgMessage);
						meettingMap.put(msgMessage.getToUid(),
								deleteMsg(meettingMap.get(msgMessage.getToUid())));
					} else {
						List<AllMessage> allMessages2 = new ArrayList<AllMessage>();
						allMessages2.add(msgMessage);
						meettingMap.put(msgMessage.getToUid(),
								deleteMsg(allMessages2));
					}
				} else {
					if (meettingMap.containsKey(msgMessage.getFromUid())) {
						meettingMap.get(msgMessage.getFromUid()).add(
								msgMessage);
						meettingMap.put(msgMessage.getFromUid(),
								deleteMsg(meettingMap.get(msgMessage
										.getFromUid())));
					} else {
						List<AllMessage> allMessages2 = new ArrayList<AllMessage>();
						allMessages2.add(msgMessage);
						meettingMap.put(msgMessage.getFromUid(),
								deleteMsg(allMessages2));
					}
				}
			} else {
				System.out.println("缓存中已经存在该条消息ID：" + msgMessage.getMsgId());
			}
		}
	}

	/**
	 * Records each new id in isNoticeSaveKey but changes no counter and no read state.
	 */
	public void addNoticeMsgToCahe(List<AllMessage> allMessages) {
		for (int i = 0; i < allMessages.size(); i++) {
			AllMessage msgMessage = allMessages.get(i);
			if (!isNoticeSaveKey.containsKey(msgMessage.getMsgId())) {
				isNoticeSaveKey.put(msgMessage.getMsgId(),
						msgMessage.getMsgId());
				messgeMap.add(msgMessage);
			} else {
				System.out.println("缓存中已经存在该条消息ID：" + msgMessage.getMsgId());
			}
		}
	}

	/***
	 * 获取通知服务并读取消息内容
	 * 
	 * @param msg
	 * @param context
	 */
	private void getStartDownloadNotification(AllMessage msg,
			Context context, int newType) {
		// Sound and picture content leave nowTitle null; any other type takes the message text.
		mNM = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		String nowTitle = null;
		switch (msg.getContentType()) {
		case EcorporationParam.MESSAGE_CONTENT_TYPE_SOUND:
			break;
		case EcorporationParam.MESSAGE_CONTENT_TYPE_PICTURE:
			break;
		default:
			nowTitle = msg.getContent();
			break;
		}
	}

	/**
	 * Uses mNM, so a message must have gone through setManageMsg first. Posting again with the
	 * same iD replaces the earlier notification; contentView is set after setLatestEventInfo, so
	 * the custom layout shows the sender, the text and the current time.
	 */
	public void showNotification(AllMessage msg, Context context,
			String titleString, Intent noIntent, int iD) {
		Notification nf = new Notification(R.drawable.logo,
				titleString, System.currentTimeMillis());
		nf.icon = R.drawable.logo;
		RemoteViews contentView = new RemoteViews(context.getPackageName(),
				R.layout.notification_item_main);

		contentView.setTextViewText(
				R.id.notification_name_TextView,
				msg.getFromUser());
		contentView.setTextViewText(
				R.id.notification_content_TextView,
				new StringBuffer().append(msg.getContent()));
		contentView.setTextViewText(
				R.id.notification_time_TextView,
				StringUtil.getTimeString(System.currentTimeMillis()));

		PendingIntent contentIntent = PendingIntent.getActivity(context,
				444444, noIntent, 0);
		nf.setLatestEventInfo(context, titleString, "", contentIntent);

		nf.contentView = contentView;
		mNM.notify(iD, nf);
	}

	/**
	 * 保存消息到数据库的任务 后台进程中执行
	 */

	private class SaveMessageToDBTask extends
			AsyncTask<List<AllMessage>, Void, Boolean> {

		/**
		 * The result is ignored.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
		}

		/**
		 * Only the first vararg is read; a null or empty list returns false and writes nothing.
		 */
		protected Boolean doInBackground(List<AllMessage>... arg0) {
			List<AllMessage> list = arg0[0];
			if (list != null && list.size() != 0) {
				for (AllMessage message : list) {
					AllMessageTable.insertConverCheck(message);
				}
				return true;
			}
			return false;
		}

	}

	/**
	 * 保存消息到数据库的任务 后台进程中执行
	 */

	private class SaveMsgToDBTask extends
			AsyncTask<List<AllMessage>, Void, Boolean> {

		@Override
		protected void onPostExecute(Boolean result) {

		}

		/**
		 * Same shape as SaveMessageToDBTask, but each message goes through insellMsgByCheck.
		 */
		protected Boolean doInBackground(List<AllMessage>... arg0) {
			List<AllMessage> list = arg0[0];
			if (list != null && list.size() != 0) {

				for (AllMessage message : list) {
					AllMessageTable.insellMsgByCheck(message);
				}

				return true;
			}
			return false;
		}

	}

	/**
	 * 保存通知消息到数据库的任务 后台进程中执行
	 */

	private class SaveMsgToNoticeTask extends
			AsyncTask<List<AllMessage>, Void, Boolean> {

		@Override
		protected void onPostExecute(Boolean result) {

		}

		/**
		 * Writes each notice through insertNoticeCheck; a null or empty list returns false.
		 */
		protected Boolean doInBackground(List<AllMessage>... arg0) {
			List<AllMessage> list = arg0[0];
			if (list != null && list.size() != 0) {

				for (AllMessage message : list) {
					AllMessageTable.insertNoticeCheck(message);
				}

				return true;
			}
			return false;
		}

	}

}
