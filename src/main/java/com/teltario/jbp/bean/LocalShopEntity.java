/*
 * Serializable shop record with all fields kept as strings. Accessor names differ from field
 * names: getName reads shopName, getPhone reads shopTel, and getImg1 and getImg2 read the first
 * and second pictures.
 */
package com.teltario.jbp.bean;

import java.io.Serializable;

public class LocalShopEntity implements Serializable{
	private String id;
	private String shopName;
	private String shopTel;
	private String shopAddress;
	private String customerId;
	private String shopPicFirst;
	private String shopPicSecond;
	/**
	 * Stored as a raw flag string; getCanBatch turns it into a boolean.
	 */
	private String canBatch;
	/**
	 * Unlike canBatch, isRookie and score are returned as stored, with no conversion.
	 */
	private String isRookie;
	private String score;
	private String licenseNum;

	public String getAddress() {
		return shopAddress;
	}

	public boolean getCanBatch() {
		// Only the exact string "1" gives true; "0", "true" or anything else gives false. A
		// canBatch that was never set is null, so equals throws NullPointerException.
		if (canBatch.equals("1")) {
			return true;
		} else {
			return false;
		}
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getId() {
		return id;
	}

	public String getImg1() {
		return shopPicFirst;
	}

	public String getImg2() {
		return shopPicSecond;
	}

	public String getIsRookie() {
		return isRookie;
	}

	public String getLicenseNum() {
		return licenseNum;
	}

	public String getName() {
		return shopName;
	}

	public String getPhone() {
		return shopTel;
	}

	public String getScore() {
		return score;
	}

	public void setAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}

	public void setCanBatch(String canBatch) {
		this.canBatch = canBatch;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg1(String shopPicFirst) {
		this.shopPicFirst = shopPicFirst;
	}

	public void setImg2(String shopPicSecond) {
		this.shopPicSecond = shopPicSecond;
	}

	public void setIsRookie(String isRookie) {
		this.isRookie = isRookie;
	}

	public void setLicenseNum(String licenseNum) {
		this.licenseNum = licenseNum;
	}

	public void setName(String shopName) {
		this.shopName = shopName;
	}

	public void setPhone(String shopTel) {
		this.shopTel = shopTel;
	}

	public void setScore(String score) {
		this.score = score;
	}


}
