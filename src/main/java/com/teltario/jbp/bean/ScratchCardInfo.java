/*
 * Card state with an id, info text, participant total, a status mapped from a numeric code, and a
 * list of progress entries. Each entry parses its target and current values from strings.
 */
package com.teltario.jbp.bean;

import java.util.List;

public class ScratchCardInfo {
	private String id;
	private String info;
	public List<Percent> percent;
	private ScratchCardStatus status;
	private String totalPeople;//参与总人数
	
	public enum ScratchCardStatus {
		NOT_START(1),
		HAS_GOT(2),
		CAN_SCRATCH(3),
		TIME_OUT(4);
		
		private int value=0;
		private ScratchCardStatus(int value) {
			this.value = value;
		}
		public int value() {
			return this.value;
		}
		/**
		 * Codes 1 to 3 map to their constants; any other value, including 0 and 4, gives TIME_OUT.
		 */
		public static ScratchCardStatus valueOf(int value) {
			switch (value) {
			case 1:
				return NOT_START;
			case 2:
				return HAS_GOT;
			case 3:
				return CAN_SCRATCH;	
			default:
				return TIME_OUT;
			}
		}
	}
	
	public String getId() {
		return id;
	}
	public String getInfo() {
		return info;
	}
	public List<Percent> getPercent() {
		return percent;
	}
	public ScratchCardStatus getStatus() {
		return status;
	}
	
	public String getTotalPeople() {
		return totalPeople;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	
	public void setPercentList(List<Percent> percent) {
		this.percent = percent;
	}
	/**
	 * Takes the numeric code and stores the mapped constant; getStatus stays null until this is
	 * called.
	 */
	public void setStatus(int status) {
		this.status = ScratchCardStatus.valueOf(status);
	}
	
	public void setTotalPeople(String totalPeople) {
		this.totalPeople = totalPeople;
	}
	public static class Percent {
		private String name;
		private int target;
		private int per;
		
		public String getName() {
			return name;
		}

		public int getPer() {
			return per;
		}

		public int getTarget() {
			return target;
		}

		public void setName(String name) {
			this.name = name;
		}

		/**
		 * Integer.parseInt throws NumberFormatException for null or non-numeric text such as
		 * "50%".
		 */
		public void setPer(String per) {
			this.per = Integer.parseInt(per);
		}

		public void setTarget(String target) {
			this.target = Integer.parseInt(target);
		}
	}
}
