/*
 * Wraps the NotificationChannel constructor in a single method limited to API 26, so callers keep
 * the version check at the call site, as IntentService.createChannel does.
 */
package com.teltario.jbp.service;

import android.app.NotificationChannel;
import android.os.Build;

import androidx.annotation.RequiresApi;

public final class NotificationChannelFactory {
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel create(String channelId, CharSequence name, int importance) {
        return new NotificationChannel(channelId, name, importance);
    }
}
