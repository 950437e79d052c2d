/*
 * Holds one limited-time activity as twelve text properties filled from the reply, plus a UI-only
 * view reference. The derived getTimePeriod and the view accessors are annotated so fastjson
 * leaves them out of JSON. Every property is text with no checks, so a key the reply lacks stays
 * null.
 */
package com.teltario.jbp.bean;

import android.view.View;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A limited-time activity from api/act/getlist (keys id, phase, type, name, description, startTime,
 * endTime, current, target, isEarn, canEarn, timeover). The home screen keeps the row view it
 * built for the activity in view.
 */
public class LimitActivityInfo implements Serializable {
	private String id;
	private String phase;
	private String type;
	private String name;
	private String description;
	private String startTime;
	private String endTime;
	private String current;
	private String target;
	private String isEarn;
	private String canEarn;
	private String timeover;
	/**
	 * Transient, so Java serialization of this Serializable skips the view. An instance passed as
	 * an extra arrives with view null.
	 */
	private transient View view;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPhase() {
		return phase;
	}

	public void setPhase(String phase) {
		this.phase = phase;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	/**
	 * The activity's period as shown on its row: "start - end".
	 */
	@JSONField(serialize = false)
	public String getTimePeriod() {
		// Joins the two times with " - ", so start "9:00" and end "18:00" give "9:00 - 18:00".
		// Unset times give "null - null".
		return startTime + " - " + endTime;
	}

	public String getCurrent() {
		return current;
	}

	public void setCurrent(String current) {
		this.current = current;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getIsEarn() {
		return isEarn;
	}

	public void setIsEarn(String isEarn) {
		this.isEarn = isEarn;
	}

	public String getCanEarn() {
		return canEarn;
	}

	public void setCanEarn(String canEarn) {
		this.canEarn = canEarn;
	}

	public String getTimeover() {
		return timeover;
	}

	public void setTimeover(String timeover) {
		this.timeover = timeover;
	}

	/**
	 * Excluded from fastjson output, so serializing an activity never walks into the view.
	 */
	@JSONField(serialize = false)
	public View getView() {
		return view;
	}

	/**
	 * Not deserialized, so parsing a reply never tries to fill the view from JSON.
	 */
	@JSONField(deserialize = false)
	public void setView(View view) {
		this.view = view;
	}
}
