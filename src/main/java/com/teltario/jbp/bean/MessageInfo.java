/*
 * Holds one message as seven text properties and a boolean read flag, each accessed through a
 * plain getter/setter pair. The getter for read is named getRead, not isRead. A property that is
 * never set stays null, except read, which is false.
 */
package com.teltario.jbp.bean;

import java.io.Serializable;

/**
 * A message from message-center/get-list-by-type (keys msgId, type, title, content, remark,
 * putTime, imagePath, read).
 */
public class MessageInfo implements Serializable {
	private String msgId;
	private String type;
	private String title;
	private String content;
	private String remark;
	private String putTime;
	private String imagePath;
	/**
	 * A primitive, so a message whose read flag is never set reports false.
	 */
	private boolean read;

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPutTime() {
		return putTime;
	}

	public void setPutTime(String putTime) {
		this.putTime = putTime;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public boolean getRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
}
