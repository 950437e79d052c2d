/*
 * Serializable scan cell holding fid, name, snRule, a needCN flag, and the sn and cn values.
 */
package com.teltario.jbp.bean;

import java.io.Serializable;

public class MultiScanCellInfo implements Serializable {
	private String fid;
	private String name;
	private boolean needCN;
	private String cn;
	private String sn;
	private String snRule;
	
	public String getCn() {
		return cn;
	}
	public String getFid() {
		return fid;
	}
	public String getName() {
		return name;
	}
	public boolean getNeedCN() {
		return needCN;
	}
	public String getSn() {
		return sn;
	}
	public String getSnRule() {
		return snRule;
	}
	public void setCn(String cn) {
		// Trims surrounding whitespace before storing. A null argument throws
		// NullPointerException, unlike the untrimmed setters.
		this.cn = cn.trim();
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNeedCN(boolean needCN) {
		this.needCN = needCN;
	}
	public void setSn(String sn) {
		// Same trimming and null behavior as setCn.
		this.sn = sn.trim();
	}
	public void setSnRule(String snRule) {
		this.snRule = snRule;
	}

}
