/*
 * Serializable sales statistics row: model, product line, product type and sale count. All are
 * strings, with public fields and matching accessors.
 */
package com.teltario.jbp.bean;

import java.io.Serializable;

public class SaleStatisticInfo implements Serializable {
	public String model;
	public String productLine;
	public String productType;
	/**
	 * Kept as a string, so callers must parse it before doing arithmetic.
	 */
	public String saleCount;
	
	public String getModel() {
		return model;
	}
	public String getProductLine() {
		return productLine;
	}
	public String getProductType() {
		return productType;
	}
	public String getSaleCount() {
		return saleCount;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public void setSaleCount(String saleCount) {
		this.saleCount = saleCount;
	}
	
	
	

}
