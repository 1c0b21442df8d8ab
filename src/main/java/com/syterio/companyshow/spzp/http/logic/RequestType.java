/*
 * Holds the request-type name strings, one constant per request, grouped by feature: account,
 * menus, ads, news, company library, supply search and upload, personal info, private messaging
 * and feedback.
 */
package com.syterio.companyshow.spzp.http.logic;

public class RequestType {

	// 用户登陆
	public static final String login = "login";
	// 登出
	public static final String logout = "logout";
	// 注册
	public static final String register = "register";
	//==================================menu==================================
	// 获取菜单信息
	public static final String get_menus = "get_menus";
	// =================================ad===============================
	// 获取广告数据
	public static final String get_ads = "get_ads";

	// ================================news===================================
	// 获取新闻数据
	public static final String get_news = "get_news";
	// 获取新闻栏目
	public static final String get_news_type = "get_news_type";

	// ===================================企业库===============================
	// 获取企业列表
	public static final String get_companys = "get_companys";
	// 获取行业库
	public static final String get_bisinesses = "get_businesses";
	// 获取战略合作
	public static final String get_cooperations = "get_cooperations";
	// 获取推荐信息
	public static final String get_recommends = "get_recommends";
	// 获取案例
	public static final String get_cases = "get_cases";
	// 获取企业列表类型
	public static final String get_company_type = "get_company_type";
	// 获取企业详情
	public static final String get_company_detail = "get_company_detail";
	// 获取联系人信息
	public static final String get_contact_info = "get_contact_info";
	// 获取供应列表
	public static final String get_supply_list = "get_supply_list";
	// 获取企业产品信息
	public static final String get_company_products = "get_company_products";

	// ================================== 供求 =================================
	// 搜索筛选
	public static final String search = "search";
	// 数据上传
	public static final String upload_data = "upload_data";

	// ================================= 个人信息 ================================
	public static final String user_updateinfo = "user_updateinfo";
	/**
	 * Personal info requests cover updating the profile, fetching it and changing the password; as
	 * elsewhere, the string value is what callers receive.
	 */
	public static final String user_getinfo = "user_getinfo";
	public static final String user_modifypassword = "user_modifypassword";

	// =================================私信==================================
	public static final String circle_join = "circle_join";
	/**
	 * The messaging group covers joining a circle, sending a message, setting and reading privacy,
	 * and fetching all messages.
	 */
	public static final String sendmessage = "sendmessage";
	public static final String setprivacy = "setprivacy";
	public static final String getprivacy = "getprivacy";
	/**
	 * The field name and its value differ: callers that use getAllMessages get the string
	 * "getmessages".
	 */
	public static final String getAllMessages = "getmessages";

	// ==================================意见反馈===============================
	public static final String feedback = "feedback";
	/**
	 * As with getAllMessages, the value "getLastestVersion" is what callers receive, whatever the
	 * field is called.
	 */
	public static final String getLatestVersion = "getLastestVersion";

}
