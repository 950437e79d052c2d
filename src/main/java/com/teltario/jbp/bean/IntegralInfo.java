package com.teltario.jbp.bean;

import java.io.Serializable;

/**
 * One score change in the wallet lists (score/getpersonaldetail content.list and
 * api/score/getstoredetail content): keys desc, puttime, type, score. Read through the public
 * fields; each starts as an empty string so a missing key shows as blank.
 */
public class IntegralInfo implements Serializable {
	public String desc = "";
	public String puttime = "";
	public String type = "";
	/**
	 * All four fields are text, and score is not parsed as a number here.
	 */
	public String score = "";
}
