/*
 * Holds one live-show channel as six text properties from the reply, plus an int viewId that the
 * screen assigns. The screen uses viewId to match a clicked row back to its channel. Each accessor
 * is a plain getter or setter with no checks.
 */
package com.teltario.jbp.bean;

import java.io.Serializable;

/**
 * A live-show channel from api/polyvlive/getchannellist (keys thumb, status, name, description,
 * starttime, channelid). viewId is the view id the screen gives the channel's row.
 */
public class LiveShowInfo implements Serializable {
	private String thumb;
	private String status;
	private String name;
	private String description;
	private String starttime;
	private String channelid;
	/**
	 * An int, so it reads 0 until the screen calls setViewId. The text fields instead stay null
	 * when unset.
	 */
	private int viewId;

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getChannelid() {
		return channelid;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public int getViewId() {
		return viewId;
	}

	public void setViewId(int viewId) {
		this.viewId = viewId;
	}

}
