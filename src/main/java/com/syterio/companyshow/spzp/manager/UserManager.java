/*
 * Keeps the logged-in user and the session hash in static fields shared by the whole process. The
 * object returned by getInstance holds no state of its own.
 */
package com.syterio.companyshow.spzp.manager;

import com.syterio.companyshow.spzp.beans.UserInfo;

/**
 * 登录用户信息管理
 */
public class UserManager {

	private static UserManager mInstance = null;
	/**
	 * This one object is updated in place, so a reference taken from GetLoginUserInfo also sees
	 * later logins.
	 */
	private static UserInfo mLoginUserInfo = new UserInfo();
	private static String mHash = "";

	public static synchronized UserManager getInstance() {
		if (mInstance == null) {
			mInstance = new UserManager();
		}
		return mInstance;
	}

	public static UserInfo GetLoginUserInfo() {
		return mLoginUserInfo;
	}

	public static String getHash() {
		return mHash;
	}

	public static void setHash(String hash) {
		mHash = hash;
	}

	/**
	 * Records the hash and the identity (id, user name, name, avatar) that a login reply hands on.
	 */
	public static void SetLoginUser(String hash, UserInfo user) {
		// Only these four fields are copied from user. Every other field of the stored object
		// keeps its earlier value.
		mLoginUserInfo.setUserId(user.getUserId());
		mLoginUserInfo.setUserName(user.getUserName());
		mLoginUserInfo.setName(user.getName());
		mLoginUserInfo.setAvatarUrl(user.getAvatarUrl());
		mHash = hash;
	}
}
