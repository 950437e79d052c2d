// Stand-in for com.getui.gtc.dim.DimManager (GeTui GTC SDK, not served by the registry). Own
// code: an in-memory store of device-information ("dim") policy values, kept per policy type and
// dim key, as DimPolicyLoader writes them.
package com.getui.gtc.dim;

import java.util.HashMap;
import java.util.Map;

public final class DimManager {

    private static final DimManager INSTANCE = new DimManager();

    private final Map<String, Map<String, String>> values = new HashMap<>();

    private DimManager() {
    }

    public static DimManager getInstance() {
        return INSTANCE;
    }

    public synchronized void set(String type, String key, String value) {
        Map<String, String> forType = values.get(type);
        if (forType == null) {
            forType = new HashMap<>();
            values.put(type, forType);
        }
        forType.put(key, value);
    }
}
