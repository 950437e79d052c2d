/*
 * Shows a short notice dialog with the dialog_animation window style, which closes on any tap
 * inside or outside it.
 */
package com.teltario.jbp.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.teltario.jbp.R;

import app.databinding.NoInputDialogBinding;

/**
 * Toast-like notice (layout no_input_dialog) shown when a sign-up is sent without agreeing to the
 * policy. A tap anywhere closes it.
 */
public class NoInputDialog extends Dialog {

    public NoInputDialog(Activity activity) {
        super(activity, R.style.default_customer_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoInputDialogBinding binding = NoInputDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Outside taps cancel the dialog; the root click listener below handles taps on the notice
        // itself.
        setCanceledOnTouchOutside(true);
        // With no window, the animation style is skipped.
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.dialog_animation);
        }
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
