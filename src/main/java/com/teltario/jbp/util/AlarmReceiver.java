package com.teltario.jbp.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the wake-up alarm that StartService arms and starts StartService again, which arms the
 * next alarm, so the service keeps running in a one-second cycle.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, StartService.class);
        // Each alarm starts the service once; the next alarm is armed only by StartService, so the
        // cycle depends on it.
        context.startService(service);
    }
}
