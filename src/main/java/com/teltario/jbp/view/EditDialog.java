package com.teltario.jbp.view;

import android.content.Context;
import android.widget.TextView;

/**
 * The input box that edits a TextView's text (title, input type "text" or "phone", target view);
 * it is CustomDialog's behaviour and layout (custom_dialog) under the name the screens use.
 */
public class EditDialog extends CustomDialog {

    public EditDialog(Context context, String title, String inputType, TextView textView) {
        super(context, title, inputType, textView);
    }
}
