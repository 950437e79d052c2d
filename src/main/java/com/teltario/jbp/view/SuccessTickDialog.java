/*
 * Shows an image, a message and a countdown in seconds, and calls a listener once the count runs
 * out. onCreate fills the views and shows the starting count, and onStart posts a one-second tick
 * on a main-thread handler. Each tick decrements the count, redraws it and reposts until none is
 * left. onStop removes the pending tick, so the count pauses while the dialog is stopped and
 * resumes from secondsLeft.
 */
package com.teltario.jbp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.teltario.jbp.R;

import app.databinding.DialogSuccessTickBinding;

/**
 * Shows an image and a message, and counts down the given number of seconds in the tick label
 * (string success_tick_dialog_tick_label, formatted with the seconds left). When the count reaches
 * zero the listener is told; the listener decides whether to dismiss.
 */
public class SuccessTickDialog extends Dialog {

    public interface TickEndListener {
        void onTickEnd(SuccessTickDialog dialog, android.view.View v);
    }

    private final String description;
    private final int imageRes;
    /**
     * With seconds 3, the label shows 3, then 2 after one second and 1 after two; after three the
     * listener fires while the label still reads 1. A start value of 1 or less fires it after the
     * first second.
     */
    private int secondsLeft;
    private TickEndListener tickEndListener;
    private DialogSuccessTickBinding binding;
    /**
     * Bound to the main looper so ticks update the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft > 0) {
                showSecondsLeft();
                handler.postDelayed(this, 1000);
            } else {
                if (tickEndListener != null) {
                    tickEndListener.onTickEnd(SuccessTickDialog.this, binding.dialogSuccessTickLabel);
                }
            }
        }
    };

    public SuccessTickDialog(Context context, String description, int imageRes, int seconds) {
        super(context, R.style.default_customer_dialog);
        this.description = description;
        this.imageRes = imageRes;
        this.secondsLeft = seconds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogSuccessTickBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Back presses and outside taps do not close it; the listener or the caller must.
        setCancelable(false);

        binding.dialogSuccessImage.setImageResource(imageRes);
        binding.dialogSuccessDescLabel.setText(description);
        showSecondsLeft();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Removing first stops a restart from queuing a second tick.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    @Override
    protected void onStop() {
        handler.removeCallbacks(tick);
        super.onStop();
    }

    public void setTickEndListener(TickEndListener listener) {
        tickEndListener = listener;
    }

    private void showSecondsLeft() {
        binding.dialogSuccessTickLabel.setText(getContext().getString(R.string.success_tick_dialog_tick_label, secondsLeft));
    }
}
