// Stand-in for com.getui.gtc.config.ConfigListener (GeTui GTC SDK, not served by the registry).
// Own code: told when the GTC configuration changes (old and new key/value maps) or fails.
package com.getui.gtc.config;

import java.util.Map;

public interface ConfigListener {
    void onError(String message);

    void onConfigChanged(Map<String, String> oldConfig, Map<String, String> newConfig);
}
