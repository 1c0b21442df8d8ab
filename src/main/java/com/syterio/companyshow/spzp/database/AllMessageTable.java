/*
 * Keeps chat messages, notices, a conversation list and a per-user timestamp in local SQLite
 * tables through one shared static WinDBOpenHelper. init must run first: it stores the helper and
 * creates any missing tables, and every other method reads that field. Chat messages go to a table
 * picked by indexing tableName with the message's news type, and notices have their own insert,
 * mark-read and unread query. Conversations are upserted by sender/receiver pair, and the
 * timestamp is upserted by user id. The "check" methods run a SELECT to decide between inserting,
 * updating or skipping.
 */
package com.syterio.companyshow.spzp.database;

import android.database.Cursor;
import android.util.Log;

import com.syterio.companyshow.spzp.beans.AllMessage;
import com.syterio.companyshow.spzp.manager.SettingManager;
import com.syterio.companyshow.spzp.manager.UserManager;
import com.syterio.win.windb.WinDBManager;
import com.syterio.win.windb.WinDBOpenHelper;

import java.util.ArrayList;

public class AllMessageTable {

	private static final String COLUMN_ID = "id";
	private static final String COLUMN_MID =  "msgId"; //消息id
	private static final String COLUMN_CIRCLE_ID = "circleId";
	private static final String COLUMN_FROM_USER_ID = "fromUserId";
	private static final String COLUMN_TO_USER_ID = "toUserId";
	private static final String COLUMN_NEWS_TYPE = "newsType";
	private static final String COLUMN_TYPE = "type";
	private static final String COLUMN_CONTENT_TYPE = "contentType";
	private static final String COLUMN_TIME = "time";
	private static final String COLUMN_CONTENT = "content";
	private static final String COLUMN_CONVER_COUNT = "coverCount";
	private static final String COLUMN_FROM_USER_NAME = "fromUserName";
	private static final String COLUMN_AVATAR_URL = "avatarUrl";
	private static final String COLUMN_TITLE = "title";
	private static final String COLUMN_DB_ID = "dbID";
	private static final String COLUMN_THIS_USERID = "thisId";
	private static final String COLUMN_TALK_USERID = "talkId";
	private static final String COLUMN_CONVER_IS_READ="isRead";
	private static final String TABLE_NOTICE="notice";
	private static final String TABLE_NAME_PRIVITE = "msg_privites";
	private static final String TABLE_NAME_CIRCLE = "msg_circles";
	private static final String TABLE_NAME_MEETTING = "msg_meettings";
	private static final String TABLE_NAME_CONVER="conversationss";
	private static final String TABLE_NAME_DATALINE = "datalinetable";
	/**
	 * Maps a news type to its table: 1 and 2 go to notice, 3 to msg_privites, 4 to msg_circles and
	 * 5 to msg_meettings. Type 0 yields an empty table name, so the SQL for it fails, and any
	 * value above 5 throws ArrayIndexOutOfBoundsException before any SQL runs.
	 */
	private static String [] tableName = new String [] {"","notice","notice",TABLE_NAME_PRIVITE,TABLE_NAME_CIRCLE,TABLE_NAME_MEETTING};
	private static final String COLUMN_DATALINEUID="datauid";
	private static final String COLUMN_DATALINE="dataline";
	
	/**
	 * Shared by all static methods and null until init is called, so any call made before init
	 * throws NullPointerException.
	 */
	private static WinDBOpenHelper mWinDbHelper = null;
	
	/**
	 * The helper must be stored before checkTableExist runs, because that method reads the field.
	 */
	public static void init(WinDBOpenHelper db){
		mWinDbHelper = db;
		
		checkTableExist();
	}
	
