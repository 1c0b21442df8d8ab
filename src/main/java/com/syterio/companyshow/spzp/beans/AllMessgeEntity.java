/*
 * Groups a list of AllMessage entries with a code, a msg string and two further values. It only
 * stores what the constructors and setters are given.
 */
package com.syterio.companyshow.spzp.beans;

import java.util.List;

/**
 * 所有消息
 */
public class AllMessgeEntity {
	private List<AllMessage> list;
	private int code;
	private String msg;
	private double dataline;
	private int h;
	
	/**
	 * Leaves list and msg null and the numbers at 0.
	 */
	public AllMessgeEntity(){
		super();
	}
	
	/**
	 * Stores the list reference as given, without copying it.
	 */
	public AllMessgeEntity(List<AllMessage> list, int code, String msg,
			double dataline, int h) {
		super();
		this.list = list;
		this.code = code;
		this.msg = msg;
		this.dataline = dataline;
		this.h = h;
	}

	public List<AllMessage> getList() {
		return list;
	}
	public void setList(List<AllMessage> list) {
		this.list = list;
	}
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public double getDataline() {
		return dataline;
	}
	public void setDataline(double dataline) {
		this.dataline = dataline;
	}
	public int getH() {
		return h;
	}
	public void setH(int h) {
		this.h = h;
	}

	
	
}
