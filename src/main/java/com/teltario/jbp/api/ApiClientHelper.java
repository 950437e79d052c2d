/*
 * Builds a slash-separated User-Agent string from a fixed prefix, the app's version name and code,
 * the Android release and the device model.
 */
package com.teltario.jbp.api;

import android.os.Build;

import com.teltario.jbp.AppContext;

/**
 * Http请求帮助类
 * 
 */
public class ApiClientHelper {

	public static String getUserAgent(AppContext appC) {
		StringBuilder ua = new StringBuilder("vendor.example");
		ua.append('/' + appC.getPackageInfo2().versionName + '_' + appC.getPackageInfo2().versionCode);
		ua.append("/Android");
		ua.append('/' + Build.VERSION.RELEASE);
		ua.append('/' + Build.MODEL);

		return ua.toString();
	}

}
