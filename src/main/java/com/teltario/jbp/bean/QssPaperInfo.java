/*
 * Holds one questionnaire as four text properties with plain getters and setters. The start and
 * end times are kept as text, and nothing here parses or compares them.
 */
package com.teltario.jbp.bean;

import java.io.Serializable;

/**
 * A questionnaire in the api/qss/get-list content (keys id, title, startTime, endTime).
 */
public class QssPaperInfo implements Serializable {
	private String id;
	private String title;
	private String startTime;
	private String endTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

}
