/*
 * Serializable record of a product code with its current and goal sales, kept as boxed Integers
 * that may be null.
 */
package com.teltario.jbp.bean;

import java.io.Serializable;

public class ProductSaleInfo implements Serializable {
	/**
	 * The public fields can be written directly, bypassing the setters.
	 */
	public Integer currentSales;
	public Integer goalSales;
	public String productCode;
	public Integer getCurrentSales() {
		return currentSales;
	}
	public Integer getGoalSales() {
		return goalSales;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setCurrentSales(Integer currentSales) {
		this.currentSales = currentSales;
	}
	public void setGoalSales(Integer goalSales) {
		this.goalSales = goalSales;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	
}
