/*
 * Stores the application context and resources in static fields at startup and initializes Fresco.
 * Its static helpers read shared preferences and show toasts. Every toast helper goes through
 * showToastInternal, which inflates a custom layout, skips empty or repeated text, and records the
 * toast so cancelCurrentToast can cancel it. The static helpers rely on onCreate having run first.
 */
package com.teltario.jbp.base;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltario.jbp.R;
import com.facebook.drawee.backends.pipeline.Fresco;

public class BaseApplication extends Application {
	static Context appContext;
	static Resources appResources;
	static Toast currentToast;
	private static String prefName = "creativelocker.pref";
	private static String lastToastText = "";
	private static long lastToastTime = 0;
	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		appResources = appContext.getResources();
		Fresco.initialize(this);
	}

	/**
	 * Casts the stored application context back to this class, relying on getApplicationContext
	 * returning this Application.
	 */
	public static synchronized  BaseApplication getInstance() {
		return (BaseApplication)appContext;
	}
	public static boolean getPrefBoolean(String key,boolean defaultValue) {
		SharedPreferences pref = getPrefs();
		return pref.getBoolean(key, defaultValue);
	}

	public static void cancelCurrentToast() {
		if (null != currentToast) {
			currentToast.cancel();
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static SharedPreferences getPrefs() {
		BaseApplication application = getInstance();
		// MODE_MULTI_PROCESS asks the platform to reload the file when another process may have
		// changed it.
		SharedPreferences pref = application.getSharedPreferences(prefName,
				Context.MODE_MULTI_PROCESS);
		return pref;
	}

	public static Resources getAppResources() {
		return appResources;
	}

	public static Toast showToastRes(int resId) {
		return showToastResDuration(resId, Toast.LENGTH_SHORT, 0);
	}

	public static Toast showToastResWithIndex(int resId, int index) {
		BaseApplication application = getInstance();
		String text = application.getString(resId);
		// For example, the text "Saved" with index 3 becomes "Saved[3]".
		text += "["+index+"]";
		return showToastInternal(text,Toast.LENGTH_SHORT,0, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
	}
	
	public static Toast showToastResDuration(int resId, int length, int iconId) {
		return showToastResFull(resId, length, iconId, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
	}
	
	public static Toast showToastResFull(int resId, int length, int iconId, int gravity) {
		BaseApplication application = getInstance();
		String text = application.getString(resId);
		return showToastInternal(text, length, iconId, gravity);
	}
	
	public static Toast showToastText(String text) {
		return showToastInternal(text, Toast.LENGTH_SHORT,0, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
	}
	
	public static Toast showToastInternal(String text, int length, int iconId, int gravity) {
		// Null or empty text shows nothing and returns null, so callers must handle a null result.
		if(text==null || text.equalsIgnoreCase("")){
			return null;
		}
		// The case-insensitive match and Math.abs keep the window at two seconds either way around
		// the last shown toast.
		long currentTime = System.currentTimeMillis();
		// Skip the same text shown again within two seconds
		if(text.equalsIgnoreCase(lastToastText) && Math.abs(currentTime-lastToastTime)<=2000){
			return null;
		}
		BaseApplication application = getInstance();
		View layout = LayoutInflater.from(application).inflate(R.layout.view_toast, null);
		((TextView)layout.findViewById(R.id.title_tv)).setText(text);
		if (0 != iconId) {
			((ImageView)layout.findViewById(R.id.icon_iv)).setImageResource(iconId);
			((ImageView)layout.findViewById(R.id.icon_iv)).setVisibility(View.VISIBLE);
		}
		Toast toast = new Toast(getInstance());
		toast.setView(layout);
		// Any gravity other than centered gets a vertical offset of 35; the centered default gets
		// none.
		if ((Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL) != gravity) {
			toast.setGravity(gravity, 0, 35);
		} else {
			toast.setGravity(gravity, 0, 0);
		}
		toast.setDuration(length);
		toast.show();

		// These are recorded only when a toast is actually shown, so skipped calls neither extend
		// the window nor replace the toast to cancel.
		currentToast = toast;
		lastToastText = text;
		lastToastTime = System.currentTimeMillis();

		return toast;
	}
}
