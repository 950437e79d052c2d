/*
 * Drives a resend button for a verification code. While the countdown runs, each tick makes the
 * TextView unclickable and gray and shows the remaining seconds. When it ends, the button is
 * clickable again and turns blue only if the phone field then holds a valid phone number;
 * otherwise it stays gray.
 */
package com.teltario.jbp.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.teltario.jbp.R;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private Context context;
    private EditText et_phoneNum ;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval,Context context,EditText et_phoneNum) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.context = context;
        this.et_phoneNum = et_phoneNum;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // A tick at exactly 60000 ms is lowered by one, so 59999 / 1000 shows 59 rather than 60.
        if (millisUntilFinished == 60000){
            millisUntilFinished = millisUntilFinished-1;

        }
        // Seconds come from integer division, so 4999 ms shows 4s.
        mTextView.setText(context.getString(R.string.activity_login_verifiedCode_resend)+"(" + millisUntilFinished / 1000 + "s)");
        mTextView.setBackgroundResource(R.drawable.activity_login_btn_send_gray);
        mTextView.setTextColor(context.getResources().getColor(R.color.text_get_verification_code));
    }

    @Override
    public void onFinish() {
        mTextView.setText(context.getString(R.string.activity_login_verifiedCode_resend));
        mTextView.setClickable(true);
        // The phone field's text is trimmed and read again at finish time, so edits made during
        // the countdown count.
        if (StringUtils.isPhoneNumber(et_phoneNum.getText().toString().trim())){
            mTextView.setBackgroundResource(R.drawable.activity_login_btn_send_blue);
            mTextView.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            mTextView.setBackgroundResource(R.drawable.activity_login_btn_send_gray);
            mTextView.setTextColor(context.getResources().getColor(R.color.text_get_verification_code));
        }

    }
}
