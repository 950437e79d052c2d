/*
 * Serializable record of a won prize and its delivery: activity and prize names, win time, status,
 * address, logistics text, and a voucher flag with its code.
 */
package com.teltario.jbp.bean;

import java.io.Serializable;

public class ExpressInfo implements Serializable{
	private String actName;
	private String address;
	private String id;
	private boolean isVoucher;
	private String logisticsInfo;
	private String prizeName;
	private String status;
	/**
	 * Stored separately from isVoucher; nothing here ties the two together.
	 */
	private String voucherCode;
	private String winningTime;
	/**
	 * Every string field starts empty rather than null, and isVoucher starts false. Getters return
	 * non-null values until a setter stores null.
	 */
	public ExpressInfo() {
		id = "";
		winningTime = "";
		prizeName = "";
		actName = "";
		isVoucher = false;
		voucherCode = "";
		address = "";
		status = "";
		logisticsInfo = "";
	}
	public String getActName() {
		return actName;
	}
	public String getAddress() {
		return address;
	}
	public String getId() {
		return id;
	}
	public boolean getIsVoucher() {
		return isVoucher;
	}
	public String getLogisticsInfo() {
		return logisticsInfo;
	}
	public String getPrizeName() {
		return prizeName;
	}
	public String getStatus() {
		return status;
	}
	public String getVoucherCode() {
		return voucherCode;
	}
	public String getWinningTime() {
		return winningTime;
	}
	public void setActName(String actName) {
		this.actName = actName;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsVoucher(boolean isVoucher) {
		this.isVoucher = isVoucher;
	}
	public void setLogisticsInfo(String logisticsInfo) {
		this.logisticsInfo = logisticsInfo;
	}
	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setVoucherCode(String voucherCode) {
		this.voucherCode = voucherCode;
	}
	public void setWinningTime(String winningTime) {
		this.winningTime = winningTime;
	}
}
