package com.teltario.jbp.bean;

import java.io.Serializable;

/**
 * A saved receiving address, as listed by api/user/getaddresses and returned by
 * api/agentmarket/get-address (keys id, name, phonenum, province, city, district, address,
 * isDefault). Passed between screens as a Serializable extra.
 */
public class AddressManagementInfo implements Serializable {
	/**
	 * Every field except isDefault is text. phonenum stays a string, so leading zeros and a '+'
	 * are kept.
	 */
	private String id;
	private String name;
	private String phonenum;
	private String province;
	private String city;
	private String district;
	private String address;
	/**
	 * The accessors are named getIsDefault/setIsDefault rather than isDefault(), which gives the
	 * bean property the same name as the "isDefault" key.
	 */
	private boolean isDefault;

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

	public String getPhonenum() {
		return phonenum;
	}

	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public boolean getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

}
