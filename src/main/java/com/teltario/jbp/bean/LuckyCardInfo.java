/*
 * Card state that keeps id, info text, participant total and points as strings. Two flags are
 * decoded from "1" strings, a button status is mapped from a numeric code, and each progress entry
 * parses its target and current values from strings.
 */
package com.teltario.jbp.bean;

import java.util.List;

public class LuckyCardInfo {

	public enum LuckyCardStatus {
		HAS_OPEN(1),
		CAN_OPEN(2),
		HAS_SHINE(3),
		NOT_GET(4),
		HAS_GET(5),
		NOT_SHINE(6),
		NOT_START(7);

		private int value=0;
		private LuckyCardStatus(int value) {
			this.value = value;
		}
		public int value() {
			return this.value;
		}
		/**
		 * Codes 1 to 6 map to their constants; any other value, including 7, 0 or a negative,
		 * gives NOT_START.
		 */
		public static LuckyCardStatus valueOf(int value) {
			switch (value) {
				case 1:
					return HAS_OPEN;
				case 2:
					return CAN_OPEN;
				case 3:
					return HAS_SHINE;
				case 4:
					return NOT_GET;
				case 5:
					return HAS_GET;
				case 6:
					return NOT_SHINE;
				default:
					return NOT_START;
			}
		}
	}

	private String id;
	private boolean isDL;
	private String info;
	public List<Percent> percent;
	/**
	 * Filled by setButtonStatus(int), which converts the code; a card never given a status leaves
	 * this null.
	 */
	private LuckyCardStatus buttonStatus;
	private boolean isGet;
	private String totalPeople;//参与总人数
	private String jiFen;//积分

	public String getId() {
		return id;
	}
	public String getInfo() {
		return info;
	}
	public boolean getIsDL() {
		return isDL;
	}
	public List<Percent> getPercent() {
		return percent;
	}
	public LuckyCardStatus getButtonStatus() {
		return buttonStatus;
	}

	public boolean getIsGet() {
		return isGet;
	}
	public String getTotalPeople() {
		return totalPeople;
	}

	public String getJiFen() {
		return jiFen;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setIsDL(String isDL) {
		// Only "1" sets true. A null argument throws NullPointerException because equals is called
		// on it.
		this.isDL = isDL.equals("1");
	}
	public void setPercentList(List<Percent> percent) {
		this.percent = percent;
	}
	public void setButtonStatus(int status) {
		this.buttonStatus = LuckyCardStatus.valueOf(status);
	}
	public void setIsGet(String isGet) {
		// Same rule as setIsDL: only "1" means true.
		this.isGet = isGet.equals("1");
	}
	public void setTotalPeople(String totalPeople) {
		this.totalPeople = totalPeople;
	}

	public void setJiFen(String jiFen) {
		this.jiFen = jiFen;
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

		public void setPer(String per) {
			// Integer.parseInt rejects null, empty or non-digit text with NumberFormatException.
			this.per = Integer.parseInt(per);
		}

		public void setTarget(String target) {
			this.target = Integer.parseInt(target);
		}
		
	}
}
