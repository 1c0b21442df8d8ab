package com.syterio.companyshow.spzp.beans;

import com.syterio.companyshow.spzp.manager.SettingManager;
import com.syterio.win.winutil.JSONUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile of one user, filled from a server JSON object or through setters. Several JSON keys
 * differ from the field names ("birthDay", "schoolTag", "likeBook", "likeMovie"), so renaming a
 * field must not change its key.
 */
public class UserInfo implements Serializable{
	private static final long serialVersionUID = -3706621769546535239L;
	
	private long userId;
	private String userName;
	private String name;
	/**
	 * Stays -1 when the JSON has no "sex" key.
	 */
	private int sex;
	private String avatarUrl;
	
	private String mobile;
	private String hoby;
	private String birthday;
	
	private String blood;
	private int marry;
	private String birthprovince;
	private String birthcity;
	
	private String resideprovince;
	private String residecity;
	private String email;
	private String qq;
	private String msn;
	private String aphorism;
	private String schooltag;
	private String cls;
	private int startyear;
	
	private String likebook;
	private String likemovie;
	private String idol;
	private String travel;
	private String wish;
	
	private String office;    //职位
	private int isFriend;     //0:非好友 1:好友
	
	/**
	 * Null unless the JSON carries a non-null "company" or setCompany is called.
	 */
	private Company company;
	/**
	 * Starts as an empty list, so it is non-null unless setMoreCompanys(null) is called.
	 */
	private List<Company> moreCompanys = new ArrayList<Company>();
	
	private int online;     //0:不在线 1:在线
	private int friendCount;
	private long lastLoginTime;
	
	private String companyName;
	
	public UserInfo () {
		
	}
	
	/**
	 * A missing key falls back to a default instead of failing. The defaults are userId -1, sex
	 * -1, marry 1, startyear 1980, isFriend, online, friendCount and lastLoginTime 0, and "" for
	 * the strings. Code that reads these fields must treat the defaults as real values.
	 */
	public UserInfo (JSONObject object) throws JSONException {
		userId = JSONUtil.getLong(object, "userId", -1);
		userName = JSONUtil.getString(object, "userName", "");
		name = JSONUtil.getString(object, "name", "");
		sex = JSONUtil.getInt(object, "sex", -1);
		avatarUrl = JSONUtil.getString(object, "avatarUrl", "");	
		mobile = JSONUtil.getString(object, "mobile", "");
		hoby = JSONUtil.getString(object, "hoby", "");	
		// The key is camel-cased "birthDay" while the field is "birthday".
		birthday = JSONUtil.getString(object, "birthDay", "");	
		
		blood = JSONUtil.getString(object, "blood", "");
		marry = JSONUtil.getInt(object, "marry", 1);
		birthprovince = JSONUtil.getString(object, "birthprovince", "");	
		birthcity = JSONUtil.getString(object, "birthcity", "");	
		
		resideprovince = JSONUtil.getString(object, "resideprovince", "");	
		residecity = JSONUtil.getString(object, "residecity", "");	
		email = JSONUtil.getString(object, "email", "");	
		qq = JSONUtil.getString(object, "qq", "");	
		msn = JSONUtil.getString(object, "msn", "");
		aphorism = JSONUtil.getString(object, "aphorism", "");	
		schooltag = JSONUtil.getString(object, "schoolTag", "");	
		cls = JSONUtil.getString(object, "cls", "");
		startyear = JSONUtil.getInt(object, "startyear", 1980);
		
		likebook = JSONUtil.getString(object, "likeBook", "");
		likemovie = JSONUtil.getString(object, "likeMovie", "");
		idol = JSONUtil.getString(object, "idol", "");
		travel = JSONUtil.getString(object, "travel", "");	
		wish = JSONUtil.getString(object, "wish", "");	
		
		companyName = JSONUtil.getString(object, "companyName", "");
		office = JSONUtil.getString(object, "office", "");
		
		isFriend = JSONUtil.getInt(object, "isFriend", 0);

		// A missing or JSON-null "company" leaves the field null, so callers of getCompany must
		// check for null.
		if(! object.isNull("company")) {
			company = new Company(object.getJSONObject("company"));
		}

		// When the key is absent or null, the empty list from the field initializer is kept.
		if(! object.isNull("companys")){
			moreCompanys = Company.constructArrayList(object.getJSONArray("companys"));	
		}
		
		online = JSONUtil.getInt(object, "online", 0);		
		friendCount = JSONUtil.getInt(object, "friendCount", 0);		
		lastLoginTime = JSONUtil.getLong(object, "lastLoginTime", 0);
	}
	
