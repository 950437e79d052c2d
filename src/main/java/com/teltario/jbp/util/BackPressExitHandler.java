/*
 * Implements a press-back-twice-to-exit gesture for one Activity. The first back press shows a
 * short toast and arms a flag. A second press within two seconds cancels the toast and calls
 * AppManager's exitApp. A Handler on the main looper runs a reset task that disarms the flag and
 * hides the toast when the window lapses. Callers pass key codes to handleBackKey and use its
 * return value as the key-handled result.
 */
package com.teltario.jbp.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.teltario.jbp.AppManager;
import com.teltario.jbp.R;

/**
 * Requires two back presses in quick succession before the app is exited.
 */
public class BackPressExitHandler {

    private final Activity activity;
    private boolean exitPending;
    private Handler handler;
    private Toast toast;

    /**
     * Posted to the main looper two seconds after an arming press; after it runs, the next press
     * starts over.
     */
    private Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            exitPending = false;

            if (toast != null) {
                toast.cancel();
            }
        }
    };

    /**
     * @param activity hosting Activity
     */
    public BackPressExitHandler(Activity activity) {
        this.activity = activity;

        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * @return true if the back key was handled, false for any other key
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }

        if (exitPending) {
            // The pending reset is removed so it cannot run while the app is exiting.
            handler.removeCallbacks(resetTask);

            if (toast != null) {
                toast.cancel();
            }

            AppManager.getInstance().exitApp();

            return true;
        }

        exitPending = true;

        // The toast is created once and reused, so each arming press reshows the same toast.
        if (toast == null) {
            toast = Toast.makeText(
                    activity,
                    R.string.tip_double_click_exit,
                    Toast.LENGTH_SHORT);
        }

        toast.show();

        // A 2000 ms window: a press at t=0 arms, a press at t=1500 exits, and a press at t=2100
        // arms again instead.
        handler.postDelayed(resetTask, 2000);

        return true;
    }

}
