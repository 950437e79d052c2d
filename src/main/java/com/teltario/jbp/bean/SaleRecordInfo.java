package com.teltario.jbp.bean;

import java.io.Serializable;

/**
 * One scanned product row of the sale records (api/scan/getrecords). Each element of
 * content[].products (keys productCode, type, sn) becomes a row, and the screen copies the
 * record's store name, asus/group type, time, scores and staff name onto it.
 */
public class SaleRecordInfo implements Serializable {
	/**
	 * productCode, type and sn come from one element of content[].products. The other fields are
	 * copied from its record.
	 */
	private String productCode;
	private String type;
	private String sn;
	/**
	 * storeName, asusOrGroupType and storeScore have setters but no getters here, so fastjson
	 * serialization leaves them out.
	 */
	private String storeName;
	private String asusOrGroupType;
	private String time;
	private String personalScore;
	private String storeScore;
	private String salerName;

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setAsusOrGroupType(String asusOrGroupType) {
		this.asusOrGroupType = asusOrGroupType;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getPersonalScore() {
		return personalScore;
	}

	/**
	 * Sets the record's personal score, read back by getPersonalScore.
	 */
	public void setPersonalScoreScore(String personalScore) {
		// There is no setPersonalScore, so callers must use this name to set personalScore.
		this.personalScore = personalScore;
	}

	public void setStoreScore(String storeScore) {
		this.storeScore = storeScore;
	}

	public String getSalerName() {
		return salerName;
	}

	public void setSalerName(String salerName) {
		this.salerName = salerName;
	}
}