	/**
	 * Reads only the identity fields. The other String fields stay null rather than "", and here
	 * isFriend defaults to 1, not 0 as in the full constructor.
	 */
	public UserInfo (JSONObject object, String pas) throws JSONException {
		userId = JSONUtil.getLong(object, "userId", -1);
		userName = JSONUtil.getString(object, "userName", "");
		name = JSONUtil.getString(object, "name", "");
		avatarUrl = JSONUtil.getString(object, "avatarUrl", "");
		isFriend = JSONUtil.getInt(object, "isFriend", 1);
	}
	
	/**
	 * @return the office
	 */
	public String getOffice() {
		return office;
	}

	/**
	 * @param office the office to set
	 */
	public void setOffice(String office) {
		this.office = office;
	}

	/**
	 * @return the  company name
	 */
	public String getCompanyName() {
		return companyName;
	}
	
	/**
	 * @param  company name
	 */
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}


	/**
	 * @return the userId
	 */
	public long getUserId() {
		
		// This getter has a side effect. A userId below 1, such as the -1 default, is replaced by
		// the stored ACCOUNTID setting and written back to the field.
		try {
			if (userId < 1) {
				userId = (Long) SettingManager.getInstance().readSetting(SettingManager.ACCOUNTID,userId, 0L);
			}
		} catch (Exception e) {
			// Any exception, a failed cast included, stores 0. Since 0 is still below 1, the next
			// call reads the setting again.
			userId =0;
		}
		return userId;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(long userId) {
		this.userId = userId;
	}
	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}
	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the sex
	 */
	public int getSex() {
		return sex;
	}
	/**
	 * @param sex the sex to set
	 */
	public void setSex(int sex) {
		this.sex = sex;
	}
	/**
	 * @return the avatarUrl
	 */
	public String getAvatarUrl() {
		return avatarUrl;
	}
	/**
	 * @param avatarUrl the avatarUrl to set
	 */
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	
	/**
	 * @return the mobile
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * @param mobile the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * @return the hoby
	 */
	public String getHoby() {
		return hoby;
	}

	/**
	 * @param hoby the hoby to set
	 */
	public void setHoby(String hoby) {
		this.hoby = hoby;
	}


	/**
	 * @return the birthday
	 */
	public String getBirthday() {
		return birthday;
	}

	/**
	 * @param birthday the birthday to set
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	/**
	 * @return the blood
	 */
	public String getBlood() {
		return blood;
	}

	/**
	 * @param blood the blood to set
	 */
	public void setBlood(String blood) {
		this.blood = blood;
	}

	/**
	 * @return the marry
	 */
	public int getMarry() {
		return marry;
	}

	/**
	 * @param marry the marry to set
	 */
	public void setMarry(int marry) {
		this.marry = marry;
	}

	/**
	 * @return the birthprovince
	 */
	public String getBirthprovince() {
		return birthprovince;
	}

	/**
	 * @param birthprovince the birthprovince to set
	 */
	public void setBirthprovince(String birthprovince) {
		this.birthprovince = birthprovince;
	}

	/**
	 * @return the birthcity
	 */
	public String getBirthcity() {
		return birthcity;
	}

	/**
	 * @param birthcity the birthcity to set
	 */
	public void setBirthcity(String birthcity) {
		this.birthcity = birthcity;
	}

	/**
	 * @return the resideprovince
	 */
	public String getResideprovince() {
		return resideprovince;
	}

	/**
	 * @param resideprovince the resideprovince to set
	 */
	public void setResideprovince(String resideprovince) {
		this.resideprovince = resideprovince;
	}

	/**
	 * @return the residecity
	 */
	public String getResidecity() {
		return residecity;
	}

	/**
	 * @param residecity the residecity to set
	 */
	public void setResidecity(String residecity) {
		this.residecity = residecity;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return the qq
	 */
	public String getQq() {
		return qq;
	}

	/**
	 * @param qq the qq to set
	 */
	public void setQq(String qq) {
		this.qq = qq;
	}

	/**
	 * @return the msn
	 */
	public String getMsn() {
		return msn;
	}

	/**
	 * @param msn the msn to set
	 */
	public void setMsn(String msn) {
		this.msn = msn;
	}

	/**
	 * @return the aphorism
	 */
	public String getAphorism() {
		return aphorism;
	}

	/**
	 * @param aphorism the aphorism to set
	 */
	public void setAphorism(String aphorism) {
		this.aphorism = aphorism;
	}

	/**
	 * @return the schooltag
	 */
	public String getSchooltag() {
		return schooltag;
	}

	/**
	 * @param schooltag the schooltag to set
	 */
	public void setSchooltag(String schooltag) {
		this.schooltag = schooltag;
	}

	/**
	 * @return the cls
	 */
	public String getCls() {
		return cls;
	}

	/**
	 * @param cls the cls to set
	 */
	public void setCls(String cls) {
		this.cls = cls;
	}

	/**
	 * @return the startyear
	 */
	public int getStartyear() {
		return startyear;
	}

	/**
	 * @param startyear the startyear to set
	 */
	public void setStartyear(int startyear) {
		this.startyear = startyear;
	}

	/**
	 * @return the likebook
	 */
	public String getLikebook() {
		return likebook;
	}

	/**
	 * @param likebook the likebook to set
	 */
	public void setLikebook(String likebook) {
		this.likebook = likebook;
	}

	/**
	 * @return the likemovie
	 */
	public String getLikemovie() {
		return likemovie;
	}

	/**
	 * @param likemovie the likemovie to set
	 */
	public void setLikemovie(String likemovie) {
		this.likemovie = likemovie;
	}

	/**
	 * @return the idol
	 */
	public String getIdol() {
		return idol;
	}

	/**
	 * @param idol the idol to set
	 */
	public void setIdol(String idol) {
		this.idol = idol;
	}

	/**
	 * @return the travel
	 */
	public String getTravel() {
		return travel;
	}

	/**
	 * @param travel the travel to set
	 */
	public void setTravel(String travel) {
		this.travel = travel;
	}

	/**
	 * @return the wish
	 */
	public String getWish() {
		return wish;
	}

	/**
	 * @param wish the wish to set
	 */
	public void setWish(String wish) {
		this.wish = wish;
	}

	/**
	 * @return the company
	 */
	public Company getCompany() {
		return company;
	}

	/**
	 * @param company the company to set
	 */
	public void setCompany(Company company) {
		this.company = company;
	}

	/**
	 * @return the moreCompanys
	 */
	public List<Company> getMoreCompanys() {
		// Returns the list itself, so changes made by the caller alter this object.
		return moreCompanys;
	}

	/**
	 * @param moreCompanys the moreCompanys to set
	 */
	public void setMoreCompanys(List<Company> moreCompanys) {
		this.moreCompanys = moreCompanys;
	}

	/**
	 * @return the online
	 */
	public int getOnline() {
		return online;
	}

	/**
	 * @param online the online to set
	 */
	public void setOnline(int online) {
		this.online = online;
	}

	/**
	 * @return the friendCount
	 */
	public int getFriendCount() {
		return friendCount;
	}

	/**
	 * @param friendCount the friendCount to set
	 */
	public void setFriendCount(int friendCount) {
		this.friendCount = friendCount;
	}

	/**
	 * @return the lastLoginTime
	 */
	public long getLastLoginTime() {
		return lastLoginTime;
	}

	/**
	 * @param lastLoginTime the lastLoginTime to set
	 */
	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	/**
	 * @return the isFriend
	 */
	public int getIsFriend() {
		return isFriend;
	}

	/**
	 * @param isFriend the isFriend to set
	 */
	public void setIsFriend(int isFriend) {
		this.isFriend = isFriend;
	}

	/**
	 * Neither JSON constructor fills this field; only setPassword sets it.
	 */
	private String password;

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	
}