	/**
	 * Every statement uses CREATE TABLE IF NOT EXISTS, so repeated calls from init and resetTable
	 * are harmless, but an existing table keeps its old columns. msgId is NUMERIC(18,0) so long
	 * server ids fit, and dbID is the autoincrement row key in every table except datalinetable.
	 */
	private static void checkTableExist(){
		
		//创建通知消息表
		mWinDbHelper.getWritableDatabase().execSQL(
				"CREATE TABLE IF NOT EXISTS "+TABLE_NOTICE + "("+COLUMN_DB_ID+" integer primary key autoincrement, " +
				COLUMN_MID + "  NUMERIC(18,0) , " +
				COLUMN_NEWS_TYPE + " integer, " + COLUMN_TYPE + " varchar, " +
				COLUMN_CONTENT_TYPE + " integer, " +
				COLUMN_CIRCLE_ID + " integer, " +
				COLUMN_FROM_USER_ID + " integer, " +
				COLUMN_TO_USER_ID + " integer, " +
				COLUMN_TALK_USERID + " integer, " +
				COLUMN_FROM_USER_NAME + " varchar, " +
				COLUMN_AVATAR_URL + " varchar, " +
				COLUMN_TIME + " integer, " +
				COLUMN_CONTENT + " varchar, " +
				COLUMN_ID + " integer, " +
				COLUMN_THIS_USERID+ " integer, " +
				COLUMN_CONVER_IS_READ + " integer, " +
				COLUMN_TITLE + " varchar" +
				")");
		
		//创建私信表
		mWinDbHelper.getWritableDatabase().execSQL(
				"CREATE TABLE IF NOT EXISTS "+TABLE_NAME_PRIVITE + "("+COLUMN_DB_ID+" integer primary key autoincrement, " +
				COLUMN_ID + " integer, " + 
				COLUMN_MID + "  NUMERIC(18,0) , " +
				COLUMN_CIRCLE_ID + " integer, " +
				COLUMN_FROM_USER_ID + " integer, " +
				COLUMN_TO_USER_ID + " integer, " +
				COLUMN_NEWS_TYPE + " integer, " +
				COLUMN_TYPE + " integer, " +
				COLUMN_CONTENT_TYPE + " integer, " +
				COLUMN_TIME + " integer, " +
				COLUMN_CONTENT + " varchar, " +
				COLUMN_THIS_USERID+ " integer, " +
				COLUMN_TALK_USERID+ " integer, " +
				COLUMN_FROM_USER_NAME + " varchar, " +
				COLUMN_AVATAR_URL + " varchar, " +
				COLUMN_TITLE + " varchar" +
				")");
		
		//创建圈子会话表
		mWinDbHelper.getWritableDatabase().execSQL(
				"CREATE TABLE IF NOT EXISTS "+TABLE_NAME_CIRCLE + "("+COLUMN_DB_ID+" integer primary key autoincrement, " +
				COLUMN_ID + " integer, " + 
				COLUMN_MID + "  NUMERIC(18,0) , " +
				COLUMN_CIRCLE_ID + " integer, " +
				COLUMN_FROM_USER_ID + " integer, " +
				COLUMN_TO_USER_ID + " integer, " +
				COLUMN_NEWS_TYPE + " integer, " +
				COLUMN_TYPE + " integer, " +
				COLUMN_CONTENT_TYPE + " integer, " +
				COLUMN_TIME + " integer, " +
				COLUMN_THIS_USERID + " integer, " +
				COLUMN_TALK_USERID + " integer, " +
				COLUMN_CONTENT + " varchar, " +
				COLUMN_FROM_USER_NAME + " varchar, " +
				COLUMN_AVATAR_URL + " varchar, " +
				COLUMN_TITLE + " varchar" +
				")");
		
		//创建多人会话表
		mWinDbHelper.getWritableDatabase().execSQL(
				"CREATE TABLE IF NOT EXISTS "+TABLE_NAME_MEETTING + "("+COLUMN_DB_ID+" integer primary key autoincrement, " +
				COLUMN_ID + " integer, " + 
				COLUMN_MID + "  NUMERIC(18,0) , " +
				COLUMN_CIRCLE_ID + " integer, " +
				COLUMN_FROM_USER_ID + " integer, " +
				COLUMN_TO_USER_ID + " integer, " +
				COLUMN_NEWS_TYPE + " integer, " +
				COLUMN_TYPE + " integer, " +
				COLUMN_CONTENT_TYPE + " integer, " +
				COLUMN_TIME + " integer, " +
				COLUMN_CONTENT + " varchar, " +
				COLUMN_THIS_USERID+ " integer, " +
				COLUMN_TALK_USERID+ " integer, " +
				COLUMN_FROM_USER_NAME + " varchar, " +
				COLUMN_AVATAR_URL + " varchar, " +
				COLUMN_TITLE + " varchar" +
				")");
		
		
		//创建所有与自己会话列表表
		mWinDbHelper.getWritableDatabase().execSQL(
				"CREATE TABLE IF NOT EXISTS "+TABLE_NAME_CONVER + "("+COLUMN_DB_ID+" integer primary key autoincrement, " +
				COLUMN_ID + " integer, " + 
				COLUMN_CIRCLE_ID + " integer, " +
				COLUMN_FROM_USER_ID + " integer, " +
				COLUMN_TO_USER_ID + " integer, " +
				COLUMN_NEWS_TYPE + " integer, " +
				COLUMN_TYPE + " integer, " +
				COLUMN_CONTENT_TYPE + " integer, " +
				COLUMN_TIME + "  NUMERIC(18,0) , " +
				COLUMN_DATALINE + " varchar, " +
				COLUMN_CONTENT + " varchar, " +
				COLUMN_THIS_USERID+ " integer, " +
				COLUMN_TALK_USERID+ " integer, " +
				COLUMN_FROM_USER_NAME + " varchar, " +
				COLUMN_CONVER_COUNT + " integer, " +
				COLUMN_AVATAR_URL + " varchar, " +
				COLUMN_TITLE + " varchar" +
				")");
		
		//创建时间戳表
		mWinDbHelper.getWritableDatabase().execSQL(
				"CREATE TABLE IF NOT EXISTS "+TABLE_NAME_DATALINE + "("+COLUMN_DATALINEUID+" integer primary key autoincrement, " +
				COLUMN_DATALINE + " NUMERIC(18,2) " +
				")");
	}
	
	
	/**
	 * Writes one row into the table chosen by the bean's news type. A null bean is ignored.
	 * Duplicates are not checked here, which is why the public entry point is insellMsgByCheck.
	 */
	private static void insertMessage(AllMessage am){
		
		if(am == null)
			return;
		long msgId = am.getMsgId();
		int newsType = am.getNewsType();
		String type = am.getType();
		int contentType = am.getContentType();
		long time = am.getTime();
		String content = am.getContent();
		long id = am.getId();
		long fromUid = am.getFromUid();
		long toUid = am.getToUid();
		String fromUserName = am.getFromUser();
		String avatarUrl = am.getAvatarUrl();
		String title = am.getTitle();
		// The bean's fromId value is stored in the circleId column, and the read methods copy it
		// back into fromId.
		long circleId = am.getFromId(); 
		long thisId = am.getThisId();
		long talkId = am.getTalkId();
		
		// A missing owner id (below 1) is replaced with the account id stored in settings under
		// ACCOUNTID, so rows are still tagged with the current user.
		if (thisId < 1) { // 如果为空
			thisId = (Long) SettingManager
					.getInstance().readSetting(SettingManager.ACCOUNTID, thisId, 0L);
		}
		
		Log.d("jjj","保存进去id-->"+msgId+"  thisId-->"+thisId+"  talkId-->"+talkId+"  newsType-->"+newsType);
		
		WinDBManager.getInstance().checkInitialized();
		// Values are bound as parameters, but the table name is concatenated from
		// tableName[newsType]. isRead is not in the column list, so notice rows written this way
		// get NULL there and never match the isRead = 0 filter in selectNoticeMsg.
		mWinDbHelper.getWritableDatabase().execSQL(
				"INSERT INTO "+tableName[newsType]+"(msgId, id, circleId, fromUserId, toUserId, newsType, type, contentType, time, content, fromUserName, avatarUrl, title, thisId, talkId) " +
				"VALUES " +
				"(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[]{
						msgId,
						id,
						circleId,
						fromUid,
						toUid,
						newsType,
						type,
						contentType,
						time, 
						content,
						fromUserName,
						avatarUrl,
						title,
						thisId,talkId
						});
	}
	
	//消息不存在时才保存
	public static void insellMsgByCheck(AllMessage am){
		// Skips the insert whenever a row with the same msgId already exists in the table for that
		// news type.
		if(!checkIsInMid(am)){
			insertMessage(am);
		}
	}

	/**
	 * Returns true only when the query finds at least one row. If the query throws, the error is
	 * printed and false is returned, so the caller goes on to insert.
	 */
	private static boolean checkIsInMid(AllMessage am) {
		boolean flag = false;
		WinDBManager.getInstance().checkInitialized();
		try {
			// msgId is concatenated into the SQL as a number, and the match covers every owner and
			// conversation in that table.
			Cursor cursor = mWinDbHelper.getWritableDatabase().rawQuery("SELECT * FROM "+tableName[am.getNewsType()]+" WHERE msgId = "+am.getMsgId(), null);
			if(cursor.getCount()>0){
				System.out.println("cunz");
				flag = true;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return flag;
	}
	
	/**
	 * Deletes only rows with newsType 4 for the given circle, whatever table newType selects, so
	 * other types in the same table are left alone.
	 */
	public static void deleteChatMessageByCircleId(int newType, long circleId){
		WinDBManager.getInstance().checkInitialized();
		mWinDbHelper.getWritableDatabase().execSQL(
				"DELETE FROM " + tableName[newType] + " WHERE circleId=? AND newsType = 4",
				new Object[]{circleId});		
	}
	
	
	/**
	 * Removes messages in either direction with the given user: it matches rows where they are the
	 * sender or the receiver, limited to rows whose newsType equals newType.
	 */
	public static void deleteChatMessageByUserId(int newType, long chatUserId){
		WinDBManager.getInstance().checkInitialized();
		mWinDbHelper.getWritableDatabase().execSQL(
				"DELETE FROM " + tableName[newType] + " WHERE (fromUserId=? OR toUserId=?) AND newsType = " + newType,
				new Object[]{chatUserId, chatUserId});		
	}
	
	
	/**
	 * Deletes a single row by its autoincrement dbID, not by the server msgId.
	 */
	public static void deleteMessageById(int newType, long messageDbId){
		WinDBManager.getInstance().checkInitialized();
		mWinDbHelper.getWritableDatabase().execSQL(
				"DELETE FROM " + tableName[newType] + " WHERE dbID=?",
				new Object[]{messageDbId});		
	}
	
	
	/**
	 * Returns every row of the type's table, oldest first, or null (not an empty list) when the
	 * table has no rows. The rows are not filtered by owner or conversation partner.
	 */
	public static ArrayList<AllMessage> getAllMessages(int newType){
		WinDBManager.getInstance().checkInitialized();
		ArrayList<AllMessage> lists = null;
		Cursor cursor = mWinDbHelper.getReadableDatabase().rawQuery(
				"SELECT * FROM " + tableName[newType] + " ORDER BY time ASC",
				null);
		if(cursor.getCount() == 0){
			cursor.close();
			return null;
		}
		
		lists = new ArrayList<AllMessage>();
		while(cursor.moveToNext()){
			AllMessage am = new AllMessage();
			
			// The bean's msgId is filled from the local dbID column here, unlike the paged and
			// private queries, which read the msgId column. thisId and talkId are not copied.
			am.setMsgId(cursor.getLong(cursor.getColumnIndex(COLUMN_DB_ID)));
			am.setId(cursor.getLong(cursor.getColumnIndex(COLUMN_ID)));
			am.setFromId(cursor.getLong(cursor.getColumnIndex(COLUMN_CIRCLE_ID)));
			am.setFromUid(cursor.getLong(cursor.getColumnIndex(COLUMN_FROM_USER_ID)));
			am.setToUid(cursor.getLong(cursor.getColumnIndex(COLUMN_TO_USER_ID)));
			am.setNewsType(cursor.getInt(cursor.getColumnIndex(COLUMN_NEWS_TYPE)));
			am.setType(cursor.getString(cursor.getColumnIndex(COLUMN_TYPE)));
			am.setContentType(cursor.getInt(cursor.getColumnIndex(COLUMN_CONTENT_TYPE)));
			am.setTime(cursor.getLong(cursor.getColumnIndex(COLUMN_TIME)));
			am.setContent(cursor.getString(cursor.getColumnIndex(COLUMN_CONTENT)));
			am.setFromUser(cursor.getString(cursor.getColumnIndex(COLUMN_FROM_USER_NAME)));
			am.setAvatarUrl(cursor.getString(cursor.getColumnIndex(COLUMN_AVATAR_URL)));
			am.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)));
			
			lists.add(am);
		}
		
		cursor.close();
		
		return lists;
	}
	
	/**
	 * Returns at most the 20 newest messages between the current user and talkId, newest first, or
	 * null when there are none.
	 */
	public static ArrayList<AllMessage> getAllPrivacyMessages(int newType, long talkId){
		WinDBManager.getInstance().checkInitialized();
		ArrayList<AllMessage> lists = null;
		// The logged-in user id is used first, and the ACCOUNTID setting is the fallback when it
		// is below 1.
		long thisId = UserManager.GetLoginUserInfo().getUserId();
		if (thisId < 1) { // 如果为空
			thisId = (Long) SettingManager
					.getInstance().readSetting(SettingManager.ACCOUNTID, thisId, 0L);
		}
		// The ids are concatenated into the SQL as numbers. The newsType filter also matters for
		// the notice table, which holds both type 1 and type 2 rows.
		Cursor cursor = mWinDbHelper.getReadableDatabase().rawQuery(
				"SELECT  * FROM " + tableName[newType] + 
				" WHERE (talkId=" + talkId + " AND thisId=" + thisId + ") AND newsType = " + newType + " ORDER BY time DESC LIMIT 20",
				null);
		if(cursor.getCount() == 0){
			cursor.close();
			return null;
		}
		System.out.println("用户聊天已经缓存："+cursor.getCount());
		lists = new ArrayList<AllMessage>();
		while(cursor.moveToNext()){
			AllMessage am = new AllMessage();
			
			am.setMsgId(cursor.getLong(cursor.getColumnIndex(COLUMN_MID)));
			am.setId(cursor.getLong(cursor.getColumnIndex(COLUMN_ID)));
			am.setFromId(cursor.getLong(cursor.getColumnIndex(COLUMN_CIRCLE_ID)));
			am.setFromUid(cursor.getLong(cursor.getColumnIndex(COLUMN_FROM_USER_ID)));
			am.setToUid(cursor.getLong(cursor.getColumnIndex(COLUMN_TO_USER_ID)));
			am.setNewsType(cursor.getInt(cursor.getColumnIndex(COLUMN_NEWS_TYPE)));
			am.setType(cursor.getString(cursor.getColumnIndex(COLUMN_TYPE)));
			am.setContentType(cursor.getInt(cursor.getColumnIndex(COLUMN_CONTENT_TYPE)));
			am.setTime(cursor.getLong(cursor.getColumnIndex(COLUMN_TIME)));
			am.setContent(cursor.getString(cursor.getColumnIndex(COLUMN_CONTENT)));
			am.setFromUser(cursor.getString(cursor.getColumnIndex(COLUMN_FROM_USER_NAME)));
			am.setAvatarUrl(cursor.getString(cursor.getColumnIndex(COLUMN_AVATAR_URL)));
			am.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)));
			am.setThisId(cursor.getLong(cursor.getColumnIndex(COLUMN_THIS_USERID)));
			am.setTalkId(cursor.getLong(cursor.getColumnIndex(COLUMN_TALK_USERID)));
			
			Log.d("jjj","保存进去id-->"+am.getMsgId()+"  ThisId-->"+am.getThisId()+"  TalkId-->"+am.getTalkId()+"  newsType-->"+am.getNewsType());
			lists.add(am);
		}
		
		cursor.close();
		
		return lists;
	}
	

	
	/**
	 * Returns one page of up to 10 messages between the current user and talkId, starting at row
	 * offset start. For example, start 20 returns rows 21 to 30 in the chosen order. Returns null
	 * when the page is empty.
	 */
	public static ArrayList<AllMessage> getAllMsgByPage(int newType, long talkId, int start,
			long time, int order) {
		WinDBManager.getInstance().checkInitialized();
		
		// order selects the sort direction: 0 is newest first and 1 is oldest first. Any other
		// value throws ArrayIndexOutOfBoundsException.
		String [] timeType = {" DESC", " ASC"};

		ArrayList<AllMessage> lists = null;
		long thisId = UserManager.GetLoginUserInfo().getUserId();
		if (thisId < 1) { // 如果为空
			thisId = (Long) SettingManager
					.getInstance().readSetting(SettingManager.ACCOUNTID, thisId, 0L);
		}
		// In SQLite, "LIMIT start , 10" means skip start rows and then take 10, so start is a row
		// offset, not a page number.
		Cursor cursor = mWinDbHelper.getReadableDatabase().rawQuery(
				"SELECT * FROM " + tableName[newType] + 
				" WHERE talkId=" + talkId + " AND thisId=" + thisId + " AND newsType = " + newType + " ORDER BY time" + timeType[order] + " LIMIT " + start + " , 10",
				null);
		
		Log.d("lishi","SQL："+"SELECT  * FROM " + tableName[newType] + 
				" WHERE talkId=" + talkId + " AND thisId=" + thisId + " AND newsType = " + newType + " ORDER BY time" + timeType[order] + " LIMIT " + start + " , 10",
				null);
		if (cursor.getCount() == 0) {
			cursor.close();
			return null;
		}
		System.out.println("用户聊天已经缓存："+cursor.getCount());
		lists = new ArrayList<AllMessage>();
		while (cursor.moveToNext()) {
			AllMessage am = new AllMessage();

			am.setMsgId(cursor.getLong(cursor.getColumnIndex(COLUMN_MID)));
			am.setId(cursor.getLong(cursor.getColumnIndex(COLUMN_ID)));
			am.setFromId(cursor.getLong(cursor.getColumnIndex(COLUMN_CIRCLE_ID)));
			am.setFromUid(cursor.getLong(cursor.getColumnIndex(COLUMN_FROM_USER_ID)));
			am.setToUid(cursor.getLong(cursor.getColumnIndex(COLUMN_TO_USER_ID)));
			am.setNewsType(cursor.getInt(cursor.getColumnIndex(COLUMN_NEWS_TYPE)));
			am.setType(cursor.getString(cursor.getColumnIndex(COLUMN_TYPE)));
			am.setContentType(cursor.getInt(cursor.getColumnIndex(COLUMN_CONTENT_TYPE)));
			am.setTime(cursor.getLong(cursor.getColumnIndex(COLUMN_TIME)));
			am.setContent(cursor.getString(cursor.getColumnIndex(COLUMN_CONTENT)));
			am.setFromUser(cursor.getString(cursor.getColumnIndex(COLUMN_FROM_USER_NAME)));
			am.setAvatarUrl(cursor.getString(cursor.getColumnIndex(COLUMN_AVATAR_URL)));
			am.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)));
			am.setThisId(cursor.getLong(cursor.getColumnIndex(COLUMN_THIS_USERID)));
			am.setTalkId(cursor.getLong(cursor.getColumnIndex(COLUMN_TALK_USERID)));
			
			Log.d("jjj","保存进去id-->"+am.getMsgId()+"  ThisId-->"+am.getThisId()+"  TalkId-->"+am.getTalkId()+"  newsType-->"+am.getNewsType());
			lists.add(am);
		}

		cursor.close();

		return lists;

		
	}

	/**
	 * Counts the same rows as getAllMsgByPage and converts the total into a number of 10-row
	 * pages.
	 */
	public static int getAllMsgByPageCount(int newType, long talkId, long time) {
		WinDBManager.getInstance().checkInitialized();
		
		
		long thisId = UserManager.GetLoginUserInfo().getUserId();
		if (thisId < 1) { // 如果为空
			thisId = (Long) SettingManager
					.getInstance().readSetting(SettingManager.ACCOUNTID, thisId, 0L);
		}
		
		Cursor cursor = mWinDbHelper.getReadableDatabase().rawQuery(
				"SELECT * FROM " + tableName[newType] + 
				" WHERE talkId=" + talkId + " AND thisId=" + thisId + " AND newsType = " + newType + " ORDER BY time ASC ",
				null);
		
		Log.d("lishi","SQL："+"SELECT  * FROM " + tableName[newType] + 
				" WHERE talkId=" + talkId + " AND thisId=" + thisId + " AND newsType = " + newType + " ORDER BY time ASC ",
				null);
		int count = cursor.getCount();
		cursor.close();
		
		// Rounds up: 25 rows give 25/10 = 2 with remainder 5, so 3 pages; 20 rows give exactly 2;
		// 0 rows give 0.
		int pageCount = count/10;
		System.out.println("pageCount" + pageCount);
		int num = count%10;
		System.out.println("num" + num);
		if(num>0){
			pageCount++;
		}
		System.out.println("pageCount->"+pageCount);
		
		return pageCount;
		
	}
	
	
	/**
	 * Returns all newsType 4 rows for one circle, oldest first, or null when there are none. The
	 * rows are not filtered by the current user.
	 */
	public static ArrayList<AllMessage> getAllCircleMessages(int newType, long circleId){
		WinDBManager.getInstance().checkInitialized();
		ArrayList<AllMessage> lists = null;
		Cursor cursor = mWinDbHelper.getReadableDatabase().rawQuery(
				"SELECT * FROM " + tableName[newType] + " WHERE circleId = " + circleId + " AND newsType = 4 ORDER BY time ASC",
				null);
		if(cursor.getCount() == 0){
			cursor.close();
			return null;
		}
		
		lists = new ArrayList<AllMessage>();
		while(cursor.moveToNext()){
			AllMessage am = new AllMessage();
			
			// As in getAllMessages, msgId comes from dbID here, and toUid, thisId and talkId are
			// not copied.
			am.setMsgId(cursor.getLong(cursor.getColumnIndex(COLUMN_DB_ID)));
			am.setId(cursor.getLong(cursor.getColumnIndex(COLUMN_ID)));
			am.setFromId(cursor.getLong(cursor.getColumnIndex(COLUMN_CIRCLE_ID)));
			am.setFromUid(cursor.getLong(cursor.getColumnIndex(COLUMN_FROM_USER_ID)));
			am.setNewsType(cursor.getInt(cursor.getColumnIndex(COLUMN_NEWS_TYPE)));
			am.setType(cursor.getString(cursor.getColumnIndex(COLUMN_TYPE)));
			am.setContentType(cursor.getInt(cursor.getColumnIndex(COLUMN_CONTENT_TYPE)));
			am.setTime(cursor.getLong(cursor.getColumnIndex(COLUMN_TIME)));
			am.setContent(cursor.getString(cursor.getColumnIndex(COLUMN_CONTENT)));
			am.setFromUser(cursor.getString(cursor.getColumnIndex(COLUMN_FROM_USER_NAME)));
			am.setAvatarUrl(cursor.getString(cursor.getColumnIndex(COLUMN_AVATAR_URL)));
			am.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)));
			
			lists.add(am);
		}
		
		cursor.close();
		
		return lists;
	}
	
	/**
	 * Drops all six tables and then recreates them empty. Plain DROP TABLE throws if any of them
	 * is missing, and in that case checkTableExist is never reached.
	 */
	public static void resetTable() {
		mWinDbHelper.getWritableDatabase().execSQL(
				"DROP TABLE " + TABLE_NOTICE);
		mWinDbHelper.getWritableDatabase().execSQL(
				"DROP TABLE " + TABLE_NAME_PRIVITE);
		mWinDbHelper.getWritableDatabase().execSQL(
				"DROP TABLE " + TABLE_NAME_CIRCLE);
		mWinDbHelper.getWritableDatabase().execSQL(
				"DROP TABLE " + TABLE_NAME_MEETTING);
		mWinDbHelper.getWritableDatabase().execSQL(
				"DROP TABLE " + TABLE_NAME_CONVER);
		mWinDbHelper.getWritableDatabase().execSQL(
				"DROP TABLE " + TABLE_NAME_DATALINE);

		
		checkTableExist();
	}
	
	



	// 保存通知消息
	private static void insertNoticeMessage(AllMessage am) {

		// A null bean is ignored. Unlike insertMessage, this insert writes isRead from the bean
		// and always targets the notice table, whatever the news type is.
		if (am == null)
			return;
		long msgId = am.getMsgId();
		int newsType = am.getNewsType();
		String type = am.getType();
		int contentType = am.getContentType();
		long fromUid = am.getFromUid();
		String fromUserName = am.getFromUser();
		String avatarUrl = am.getAvatarUrl();
		long time = am.getTime();
		String content = am.getContent();
		long id = am.getId();

		long thisId = am.getThisId();
		int isRead = am.getIsRead();
		String title = am.getTitle();

		// The same owner fallback as insertMessage: an id below 1 is replaced by the stored
		// ACCOUNTID.
		if (thisId < 1) { // 如果为空
			thisId = (Long) SettingManager.getInstance().readSetting(
					SettingManager.ACCOUNTID, thisId, 0L);
		}

		WinDBManager.getInstance().checkInitialized();
		mWinDbHelper
				.getWritableDatabase()
				.execSQL(
						"INSERT INTO "
								+ TABLE_NOTICE
								+ "("
								+ COLUMN_MID
								+ "  , "
								+ COLUMN_NEWS_TYPE
								+ " , "
								+ COLUMN_TYPE
								+ " , "
								+ COLUMN_CONTENT_TYPE
								+ " , "
								+ COLUMN_FROM_USER_ID
								+ " , "
								+ COLUMN_FROM_USER_NAME
								+ " , "
								+ COLUMN_AVATAR_URL
								+ " , "
								+ COLUMN_TIME
								+ " , "
								+ COLUMN_CONTENT
								+ " , "
								+ COLUMN_ID
								+ " , "
								+ COLUMN_THIS_USERID
								+ " , "
								+ COLUMN_CONVER_IS_READ
								+ " , "
								+ COLUMN_TITLE
								+ ") "
								+ "VALUES "
								+ "(?,?,?,?,?,?,?,?,?,?,?,?,?)",
						new Object[] { msgId, newsType, type, contentType,
								fromUid, fromUserName, avatarUrl, time,
								content, id, thisId, isRead, title });
	}

	// 修改信息状态
	public static void updateNoticeMessge(AllMessage am) {

		// Sets isRead to 1 on every notice row with this msgId, for all owners. The bean must not
		// be null.
		long msdId = am.getMsgId();

		WinDBManager.getInstance().checkInitialized();
		mWinDbHelper
				.getWritableDatabase()
				.execSQL("UPDATE notice SET "
						+ COLUMN_CONVER_IS_READ
						+ " =?"
						+ " "
						+ " WHERE " + COLUMN_MID + "=? ",
						new Object[] { 1, msdId });
	}

	// 缓存检查
	public static void insertNoticeCheck(AllMessage am) {

		// Inserts the notice only when no notice row has the same msgId. Unlike most methods here,
		// it does not call checkInitialized before querying.
		long msgId = am.getMsgId();
		Cursor cursor = mWinDbHelper.getReadableDatabase().rawQuery(
				"SELECT * FROM " + TABLE_NOTICE + " WHERE "
						+ COLUMN_MID + "=" + msgId, null);
		int count = cursor.getCount();
		cursor.close();
		if (count <= 0) {
			insertNoticeMessage(am);
		}
		
	}
	
	// 删除通知信息
	public static void delectNoticeMessge(AllMessage am) {

		// Deletes every notice row that has the bean's msgId.
		long msdId = am.getMsgId();

		WinDBManager.getInstance().checkInitialized();
		mWinDbHelper.getWritableDatabase().execSQL("DELETE FROM notice WHERE "+COLUMN_MID+"=? ", new Object[] { msdId });


	}

	// 查询未读通知消息
	public static ArrayList<AllMessage> selectNoticeMsg() {
		// Returns the current user's unread notices (isRead = 0), or null when there are none.
		// With no ORDER BY, the row order is whatever SQLite returns.
		WinDBManager.getInstance().checkInitialized();
		ArrayList<AllMessage> lists = null;
		long thisId = UserManager.GetLoginUserInfo().getUserId();
		if (thisId < 1) { // 如果为空
			thisId = (Long) SettingManager.getInstance().readSetting(
					SettingManager.ACCOUNTID, thisId, 0L);
		}
		// Rows saved with a NULL isRead do not match "= 0", so only notices written with an
		// explicit 0 are returned.
		Cursor cursor = mWinDbHelper.getReadableDatabase().rawQuery(
				"SELECT  * FROM "
						+ TABLE_NOTICE
						+ " WHERE (" + COLUMN_THIS_USERID + "="
						+ thisId + " AND "+COLUMN_CONVER_IS_READ+" =0 )", null);
		int count = cursor.getCount();
		if (count == 0) {
			cursor.close();
			return null;
		}
		System.out.println("消息已经缓存：" + count);
		lists = new ArrayList<AllMessage>();
		// thisId and isRead are copied back here, but talkId and toUid are not.
		while (cursor.moveToNext()) {

			AllMessage am = new AllMessage();
			am.setMsgId(cursor.getLong(cursor.getColumnIndex(COLUMN_MID)));
			am.setNewsType(cursor.getInt(cursor.getColumnIndex(COLUMN_NEWS_TYPE)));
			am.setType(cursor.getString(cursor.getColumnIndex(COLUMN_TYPE)));
			am.setContentType(cursor.getInt(cursor.getColumnIndex(COLUMN_CONTENT_TYPE)));
			am.setFromUid(cursor.getLong(cursor.getColumnIndex(COLUMN_FROM_USER_ID)));
			am.setFromUser(cursor.getString(cursor.getColumnIndex(COLUMN_FROM_USER_NAME)));
			am.setAvatarUrl(cursor.getString(cursor.getColumnIndex(COLUMN_AVATAR_URL)));
			am.setTime(cursor.getLong(cursor.getColumnIndex(COLUMN_TIME)));
			am.setContent(cursor.getString(cursor.getColumnIndex(COLUMN_CONTENT)));
			am.setId(cursor.getLong(cursor.getColumnIndex(COLUMN_ID)));
			am.setIsRead(cursor.getInt(cursor.getColumnIndex(COLUMN_CONVER_IS_READ)));
			am.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)));
			am.setThisId(cursor.getLong(cursor.getColumnIndex(COLUMN_THIS_USERID)));
			Log.d("jjj",am.toString());
			lists.add(am);
		}

		cursor.close();
		return lists;
	}







	// 保存会话
	private static void insertConverMessage(AllMessage am) {
		// Adds a conversation row. circleId, thisId and talkId are not written, so they stay NULL.
		// time goes into a NUMERIC column and the display date into the dataline text column.
		if (am == null)
			return;
		int newsType = am.getNewsType();
		String type = am.getType();
		int contentType = am.getContentType();
		long time = am.getTime();
		String dataTime = am.getDataTime();
		String content = am.getContent();
		long id = am.getId();
		long fromUid = am.getFromUid();
		long toUid = am.getToUid();
		String fromUserName = am.getFromUser();
		String avatarUrl = am.getAvatarUrl();
		String title = am.getTitle();
		int countNumber = am.getCountNum();
		WinDBManager.getInstance().checkInitialized();
		// coverCount holds the bean's count number, for example the number of unread items shown
		// for that conversation.
		mWinDbHelper.getWritableDatabase().execSQL(
				"INSERT INTO "+TABLE_NAME_CONVER+"(id, fromUserId, toUserId, newsType, type, contentType, time, dataline, content, fromUserName, avatarUrl, coverCount, title) " +
				"VALUES " +
				"(?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[]{
						id,
						fromUid,
						toUid,
						newsType,
						type,
						contentType,
						time, 
						dataTime,
						content,
						fromUserName,
						avatarUrl,
						countNumber,
						title
						});
	}


	// 更新会话
	private static void updateConverMessge(AllMessage am) {
		// An update rewrites time, dataline, content, name, avatar, count and contentType, but
		// leaves id, newsType, type and title as first inserted.
		int contentType = am.getContentType();
		long time = am.getTime();
		String dataTime = am.getDataTime();
		String content = am.getContent();
		long fromUid = am.getFromUid();
		long toUid = am.getToUid();
		String fromUserName = am.getFromUser();
		String avatarUrl = am.getAvatarUrl();
		int countNumber = am.getCountNum();

		WinDBManager.getInstance().checkInitialized();
		// The row is matched by the exact (fromUserId, toUserId) pair, so A to B and B to A are
		// separate conversations. Every row with that pair is rewritten.
		mWinDbHelper
				.getWritableDatabase()
				.execSQL("UPDATE conversationss SET "
						+ COLUMN_TIME + " =?," + COLUMN_DATALINE
						+ " =?," + COLUMN_CONTENT + " =?,"
						+ COLUMN_FROM_USER_NAME + " =?,"
						+ COLUMN_AVATAR_URL + " =?,"
						+ COLUMN_CONVER_COUNT + " =?, "
						+ COLUMN_CONTENT_TYPE + " =? "
						+ "WHERE "
						+ COLUMN_FROM_USER_ID
						+ "=?  AND "
						+ COLUMN_TO_USER_ID + " =?",
						new Object[] { time, dataTime, content,
								fromUserName, avatarUrl, countNumber,
								contentType, fromUid, toUid });
	}

	// 会话缓存检查
	public static void insertConverCheck(AllMessage am) {

		// Upserts by sender/receiver pair: the count from a SELECT decides between
		// insertConverMessage and updateConverMessge. There is no transaction, so two calls at
		// once could both see zero and both insert.
		long fromUid = am.getFromUid();
		long toUid = am.getToUid();

		Cursor cursor = mWinDbHelper.getReadableDatabase().rawQuery(
				"SELECT * FROM conversationss WHERE "
						+ COLUMN_FROM_USER_ID + "=" + fromUid + " AND "
						+ COLUMN_TO_USER_ID + "=" + toUid, null);
		int count = cursor.getCount();
		cursor.close();
		if (count <= 0) {
			insertConverMessage(am);
		} else {
			updateConverMessge(am);
		}
	}

	// 会话列表按日期查询
	private static ArrayList<String> getAllConverData(){
		
		// Lists the distinct dataline values of conversations addressed to the logged-in user. The
		// result is never null; it is an empty list when nothing matches.
		long userId = UserManager.GetLoginUserInfo().getUserId();
		WinDBManager.getInstance().checkInitialized();
		ArrayList<String> lists = new ArrayList<String>();
		// GROUP BY gives one row per date string. dataline is varchar, so the DESC sort compares
		// text, which matches date order only if all values share one fixed format.
		Cursor cursor = mWinDbHelper.getReadableDatabase().rawQuery(
				"SELECT count(*),"+ COLUMN_DATALINE+"  FROM "+TABLE_NAME_CONVER+" WHERE " + COLUMN_TO_USER_ID+ " =" +userId+" GROUP BY "+ COLUMN_DATALINE+" ORDER BY "+COLUMN_DATALINE+" DESC",
				null);
		if(cursor.getCount() == 0){
			cursor.close();
			return lists;
		}
		
		while(cursor.moveToNext()){
			String dataTime = cursor.getString(cursor.getColumnIndex(COLUMN_DATALINE));
			
			lists.add(dataTime);
			
		}
		
		cursor.close();
		
		return lists;
		
	}
	


	// 添加时间戳
	private static void insertDATA(long userID, double dataLine) {

		// The user id is written explicitly into the autoincrement key column datauid, so each
		// user has at most one row.
		WinDBManager.getInstance().checkInitialized();
		mWinDbHelper.getWritableDatabase().execSQL(
				"INSERT INTO " + TABLE_NAME_DATALINE + "("+ COLUMN_DATALINEUID+ ", "+ COLUMN_DATALINE + ") " + "VALUES " + "(?,?)",
				new Object[] { userID, dataLine });
		
	}

	// 更新时间戳
	private static void updateDATA(long userID, double dataLine) {

		// Overwrites the stored value for that user's row only.
		WinDBManager.getInstance().checkInitialized();
		mWinDbHelper
				.getWritableDatabase()
				.execSQL("UPDATE " + TABLE_NAME_DATALINE + " SET "
						+ COLUMN_DATALINE + " =? WHERE "+ COLUMN_DATALINEUID+"=?",
						new Object[] {dataLine, userID});
		
	}

	// 时间戳缓存检查
	public static void insertDATACheck(double dataLine) {

		// Upserts the logged-in user's timestamp: an existing row is updated, otherwise one is
		// inserted.
		long userId = UserManager.GetLoginUserInfo().getUserId();

		WinDBManager.getInstance().checkInitialized();
		Cursor cursor = mWinDbHelper.getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME_DATALINE + " WHERE "
						+ COLUMN_DATALINEUID + "=" + userId, null);
		int count = cursor.getCount();
		cursor.close();
		if (count <= 0) { 
			insertDATA(userId, dataLine);
		} else {
			updateDATA(userId, dataLine);
		}
	}

	// 查询时间戳
	public static double getAllData() {

		// Returns the stored timestamp for the logged-in user, or 0 when there is no row or any
		// exception is thrown.
		long userId = UserManager.GetLoginUserInfo().getUserId();
		double dataTime = 0;
		try {
			WinDBManager.getInstance().checkInitialized();
			Cursor cursor = mWinDbHelper.getReadableDatabase().rawQuery(
					"SELECT * FROM " + TABLE_NAME_DATALINE + " WHERE "
							+ COLUMN_DATALINEUID + "=" + userId, null);
			int count = cursor.getCount();
			if (count != 0) {
				// The key is unique, so at most one row is read. The loop keeps the last value it
				// sees.
				while (cursor.moveToNext()) {
					
					dataTime = cursor.getDouble(cursor.getColumnIndex(COLUMN_DATALINE));
				}
				cursor.close();
				return dataTime;
			} else {
				cursor.close();
				return dataTime;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataTime;
	}
	
	
}
