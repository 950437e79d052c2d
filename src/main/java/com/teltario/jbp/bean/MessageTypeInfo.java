/*
 * Holds one message category: its id and name, an image link, the count, and the latest title and
 * time, all as strings, plus an int view id.
 */
package com.teltario.jbp.bean;

public class MessageTypeInfo {
	private String count;
	private String imgLink;
	private String latestTime;
	private String latestTitle;
	private String typeId;
	private String typeName;
	/**
	 * The only non-string field; it is 0 until setViewId is called, while the string fields start
	 * as null.
	 */
	private int viewId;
	public String getCount() {
		return count;
	}
	public String getImgLink() {
		return imgLink;
	}
	public String getLatestTime() {
		return latestTime;
	}
	public String getLatestTitle() {
		return latestTitle;
	}
	public String getTypeId() {
		return typeId;
	}
	public String getTypeName() {
		return typeName;
	}
	public int getViewId() {
		return viewId;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setImgLink(String imgLink) {
		this.imgLink = imgLink;
	}
	public void setLatestTime(String latestTime) {
		this.latestTime = latestTime;
	}
	public void setLatestTitle(String latestTitle) {
		this.latestTitle = latestTitle;
	}
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public void setViewId(int viewId) {
		this.viewId = viewId;
	}
}
