/*
 * Keeps an EditText holding a decimal with at most maxLength digits before the point (9 by
 * default) and two after it, turns a leading point into "0." and cuts a leading zero that is
 * followed by a digit. Each correction calls setText, which fires the watcher again, so
 * corrections cascade until the text stops changing.
 */
package com.teltario.jbp.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DecimalInputWatcher implements TextWatcher {
    private EditText editText;
    private int maxLength;

    public DecimalInputWatcher(EditText editText)
    {
        this.maxLength = 9;
        this.editText = editText;
    }

    public DecimalInputWatcher(EditText editText, int maxLength)
    {
        this.editText = editText;
        this.maxLength = maxLength;
    }
    public void afterTextChanged(Editable s)
    {
        // Example: typing ".5" becomes "0.5" with the cursor placed after the zero.
        if ((this.editText.getText().toString().trim() != null) && (!this.editText.getText().toString().trim().equals("")) && (this.editText.getText().toString().trim().substring(0, 1).equals(".")))
        {
            this.editText.setText("0" + this.editText.getText().toString().trim());
            this.editText.setSelection(1);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        if (s.toString().contains("."))
        {
            // With maxLength 9, "1234567890.5" keeps the first nine digits and the fraction:
            // "123456789.5".
            if (s.toString().indexOf(".") > this.maxLength)
            {
                s = s.toString().subSequence(0, this.maxLength) + s.toString().substring(s.toString().indexOf("."));
                this.editText.setText(s);
                this.editText.setSelection(this.maxLength);
            }
        }
        else if (s.toString().length() > this.maxLength)
        {
            s = s.toString().subSequence(0, this.maxLength);
            this.editText.setText(s);
            this.editText.setSelection(this.maxLength);
        }
        // More than two digits after the point are cut, e.g. "1.234" becomes "1.23".
        if ((s.toString().contains(".")) && (s.length() - 1 - s.toString().indexOf(".") > 2))
        {
            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
            this.editText.setText(s);
            this.editText.setSelection(s.length());
        }
        // "05" collapses to "0", while "0.5" passes.
        if ((s.toString().startsWith("0")) && (s.toString().trim().length() > 1) && (!s.toString().substring(1, 2).equals(".")))
        {
            this.editText.setText(s.subSequence(0, 1));
            this.editText.setSelection(1);
        }
    }
}
