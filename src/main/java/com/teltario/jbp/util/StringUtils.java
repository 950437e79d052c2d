package com.teltario.jbp.util;

import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

/**
 * String checks shared by the screens: emptiness, phone numbers, place-name matching and number
 * parsing.
 */
public class StringUtils {

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1\\d{10}$");

    /**
     * Date format for dates shown and sent as text, e.g. "2020-01-31".
     */
    public static final SimpleDateFormat sharedDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * True for null, "" or whitespace only.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isPhoneNumber(String str) {
        // Trimmed first, so " 12345678901 " passes, while "+8612345678901" does not.
        return str != null && PHONE_NUMBER.matcher(str.trim()).matches();
    }

    /**
     * Whether a located province name and a picker province name denote the same province; one
     * may carry a suffix the other lacks (e.g. "广东省" and "广东").
     */
    public static boolean matchProvince(String locationProvince, String provinceName) {
        if (isBlank(locationProvince) || isBlank(provinceName)) {
            return false;
        }
        String a = locationProvince.trim();
        String b = provinceName.trim();
        // Any prefix counts, so a shorter name matches every longer name it begins.
        return a.startsWith(b) || b.startsWith(a);
    }

    /**
     * Whether a located province and city match a picker province and city. Municipalities may be
     * located with an empty city, in which case the province name stands for the city.
     */
    public static boolean matchCity(String locationProvince, String locationCity, String provinceName, String cityName) {
        if (!matchProvince(locationProvince, provinceName) || isBlank(cityName)) {
            return false;
        }
        // E.g. located "北京市" with city "" against picker "北京"/"北京": a = "北京市", b = "北京", so it
        // matches.
        String a = isBlank(locationCity) ? locationProvince.trim() : locationCity.trim();
        String b = cityName.trim();
        return a.startsWith(b) || b.startsWith(a);
    }

    /**
     * Integer value of str, or 0 when it is null or not a number.
     */
    public static int toInt(String str) {
        if (isBlank(str)) {
            return 0;
        }
        try {
            // "+5" gives 5; "1.5" and out-of-range values such as "3000000000" throw and give 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
