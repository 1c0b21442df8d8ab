package com.syterio.companyshow.spzp.application.activity.search;

import java.io.Serializable;

/**
 * Serializable key/value holder that is passed through Intent extras. Each setPair call fills
 * either the int key or the string key together with the value, and leaves the other key at its
 * default (0 or null).
 */
public class Pair implements Serializable {

	private static final long serialVersionUID = 1L;

	private int key;
	private String skey;
	private String value;
	
	public void setPair(int aKey, String aValue) {
		
		key = aKey;
		value = aValue;
	}
	
	public void setPair(String aSKey, String aValue) {
		
		skey = aSKey;
		value = aValue;
	}
	
	public int getKey() {
			
		return key;
	}
	
	public String getSkey() {
		
		return skey;
	}
	
	public String getValue() {
		
		return value;
	}
}
