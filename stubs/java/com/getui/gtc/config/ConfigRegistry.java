// Stand-in for com.getui.gtc.config.ConfigRegistry (GeTui GTC SDK, not served by the registry).
// Own code: holds the GTC key/value configuration in memory (empty at start, as no config server
// is reached here). register() returns the current configuration and keeps the listener;
// setConfig() replaces the configuration and tells every listener.
package com.getui.gtc.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConfigRegistry {

    private static final List<ConfigListener> LISTENERS = new ArrayList<>();
    private static Map<String, String> config = new HashMap<>();

    private ConfigRegistry() {
    }

    public static synchronized Map<String, String> register(ConfigListener listener) {
        LISTENERS.add(listener);
        return new HashMap<>(config);
    }

    public static void setConfig(Map<String, String> newConfig) {
        Map<String, String> old;
        List<ConfigListener> listeners;
        synchronized (ConfigRegistry.class) {
            old = config;
            config = new HashMap<>(newConfig);
            listeners = new ArrayList<>(LISTENERS);
        }
        for (ConfigListener listener : listeners) {
            listener.onConfigChanged(new HashMap<>(old), new HashMap<>(newConfig));
        }
    }
}
