/*
 * Holds app-wide constants (request, message and result codes, preference keys, log levels, page
 * addresses) and a lazily created singleton that keeps settings in a Java Properties file in the
 * app's private storage. Every read loads the file afresh. Every write loads it, changes that copy
 * and stores the whole file back, so nothing is cached between calls. The property methods use the
 * context given to getInstance2, so the instance must come from there.
 */
package com.teltario.jbp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * 程序配置类
 */
public class AppConfig {

    private static AppConfig sInstance;
    public static final int REQUEST_CODE_100 = 100;

    /**
     * These STATE_ values are not final, so any class can reassign them at run time.
     */
    public static int STATE_1 = 1,
            STATE_2 = 2,
            STATE_3 = 3,
            STATE_4 = 4,
            STATE_5 = 5,
            STATE_6 = 6;

    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static final String officialSiteUrl = "https://www.vendor.example/terms_of_use_notice_privacy_policy/official-site/";
    public static final String privacyPolicyUrl = "https://www.vendor.example/terms_of_use_notice_privacy_policy/privacy_policy/";
    //拜访隐私
    public static final String privacyPageUrl = "https://portal.vendor.example/frontend/sub/privacy/";
    //拜访协议
    public static final String protocolPageUrl = "https://portal.vendor.example/frontend/sub/protocol/";
    /**
     * Key names under which values are stored elsewhere; they are not the values.
     */
    public static final String addressInfoKey = "ADDRESS_INFO";

    public static int sCounter;

    public static boolean sFlag;

    public static final int MSG_7000 = 7000;
    public static final int MSG_7001 = 7001;

    public static final int CODE_3000 = 3000;
    public static final int CODE_3001 = 3001;
    public static final int CODE_3002 = 3002;
    public static final int CODE_3003 = 3003;

    public static final int CODE_3005 = 3005;
    public static final int CODE_3006 = 3006;
    public static final int CODE_3007 = 3007;
    public static final int CODE_3008 = 3008;
    public static final int CODE_3009 = 3009;
    public static final int CODE_3010 = 3010;
    public static final int CODE_3011 = 3011;
    public static final int CODE_3020 = 3020;
    public static final int CODE_4000 = 4000;
    public static final int CODE_5000 = 5000;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_11 = 11;
    /**
     * A mutable static shared by all callers, unlike the final codes above.
     */
    public static int sPendingCode;

    /**
     * Log thresholds for util.Logger and util.AppLogger: a call logs only when the set level is
     * above its threshold, so a higher level logs more (errors first, verbose last).
     */
    public static final int ERROR = 1;
    public static final int WARN = 2;
    public static final int INFO = 3;
    public static final int DEBUG = 4;
    public static final int VERBOS = 5;

    /**
     * Same values 1 to 5 as ERROR through VERBOS, so either set compares equally against a log
     * level.
     */
    public static final int LEVEL_ERROR = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_DEBUG = 4;
    public static final int LEVEL_VERBOSE = 5;


    public static final String doubleClickExitKey = "KEY_DOUBLE_CLICK_EXIT";
    public static final String checkUpdateKey = "KEY_CHECK_UPDATE";


    /**
     * 经销商信息
     */
    public static final String salerInfoKey = "SALER_INFO";

    /**
     * Set only when the singleton is created; contexts passed on later calls are ignored.
     */
    private Context context;

    /**
     * 数据目录
     */
    private static final String CONFIG_DIR = "config";

    /**
     * The first caller's context is kept for the life of the process, since sInstance is static
     * and never cleared.
     */
    public static AppConfig getInstance2(Context context) {
        if (sInstance == null) {
            sInstance = new AppConfig();
            sInstance.context = context;
        }
        return sInstance;
    }

    /**
     * Reads the platform's default SharedPreferences, a store separate from the properties file
     * handled below.
     */
    public static SharedPreferences getDefaultPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Writes to a file named config inside the private directory getDir returns for config; store
     * replaces the whole file. Failures are printed and swallowed, so callers cannot tell a write
     * failed. If the stream never opened, close throws NullPointerException, which the empty catch
     * absorbs.
     */
    private void saveProperties(Properties properties) {
        FileOutputStream outputStream = null;
        try {
            File file = context.getDir(CONFIG_DIR, Context.MODE_PRIVATE);
            file = new File(file, CONFIG_DIR);
            outputStream = new FileOutputStream(file);
            properties.store(outputStream, null);
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                outputStream.close();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * A missing file and a missing key both yield null, since loadProperties falls back to an
     * empty Properties.
     */
    public String getProperty(String key) {
        String res;
        Properties properties = loadProperties();
        if (properties == null) {
            res = null;
        } else {
            res = properties.getProperty(key);
        }
        return res;
    }

    /**
     * Any failure, including a file that does not exist yet, leaves the Properties empty or partly
     * loaded, and it is returned all the same.
     */
    public Properties loadProperties() {
        FileInputStream is = null;
        Properties props = new Properties();
        try {
            File dirConf = context.getDir(CONFIG_DIR, Context.MODE_PRIVATE);
            is = new FileInputStream(dirConf.getPath() + File.separator + CONFIG_DIR);
            props.load(is);
        } catch (Exception e) {
            // ignore
        } finally {
            try {
                is.close();
            } catch (Exception e) {
                // ignore
            }
        }

        return props;
    }

    /**
     * The file is rewritten even when no keys are given or none of them were stored.
     */
    public void removeProperties(String... key) {
        Properties props = loadProperties();
        for (String k : key) {
            props.remove(k);
        }
        saveProperties(props);
    }

    /**
     * Properties.setProperty throws NullPointerException for a null key or value, before the file
     * is touched.
     */
    public void setProperty(String key, String value) {
        Properties props = loadProperties();
        props.setProperty(key, value);
        saveProperties(props);
    }

    /**
     * Keys in the argument replace stored values under the same key; other stored keys remain.
     */
    public void mergeProperties(Properties properties) {
        Properties props = loadProperties();
        props.putAll(properties);
        saveProperties(props);
    }


}
