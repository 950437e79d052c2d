/*
 * Holds one shipment row as seven text properties, each a plain getter/setter pair with no
 * validation or conversion. A property that is never set stays null, and it reaches the TextViews
 * as null.
 */
package com.teltario.jbp.bean;

import java.io.Serializable;

/**
 * A goods/materials shipment from api/store/getreceivinggoodsandmaterials and
 * api/store/getreceivedgoodsandmaterials (keys id, model, type, productLine, description, count,
 * checkDate). All values are text, since they go straight into TextViews.
 */
public class MaterialInfo implements Serializable {
	private String id;
	private String model;
	private String type;
	private String productLine;
	private String description;
	/**
	 * Kept as the server's text, so nothing here parses it, totals it or checks that it is a
	 * number.
	 */
	private String count;
	private String checkDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getProductLine() {
		return productLine;
	}

	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getCheckDate() {
		return checkDate;
	}

	public void setCheckDate(String checkDate) {
		this.checkDate = checkDate;
	}

}
