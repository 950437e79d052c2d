/*
 * Shows a live character count for an edited text field. On each text change it writes either
 * "current/max" into the first view or, when a second view is given, only the number of characters
 * still allowed into that view. The constructor used picks the mode by setting or leaving null the
 * remaining view.
 */
package com.teltario.jbp.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public class CharCountWatcher implements TextWatcher {

  private TextView textView;
  private TextView remainingView;
  private int maxLength;        //限制字符
  private String currentCount;  //当前输入字符数
  private String remainingCount; //剩余可输入字符数

  public CharCountWatcher(TextView view, int maxLength) {
    this.textView = view;
    this.maxLength = maxLength;
  }

  public CharCountWatcher(TextView textView, int maxLength, TextView remainingView) {
    this.textView = textView;
    this.maxLength = maxLength;
    this.remainingView = remainingView;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    //获取当前输入字符数
    currentCount = String.valueOf(s.length());
    if (remainingView == null) {
      textView.setText(currentCount + "/" + maxLength);
    } else {
      // This can go negative: with maxLength 100 and 105 characters it shows -5, since nothing
      // here trims the input.
      remainingCount = String.valueOf(maxLength - s.length());
      remainingView.setText(remainingCount);
    }

  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
