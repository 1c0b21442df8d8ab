/*
 * Names the keys read from a server response and the integer result codes compared against, so
 * parsing code shares one spelling of each key.
 */
package com.syterio.companyshow.spzp.http.logic;

public class RespondType {
	/**
	 * The "msg" and "code" keys carry the server's message text and result code.
	 */
	public final static String MESSAGE = "msg"; // 封装返回错误信息
	public final static String RESULT_CODE = "code"; // 封装返回结果代码
	public static final String MESSAGE_NULL = "";
	public static final String URL = "url";
	public static final String FILENAME = "fileName";
	public static final String HASH = "hash";
	// ================公司列表中用使用====================
	//数据类型
	public static final String DATA_TYPE="datatype";
	public static final String COMPANYS="companys";
	public static final String COMPANY="company";
	public static final String COUNT="count";
	/**
	 * LIST_ACTIVITY_INVITES_TIME and LIST_ACTIVITY_AGENDAS both hold "agendas", so either name
	 * reads the same response key.
	 */
	public static final String LIST_ACTIVITY_INVITES_TIME = "agendas";// 议程
	public static final String ICON_URL = "iconUrl";
	public static final String LIST_ACTIVITY_INVITES = "invites";
	public static final String LIST_ACTIVITY_PEOPLES = "peoples";
	public static final String LIST_ACTIVITY_AGENDAS = "agendas";
	public static final String LIST = "list";
	public static final String POSTFORWORD = "postforword";
	public static final String DATA = "data";
	/**
	 * DATALINE and MSGDATALINE both hold "dateLine".
	 */
	public static final String DATALINE = "dateLine";
	public static final String MSGID="msgId";
	public static final String MSGDATALINE = "dateLine";
	public static final String LISTPICTRUEURL ="pictures" ;
	public static final String LISTVIDEOURL ="voices" ;
	public static final String LISTSHOPRECORD ="shopRecord" ;
	public static final String LISTOPTATTRS ="optAttrs" ;
	/**
	 * LIST_MEETTING_INVITES has the same value "invites" as LIST_ACTIVITY_INVITES.
	 */
	public static final String LIST_MEETTING_INVITES = "invites";
	/**
	 * RESULT_CODE_NULL (-1) differs from SUCCESS (1), the value setManageMsg compares a response
	 * code against before it processes anything.
	 */
	public static final int RESULT_CODE_NULL = -1;
	public static final int SUCCESS = 1;
	
	//====================================
	public static final int NAMEPASS_NOLOAD = 10013;//账号密码错误
	public static final int NOLOAD = 10004 ;  //没有登录
	//======================================
	public static final String ID = "id";
	/**
	 * A separate result code, distinct from the login-related 10013 and 10004.
	 */
	public static final int RESULT_CODE_DUPLICATE_CIRCLE = 30005;
}
