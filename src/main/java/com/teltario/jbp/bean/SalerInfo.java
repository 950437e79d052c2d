package com.teltario.jbp.bean;

import java.io.Serializable;

/**
 * A store staff member from api/store/getstaff (keys name, phonenum); the list screen
 * stamps each one with the shop id.
 */
public class SalerInfo implements Serializable {
	/**
	 * Not a getstaff key: the list screen sets this to the shop id, so all staff of one shop share
	 * it.
	 */
	private String id;
	private String name;
	private String phoneNum;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

}
