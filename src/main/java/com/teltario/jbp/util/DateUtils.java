/*
 * Static date helpers that format a Date as text in the fixed GMT+08:00 zone, test whether the
 * device's default zone follows GMT+08 rules, and shift a Date's instant so that its wall-clock
 * reading moves from one zone to another.
 */
package com.teltario.jbp.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

  /**
   * 格式化日期
   */
  public static String formatDate(Date date) {
    // S is the milliseconds
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00Z'", Locale.CHINESE);

    TimeZone tzInAsia = TimeZone.getTimeZone("GMT+08:00");
    dateFormat.setTimeZone(tzInAsia);

    String newDate = dateFormat.format(date);

    return newDate;
  }

  public static boolean isDefaultTimeZoneGmt8() {
    return TimeZone.getDefault().hasSameRules(TimeZone.getTimeZone("GMT+08"));
  }

  public static Date convertTimeZone(Date date, TimeZone fromTimeZone, TimeZone toTimeZone) {
    if (date != null) {
      long fromTzOffset = fromTimeZone.getOffset(date.getTime());
      long toTzOffset = toTimeZone.getOffset(date.getTime());

      // Both offsets are taken at the original instant. With from at +8h and to at 0h, the
      // difference is +8h, so the returned Date is eight hours earlier.
      long diffWithUTC = fromTzOffset - toTzOffset;
      date = new Date(date.getTime() - diffWithUTC);
      return date;
    }

    return null;
  }
}
