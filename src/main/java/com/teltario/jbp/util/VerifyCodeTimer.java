/*
 * Drives a resend-verification-code button as a CountDownTimer. Each tick disables the TextView,
 * turns it grey and shows the resend label with the seconds left. On finish the view is re-enabled
 * and relabelled. It turns blue with white text if the linked EditText holds non-blank text, and
 * grey otherwise. Counting begins with the inherited start().
 */
package com.teltario.jbp.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltario.jbp.R;

public class VerifyCodeTimer extends CountDownTimer {

    private TextView textView;

    private Context context;

    private EditText editText;

    public VerifyCodeTimer(TextView textView, long millisInFuture, long countDownInterval, Context context, EditText editText) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.context = context;
        this.editText = editText;
    }

    @Override
    public void onFinish() {
        textView.setText(context.getString(R.string.activity_login_verifiedCode_resend));
        textView.setClickable(true);
        // The text is trimmed, so input made only of spaces counts as empty and leaves the button
        // grey.
        if (StringUtils.isNotEmpty(editText.getText().toString().trim())) {
            textView.setBackgroundResource(R.drawable.activity_login_btn_send_blue);
            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.activity_login_btn_send_gray);
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_get_verification_code));
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // A tick reporting exactly 60000 ms is lowered to 59999, so the label reads 59s instead of
        // 60s.
        if(millisUntilFinished == 60 * 1000) {
            millisUntilFinished = 60 * 1000 - 1;
        }
        // Integer division truncates, e.g. 45300 ms shows as "(45s)".
        String text = context.getString(R.string.activity_login_verifiedCode_resend) + "(" + millisUntilFinished / 1000 + "s)";
        textView.setText(text);
        textView.setBackgroundResource(R.drawable.activity_login_btn_send_gray);
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_get_verification_code));
    }

}
