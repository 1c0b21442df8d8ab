/*
 * Holds a company's contact details parsed from a JSON object, and formats its comma-separated
 * "qqlist" value into display text. Each string field is read with a fallback of "".
 * constructArrayList maps a JSONArray to contacts and returns null on any parse failure.
 */
package com.syterio.companyshow.spzp.beans;

import com.syterio.win.winutil.JSONUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系方式对象
 */
public class Contact implements Serializable {

	private static final long serialVersionUID = 1L;

	// 公司logo
	private String companyLogo;

	// 公司地址
	private String address;

	// 邮政编码
	private String postcode;

	// 公司电话
	private String phonenum;

	// 公司手机
	private String mobilenum;

	// 公司邮箱
	private String email;

	// 公司传真
	private String fax;

	private String msn;// 公司MSN

	/**
	 * Nothing in this class adds to this list, so getContactQQs returns it empty unless a caller
	 * fills it.
	 */
	private List<ContactQQ> contactQQs = new ArrayList<ContactQQ>();
	
	/**
	 * Starts empty, so a missing or empty "qqlist" key leaves it as "".
	 */
	private String qqList = "";

	public Contact() {

	}

	public Contact(JSONObject jsonObject) throws JSONException {
		companyLogo = JSONUtil.getString(jsonObject, "companyLogo", "");

		address = JSONUtil.getString(jsonObject, "address", "");

		postcode = JSONUtil.getString(jsonObject, "postcode", "");

		phonenum = JSONUtil.getString(jsonObject, "phonenum", "");

		mobilenum = JSONUtil.getString(jsonObject, "mobilenum", "");

		email = JSONUtil.getString(jsonObject, "email", "");

		fax = JSONUtil.getString(jsonObject, "fax", "");
		
		msn = JSONUtil.getString(jsonObject, "msn", "");
		
		String qqLiString=JSONUtil.getString(jsonObject, "qqlist", "");
		if(qqLiString.length()>0){
			// Example: "111,222" gives "QQ客服1：111" and "QQ客服2：222" joined by a newline, and a
			// single "111" gives "QQ客服：111" with no number. String.split drops trailing empty
			// pieces, so "111," counts as one entry.
			String[] qqStrings=qqLiString.split(",");
			for(int i=0;i<qqStrings.length;i++){
				if (qqStrings.length > 1) {
					qqList = qqList+"QQ客服" + (i + 1) + "：" + qqStrings[i];
				}else {
					qqList =qqList+"QQ客服" +"："+ qqStrings[i];
				}
				// The newline goes only between entries, never after the last one.
				if (i < qqStrings.length - 1) {
					qqList = qqList + "\n";
				}
			}
		}
	}

	public static List<Contact> constructArrayList(JSONArray array)
			throws JSONException {
		ArrayList<Contact> list = null;
		try {
			int size = array.length();
			list = new ArrayList<Contact>(size);
			for (int i = 0; i < size; i++)
				list.add(new Contact(array.getJSONObject(i)));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return list;
	}

	public String getCompanyLogo() {
		return companyLogo;
	}

	public String getAddress() {
		return address;
	}

	public String getPostcode() {
		return postcode;
	}

	public String getPhonenum() {
		return phonenum;
	}

	public String getMobilenum() {
		return mobilenum;
	}

	public String getEmail() {
		return email;
	}

	public String getFax() {
		return fax;
	}

	public String getMsn() {
		return msn;
	}

	public List<ContactQQ> getContactQQs() {
		return contactQQs;
	}

	public String getQqList() {
		return qqList;
	}
}
