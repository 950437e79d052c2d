package com.teltario.jbp.base;

/**
 * Tells the user about the result of an action with the application toast.
 */
public class AppNotifier {

    /**
     * A result message from the string resources.
     */
    public static void showMessage(int resId) {
        BaseApplication.showToastRes(resId);
    }

    /**
     * An error text, e.g. "0x050," followed by the exception message.
     */
    public static void showError(String text) {
        BaseApplication.showToastText(text);
    }
}
