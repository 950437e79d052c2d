/*
 * Static helpers that return preconfigured AppCompat AlertDialog.Builder objects in confirm,
 * message, list and single-choice forms. There is also a ProgressDialog factory and a helper that
 * makes the area behind a dialog transparent. Every builder comes from newDialogBuilder, so a
 * change there affects all of them. Callers get a builder rather than a shown dialog, so they can
 * add settings and must call show() themselves.
 */
package com.teltario.jbp.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import com.teltario.jbp.R;

public class DialogUtils {

    /**
     * Only this helper renders the message as legacy-mode HTML, e.g. "<b>Delete</b>?" shows bold
     * text. The cancel button has no listener and only dismisses.
     */
    public static AlertDialog.Builder confirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = newDialogBuilder(context);
        builder.setMessage(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY));
        builder.setPositiveButton(context.getString(R.string.confirm), listener);
        builder.setNegativeButton(context.getString(R.string.cancel), null);
        return builder;
    }

    /**
     * Like confirmDialog, but the message is plain text and the cancel button runs listenerAll.
     */
    public static AlertDialog.Builder confirmDialogWithCancel(Context context, String message, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listenerAll) {
        AlertDialog.Builder builder = newDialogBuilder(context);
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.confirm), listener);
        builder.setNegativeButton(context.getString(R.string.cancel), listenerAll);
        return builder;
    }

    /**
     * Labels come from the caller; a null listener leaves that button dismissing the dialog with
     * no other action.
     */
    public static AlertDialog.Builder customButtonDialog(Context context, String message, String confirmString, DialogInterface.OnClickListener listener, String cancelString, DialogInterface.OnClickListener listenerAll) {
        AlertDialog.Builder builder = newDialogBuilder(context);
        builder.setMessage(message);
        builder.setPositiveButton(confirmString, listener);
        builder.setNegativeButton(cancelString, listenerAll);
        return builder;
    }

    public static AlertDialog.Builder newDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static AlertDialog.Builder messageDialog(Context context, String message) {
        // A message with a single confirm button that only dismisses.
        return confirmMessageDialog(context, message, null);
    }

    public static AlertDialog.Builder confirmMessageDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = newDialogBuilder(context);
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.confirm), listener);
        return builder;
    }

    /**
     * 列表dialog
     */
    public static AlertDialog.Builder listDialog(Context context, String title, String[] items, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = newDialogBuilder(context);
        builder.setItems(items, listener);
        // A null or empty title leaves the builder untitled.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // The only button is labelled cancel, is placed in the positive slot, and only dismisses.
        builder.setPositiveButton(context.getString(R.string.cancel), null);
        return builder;
    }

    public static AlertDialog.Builder listDialogNoTitle(Context context, String[] items, DialogInterface.OnClickListener listener) {
        return listDialog(context, "", items, listener);
    }

    /**
     * 单选列表dialog
     */
    public static AlertDialog.Builder singleChoiceDialog(Context context, String title, String[] items, int checkedItem,
                                         DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = newDialogBuilder(context);
        // checkedItem is the index of the preselected row; -1 preselects none.
        builder.setSingleChoiceItems(items, checkedItem, listener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setNegativeButton(context.getString(R.string.cancel), null);
        return builder;
    }

    public static AlertDialog.Builder singleChoiceDialogNoTitle(Context context, String[] items, int checkedItem,
                                                DialogInterface.OnClickListener listener) {
        return singleChoiceDialog(context, "", items, checkedItem, listener);
    }

    /**
     * 转圈的dialog
     */
    public static ProgressDialog progressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // The dialog becomes non-cancelable only when a message is given; with a null or empty
        // message it keeps the default cancelable behaviour and shows no text.
        if (!TextUtils.isEmpty(message)) {
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    /**
     * 让弹出窗口背后透明
     */
    public static void makeDimTransparent(Dialog dialog) {
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // A dimAmount of 0 while FLAG_DIM_BEHIND is set keeps the dim layer on but fully
        // transparent.
        lp.dimAmount = 0.0f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

}
