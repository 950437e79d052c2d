/*
 * Card state with an id, info text, a status mapped from a numeric code, and a list of named
 * progress entries. Each entry holds a target and a current value parsed from strings.
 */
package com.teltario.jbp.bean;

import java.util.List;

public class KoiCardInfo {
	public enum KoiCardStatus {
		NOT_START(1),
		HAS_GOT(2),
		HAS_LIGHTEN(3),
		NOT_LIGHTEN(4);

		private int value=0;
		private KoiCardStatus(int value) {
			this.value = value;
		}
		public int value() {
			return this.value;
		}
		/**
		 * Codes 1 to 3 map to their constants; any other code, including 4, 0 or a negative, gives
		 * NOT_LIGHTEN. This overloads the enum's built-in valueOf(String).
		 */
		public static KoiCardStatus valueOf(int value) {
			switch (value) {
			case 1:
				return NOT_START;
			case 2:
				return HAS_GOT;
			case 3:
				return HAS_LIGHTEN;
			default:
				return NOT_LIGHTEN;
			}
		}
	}

	private String id;
	private String info;
	/**
	 * Public and also returned by getPercent; setPercentList stores the caller's list itself.
	 */
	public List<Percent> percent;
	private KoiCardStatus status;

	public String getId() {
		return id;
	}
	public String getInfo() {
		return info;
	}
	public List<Percent> getPercent() {
		return percent;
	}
	public KoiCardStatus getStatus() {
		return status;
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

	public void setStatus(int status) {
		this.status = KoiCardStatus.valueOf(status);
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
			// Integer.parseInt throws NumberFormatException on null, empty or non-numeric text
			// such as "12%".
			this.per = Integer.parseInt(per);
		}

		public void setTarget(String target) {
			this.target = Integer.parseInt(target);
		}

	}
}
