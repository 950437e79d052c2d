/*
 * Turns remote config entries into settings on DimManager. The private constructor runs once, when
 * Holder is first initialized. It registers a listener with ConfigRegistry and applies the map
 * that register returns, and each later onConfigChanged applies its second map. applyConfig
 * handles six config keys, each in its own try block, so a malformed value under one key is
 * reported and does not stop the others. Names inside the values are expanded to dim ids by
 * resolveDimIds. Each id is passed as the second argument of DimManager.set, and each config key
 * uses its own fixed first argument.
 */
package com.getui.gtc.policy;

import com.getui.gtc.config.ConfigListener;
import com.getui.gtc.config.ConfigRegistry;
import com.getui.gtc.dim.DimManager;
import com.getui.gtc.internal.log.ErrorReporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DimPolicyLoader {
    private DimPolicyLoader() {
        // Register for config updates and apply the config handed back on registration.
        applyConfig(ConfigRegistry.register(new ConfigListener() {
            @Override
            public final void onError(String str) {
            }

            @Override
            public final void onConfigChanged(Map<String, String> map, Map<String, String> map2) {
                // Only the second map is applied; the first is ignored.
                DimPolicyLoader.applyConfig(map2);
            }
        }));
    }

    // Maps a config key to the dim ids it covers; unknown keys give an empty list.
    private static List<String> resolveDimIds(String str) {
        List<String> arrayList = new ArrayList<>();
        // Names overlap: "imei" yields the id of "imei_main" plus those of "imei1" and "imei2",
        // and "mac" and "mac_wlan0" both yield dim-2-1-3-1. A value listing both names therefore
        // sets that id twice, in item order.
        switch (str) {
            case "app_list_by_local_dirs":
                arrayList.add("dim-2-1-21-3");
                break;
            case "imsi_main":
                arrayList.add("dim-2-1-2-1");
                break;
            case "manufacturer":
                arrayList.add("dim-2-1-12-1");
                break;
            case "mac_wlan0":
                arrayList.add("dim-2-1-3-1");
                break;
            case "imei_main":
                arrayList.add("dim-2-1-1-1");
                break;
            case "wifi_mac":
                arrayList.add("dim-2-1-18-3");
                break;
            case "iccid1":
                arrayList.add("dim-2-1-6-3");
                break;
            case "iccid2":
                arrayList.add("dim-2-1-6-4");
                break;
            case "location_gps":
                arrayList.add("dim-2-1-17-1");
                break;
            case "ip":
                arrayList.add("dim-2-1-16-1");
                arrayList.add("dim-2-1-16-2");
                break;
            case "mac":
                arrayList.add("dim-2-1-3-1");
                arrayList.add("dim-2-1-3-2");
                break;
            case "rom":
                arrayList.add("dim-2-1-11-1");
                break;
            case "sys":
                arrayList.add("dim-2-1-13-1");
                break;
            case "cell":
                arrayList.add("dim-2-1-19-1");
                arrayList.add("dim-2-1-19-2");
                break;
            case "imei":
                arrayList.add("dim-2-1-1-1");
                arrayList.add("dim-2-1-1-3");
                arrayList.add("dim-2-1-1-4");
                break;
            case "imsi":
                arrayList.add("dim-2-1-2-1");
                arrayList.add("dim-2-1-2-3");
                arrayList.add("dim-2-1-2-4");
                break;
            case "ipv4":
                arrayList.add("dim-2-1-16-1");
                break;
            case "ipv6":
                arrayList.add("dim-2-1-16-2");
                break;
            case "oaid":
                arrayList.add("dim-2-1-5-1");
                break;
            case "location_network":
                arrayList.add("dim-2-1-17-2");
                break;
            case "brand":
                arrayList.add("dim-2-1-9-1");
                break;
            case "iccid":
                arrayList.add("dim-2-1-6-1");
                arrayList.add("dim-2-1-6-3");
                arrayList.add("dim-2-1-6-4");
                break;
            case "imei1":
                arrayList.add("dim-2-1-1-3");
                break;
            case "imei2":
                arrayList.add("dim-2-1-1-4");
                break;
            case "imsi1":
                arrayList.add("dim-2-1-2-3");
                break;
            case "imsi2":
                arrayList.add("dim-2-1-2-4");
                break;
            case "model":
                arrayList.add("dim-2-1-10-1");
                break;
            case "serial_number":
                arrayList.add("dim-2-1-4-1");
                break;
            case "app_list_by_query_intent":
                arrayList.add("dim-2-1-21-1");
                break;
            case "iccid_main":
                arrayList.add("dim-2-1-6-1");
                break;
            case "app_list_by_complex_policy":
                arrayList.add("dim-2-1-21-4");
                break;
            case "advertising_id":
                arrayList.add("dim-2-1-8-1");
                break;
            case "carrier":
                arrayList.add("dim-2-1-14-1");
                break;
            case "android_id":
                arrayList.add("dim-2-1-7-1");
                break;
            case "wifi_scan_list":
                arrayList.add("dim-2-1-18-2");
                break;
            case "mac_all":
                arrayList.add("dim-2-1-3-2");
                break;
            case "cell_info_new":
                arrayList.add("dim-2-1-19-2");
                break;
            case "wifi_info":
                arrayList.add("dim-2-1-18-1");
                break;
            case "cell_info":
                arrayList.add("dim-2-1-19-1");
                break;
            case "network":
                arrayList.add("dim-2-1-15-1");
                break;
            case "app_list_by_installed_package":
                arrayList.add("dim-2-1-21-2");
                break;
            default:
                break;
        }
        return arrayList;
    }

    /**
     * Holder-class idiom: the JVM initializes Holder, and so runs the constructor and its
     * registration, only on the first getInstance call, and does this once even under concurrent
     * calls.
     */
    public static final class Holder {
        private static final DimPolicyLoader INSTANCE = new DimPolicyLoader();

        public static DimPolicyLoader getInstance() {
            return INSTANCE;
        }
    }

    /**
     * A null or empty map does nothing, and keys absent from the map are skipped.
     */
    static void applyConfig(Map<String, String> map) {
        if (map != null && map.size() > 0) {
            try {
                if (map.containsKey("sdk.gtc.dim.ram.valid.time")) {
                    // The value is a comma-separated list. Each item is either "name:number",
                    // which sets the scaled number for every id the name resolves to, or a bare
                    // number, which is set with "dim-2-2-1-1" as both arguments. For example,
                    // "imei:60,30" calls set("dim-2-2-1-1", id, "60000") for the three imei ids,
                    // then set("dim-2-2-1-1", "dim-2-2-1-1", "30000").
                    String[] split = map.get("sdk.gtc.dim.ram.valid.time").split(",");
                    for (String str : split) {
                        if (str.contains(":")) {
                            String[] split2 = str.split(":");
                            // An unknown name resolves to an empty list, so its item sets nothing.
                            // The number is still parsed, so a bad number throws, and the catch
                            // abandons the remaining items of this key while earlier items stay
                            // set. "name:" also throws, because split drops the trailing empty
                            // part and split2[1] is out of bounds.
                            List<String> resolveDimIds = resolveDimIds(split2[0]);
                            // The product is not range-checked: a value above Long.MAX_VALUE /
                            // 1000 wraps around silently.
                            long parseLong = Long.parseLong(split2[1]);
                            Iterator<String> it = resolveDimIds.iterator();
                            while (it.hasNext()) {
                                DimManager.getInstance().set("dim-2-2-1-1", it.next(), String.valueOf(parseLong * 1000));
                            }
                        } else {
                            long parseLong2 = Long.parseLong(str);
                            DimManager.getInstance().set("dim-2-2-1-1", "dim-2-2-1-1", String.valueOf(parseLong2 * 1000));
                        }
                    }
                }
            } catch (Throwable th) {
                ErrorReporter.report(th);
            }
            try {
                if (map.containsKey("sdk.gtc.dim.storage.valid.time")) {
                    // Same item format and times-1000 scaling as the previous key, with
                    // "dim-2-2-2-1" as the first argument.
                    String[] split3 = map.get("sdk.gtc.dim.storage.valid.time").split(",");
                    for (String str2 : split3) {
                        if (str2.contains(":")) {
                            String[] split4 = str2.split(":");
                            List<String> resolveDimIds2 = resolveDimIds(split4[0]);
                            long parseLong3 = Long.parseLong(split4[1]);
                            Iterator<String> it2 = resolveDimIds2.iterator();
                            while (it2.hasNext()) {
                                DimManager.getInstance().set("dim-2-2-2-1", it2.next(), String.valueOf(parseLong3 * 1000));
                            }
                        } else {
                            long parseLong4 = Long.parseLong(str2);
                            DimManager.getInstance().set("dim-2-2-2-1", "dim-2-2-2-1", String.valueOf(parseLong4 * 1000));
                        }
                    }
                }
            } catch (Throwable th2) {
                ErrorReporter.report(th2);
            }
            try {
                if (map.containsKey("sdk.gtc.dim.sys.call.enable")) {
                    String[] split5 = map.get("sdk.gtc.dim.sys.call.enable").split(",");
                    for (String str3 : split5) {
                        if (str3.contains(":")) {
                            String[] split6 = str3.split(":");
                            List<String> resolveDimIds3 = resolveDimIds(split6[0]);
                            // Values here are parsed as int and passed unscaled: "imei_main:0"
                            // sets dim-2-1-1-1 to "0" under "dim-2-2-3-1". A value outside the int
                            // range throws and ends this key's loop.
                            int parseInt = Integer.parseInt(split6[1]);
                            Iterator<String> it3 = resolveDimIds3.iterator();
                            while (it3.hasNext()) {
                                DimManager.getInstance().set("dim-2-2-3-1", it3.next(), String.valueOf(parseInt));
                            }
                        } else {
                            // A bare number is set with "dim-2-2-3-1" as both arguments, e.g. "1"
                            // gives "1".
                            int parseInt2 = Integer.parseInt(str3);
                            DimManager.getInstance().set("dim-2-2-3-1", "dim-2-2-3-1", String.valueOf(parseInt2));
                        }
                    }
                }
            } catch (Throwable th3) {
                ErrorReporter.report(th3);
            }
            try {
                if (map.containsKey("sdk.gtc.dim.rom.map.extension")) {
                    // This value is passed through as is, with no splitting or parsing.
                    DimManager.getInstance().set("dim-2-2-4-1", "dim-2-2-4-1", map.get("sdk.gtc.dim.rom.map.extension"));
                }
            } catch (Throwable th4) {
                ErrorReporter.report(th4);
            }
            try {
                if (map.containsKey("sdk.gtc.dim.al.tech_policy")) {
                    // Also passed through unparsed, keyed to itself like the bare-number case.
                    DimManager.getInstance().set("dim-2-2-5-1", "dim-2-2-5-1", map.get("sdk.gtc.dim.al.tech_policy"));
                }
            } catch (Throwable th5) {
                ErrorReporter.report(th5);
            }
            try {
                if (map.containsKey("sdk.gtc.dim.complex.policy")) {
                    // Each item has the form "name#name:name:…". Every id of the left name gets,
                    // under "dim-2-2-6-1", the ids of all right-hand names joined in order, each
                    // followed by a comma. For example, "ip#imei1:oaid" sets dim-2-1-16-1 and
                    // dim-2-1-16-2 to "dim-2-1-1-3,dim-2-1-5-1,".
                    for (String str4 : map.get("sdk.gtc.dim.complex.policy").split(",")) {
                        String[] split7 = str4.split("#");
                        // An item without "#", or ending in "#", gives a one-element split7, so
                        // split7[1] throws and the catch drops this item and every later one.
                        // Unknown right-hand names add nothing, so if all of them are unknown the
                        // value set is an empty string.
                        List<String> resolveDimIds4 = resolveDimIds(split7[0]);
                        StringBuilder sb = new StringBuilder();
                        for (String str5 : split7[1].split(":")) {
                            Iterator<String> it4 = resolveDimIds(str5).iterator();
                            while (it4.hasNext()) {
                                sb.append(it4.next());
                                sb.append(",");
                            }
                        }
                        Iterator<String> it5 = resolveDimIds4.iterator();
                        while (it5.hasNext()) {
                            DimManager.getInstance().set("dim-2-2-6-1", it5.next(), sb.toString());
                        }
                    }
                }
            } catch (Throwable th6) {
                ErrorReporter.report(th6);
            }
        }
    }
}
