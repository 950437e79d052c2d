// Stand-in for com.getui.gtc.config.ConfigRegistry (GeTui GTC SDK, not served by the registry).
// Own code: the GTC key/value configuration. No config server is reached here, so register()
// hands back an empty configuration and the configuration never changes (the listener is never
// called).
package com.getui.gtc.config;

import java.util.HashMap;
import java.util.Map;

public final class ConfigRegistry {

    private ConfigRegistry() {
    }

    public static Map<String, String> register(ConfigListener listener) {
        return new HashMap<>();
    }
}
