package com.teltario.jbp.util;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The "network unavailable" tip bar that some screens show under their title.
 */
public class NetUtil {

    /**
     * Codes passed to onNetChange, as ViewUtils.getNetworkType returns them: -1 means no network.
     */
    private static final int NETWORK_NONE = -1;

    /**
     * 无网络情况下断网提示点击事件: tapping the tip opens the system network settings.
     */
    public static void dealNetworkTip(final LinearLayout networkTip) {
        // A second call replaces the listener; visibility is left to onNetChange and
        // cancelNetworkTip.
        networkTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Hides the tip; onNetChange shows it again while the network stays down.
     */
    public static void cancelNetworkTip(LinearLayout networkTip) {
        // The click listener stays, so the tip works again when onNetChange shows it.
        networkTip.setVisibility(View.GONE);
    }

    /**
     * Shows the tip when the new network state is "no network" and hides it for Wi-Fi or mobile.
     */
    public static void onNetChange(int netMobile, LinearLayout networkTip) {
        // Any code other than -1, including unknown ones, counts as connected and hides the tip.
        if (netMobile == NETWORK_NONE) {
            networkTip.setVisibility(View.VISIBLE);
        } else {
            networkTip.setVisibility(View.GONE);
        }
    }
}
