/*
 * Holds a brand's id, name and URLs, plus regex rules that pull a serial string out of scanned
 * content. A rule counts only when its pattern matches the whole content. Among matching rules,
 * the highest priority wins, and an earlier rule wins a tie. getSN returns the winning match cut
 * at its first comma, and getVN returns the text after the comma when it is four characters long.
 */
package com.teltario.jbp.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrandInfo {
	public static final String BRAND_AUTO_ID = "AutoDetect";
	public static final String BRAND_ASUS_ID = "ASUS";
	public static final String BRAND_ASUS_ID_TEST = "vt1I76EWo7fT";

	public static final String BRAND_ASUS_ID_FORMAL = "LGtRw2WyMv62";
	public static final String BRAND_AMD_ID = "o2phPtJLiRPf";
	public static final String BRAND_SEAGATE_ID = "mZaM1ZBZjLuD";


	private class BrandRule {
		public String label;
		public String pattern;
		public int priority;
		public BrandRule(String label, String pattern, int priority) {
			this.label = label;
			this.pattern = pattern;
			this.priority = priority;
		}
		public String match(String name, String content) {
			String[] arr = {content};
			Pattern p = Pattern.compile(this.pattern);
			Matcher m = null;
			if (null != arr) {
				m = p.matcher(arr[0]);
				// matches() needs the whole content to match, so start is 0, end is the length,
				// and the result is the whole content.
				if (m.matches()) {
					int start = m.start();
					int end = m.end();
					String sn = arr[0].substring(start,end);
					return sn;
				}
			}
			// An empty string, not null, means no match; a pattern that matches empty content
			// therefore counts as no match.
			return "";
		}
	}
	private List<BrandRule> mRules;

	public String mId;
	public String mName;
	public String mIconUrl;
	public String mDemoUrl;
	public BrandInfo(String id, String name, String iconUrl, String demoUrl) {
		mId = id;
		mName = name;
		mIconUrl = iconUrl;
		mDemoUrl = demoUrl;
		mRules = new ArrayList<>();
	}

	/**
	 * 定义sn匹配规则
	 * @param label 特征串
	 * @param regStr 正则表达式
	 * @param priority 优先级，优先级越高的越容易匹配
	 */
	public void addRule(String label, String regStr, int priority)
	{
		BrandRule rule = new BrandRule(label,regStr,priority);
		mRules.add(rule);
	}

	public int getMaxPriority(String name,String content)
	{
		int index = getMaxPriorityRuleIndex(name, content);
		if (-1 != index) {
			return mRules.get(index).priority;
		}
		// Integer.MIN_VALUE means no rule matched.
		return Integer.MIN_VALUE;
	}

	public String getSN(String name,String content)
	{
		int index = getMaxPriorityRuleIndex(name, content);
		if (-1 != index) {
			String sn = mRules.get(index).match(name,content);
			if (sn != null) {
				// For example, a matched content of "AB123,X9Z1" yields "AB123".
				if (-1 != sn.indexOf(",")) {
					sn = sn.substring(0,sn.indexOf(","));
				}
				return sn;
			}
		}
		return null;
	}

	private int getMaxPriorityRuleIndex(String name,String content)
	{
		int maxIndex = -1;
		int maxPr = Integer.MIN_VALUE;
		for (int i = 0; i < mRules.size(); i++)
		{
			if (!mRules.get(i).match(name, content).isEmpty())
			{
				// Strict greater-than keeps the earlier rule when priorities are equal.
				if (mRules.get(i).priority > maxPr)
				{
					maxIndex = i;
					maxPr = mRules.get(i).priority;
				}
			}
		}
		return maxIndex;
	}

	public String getVN(String matchedText)  {
		if (matchedText.contains(",")) {
			String vn = matchedText.substring(matchedText.indexOf(",")+1);
			// For example, "AB123,X9Z1" gives "X9Z1"; text without a comma, or with a suffix of
			// any other length, gives null.
			if (4 == vn.length()) {
				return vn;
			}
		}
		return null;
	}
}
