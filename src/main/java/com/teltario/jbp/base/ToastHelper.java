package com.teltario.jbp.base;

/**
 * Short names for the application toasts; each shows the app's toast view through
 * BaseApplication (same text within two seconds is not repeated).
 */
public class ToastHelper {

    public static void showToast(int resId) {
        BaseApplication.showToastRes(resId);
    }

    public static void showToastRes(int resId) {
        BaseApplication.showToastRes(resId);
    }

    public static void showTextToast(String text) {
        BaseApplication.showToastText(text);
    }

    public static void showToastText(String text) {
        BaseApplication.showToastText(text);
    }
}
