/*
 * Parses, formats and compares dates for display. Every call creates its own SimpleDateFormat with
 * the default locale and time zone. The methods that take a date-time string expect "yyyy-MM-dd
 * HH:mm" and go through parse, which logs and throws a RuntimeException on bad input. Several
 * comparisons first zero the time fields with truncateToDay so that only the calendar day counts.
 * showPicker opens a date-time picker that starts at the current moment.
 */
package com.velvelin.util;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static String now() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        Date date = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    public static String formatChinese(String time) {
        Date date = parse(time, "yyyy-MM-dd HH:mm");
        return format(date, "yyyy年MM月dd日 HH:mm");
    }

    public static int daysInMonth(Calendar calendar) {
        // Uses the actual length of the calendar's current month, for example 30 for a 30-day
        // month or 29 for February in a leap year.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String format(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    public static Date currentDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();
    }

    public static Date parseDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // This ParsePosition overload returns null on failure instead of throwing, and it ignores
        // any text after a valid date prefix.
        return format.parse(date, new ParsePosition(0));
    }

    public static String formatCompact(long millisecond) {
        // Produces 17 digits down to milliseconds with no separators.
        return format(millisecond, "yyyyMMddHHmmssSSS");
    }

    public static String formatYear(long millisecond) {
        return format(millisecond, "yyyy");
    }

    public static String formatYearMonth(long millisecond) {
        return format(millisecond, "yyyy-MM");
    }

    public static String formatDate(long millisecond) {
        return format(millisecond, "yyyy-MM-dd");
    }


    public static String formatTime(long millisecond) {
        return format(millisecond, "HH:mm");
    }

    public static String formatHourMinute(int hour, int minute) {
        StringBuffer timeBuffer = new StringBuffer();
        // Pads each part to two digits, so (9, 5) gives "09:05" and (14, 30) gives "14:30".
        if (hour < 10) {
            timeBuffer.append('0');
        }
        timeBuffer.append(hour).append(':');
        if (minute < 10) {
            timeBuffer.append('0');
        }
        timeBuffer.append(minute);
        return timeBuffer.toString();
    }

    public static String formatDateTime(long millisecond) {
        return format(millisecond, "yyyy-MM-dd HH:mm");
    }

    private static String format(long millisecond, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millisecond);
        Date date = calendar.getTime();

        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    private static final String[] weekNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static int weekdayIndex(Calendar calendar) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6,
        // matching the weekNames order that starts at Sunday.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static String weekdayName(long millisecond) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millisecond);
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekNames[index];
    }

    public static String formatMonthDay(String dateTime) {
        Date date = parse(dateTime, "yyyy-MM-dd HH:mm");
        // Throws through parse when the string is null, empty or unparseable.
        return formatMonthDay(date.getTime());
    }

    public static String formatMonthDay(long millisecond) {
        return format(millisecond, "MM月dd日");
    }

    public static String formatWeekAndTime(String dateTime) {
        Date date = parse(dateTime, "yyyy-MM-dd HH:mm");
        StringBuilder builder = new StringBuilder();
        builder.append(weekdayName(date.getTime()))
                .append(" ")
                .append(formatTime(date.getTime()));
        return builder.toString();
    }

    public static Date parse(String dateTime, String pattern) {
        // Null and empty input are rejected early and logged the same way as a parse failure, so
        // callers see one kind of exception.
        if (dateTime == null || dateTime.equals("")) {
            Logger.error("时间转换失败--输入时间：" + dateTime);
            throw new RuntimeException("时间转换失败--时间：" + dateTime + "无法转为正确格式");
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range field rolls over instead
            // of failing, for example "10:75" parses as 11:15.
            date = format.parse(dateTime);
        } catch (Exception e) {
            Logger.error("时间转换失败--输入时间：" + dateTime);
            throw new RuntimeException("时间转换失败--时间：" + dateTime + "无法转为正确格式", e);
        }
        return date;
    }

    public static Calendar truncateToDay(Calendar calendar) {
        // Changes the passed calendar in place and returns that same object for chaining.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static Calendar truncateHalfDay(Calendar calendar) {
        // Calendar.HOUR is the 12-hour field, so this truncates to the start of the half day:
        // 15:40 becomes 12:00 and 09:40 becomes 00:00.
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static boolean isBeforeToday(Date dateTime) {
        Calendar today = Calendar.getInstance();
        // 裁去时分秒，只保留年月日
        today = truncateToDay(today);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateTime);
        // 裁去时分秒
        calendar = truncateToDay(calendar);
        // Both sides are at midnight, so any time today returns false and any time yesterday
        // returns true.
        return calendar.before(today);
    }

    public static long daysBetween(Date smaller, Date larger) {
        Calendar c_small = Calendar.getInstance();
        c_small.setTime(smaller);
        // 裁去时分秒，只保留年月日
        c_small = truncateToDay(c_small);

        Calendar c_large = Calendar.getInstance();
        c_large.setTime(larger);
        // 裁去时分秒
        c_large = truncateToDay(c_large);

        long dateTimeMillis = c_large.getTimeInMillis() - c_small.getTimeInMillis();
        final long ms_of_day = 1000 * 60 * 60 * 24;
        // Both ends are truncated to midnight first, so 23:50 on one day and 00:10 on the next
        // count as 1 day; the result is negative when larger comes before smaller.
        return dateTimeMillis / ms_of_day;
    }

    public static boolean isSameDay(Date d1, Date d2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);

        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);

        // Compares the fields in the default time zone, so times on the same day but with
        // different hours still match.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
    }

    public static int compareTimes(String time1, String time2) {
        String pattern = "yyyy-MM-dd HH:mm";
        Date date1 = parse(time1, pattern);
        Date date2 = parse(time2, pattern);
        // Returns a negative, zero or positive value, as Date.compareTo does; both strings must
        // parse or this throws.
        return date1.compareTo(date2);
    }

    public static void showPicker(Context context, final OnTimeSelectListener listener,
                                  boolean[] validChecked, final String title) {
        // validChecked chooses which of the six columns appear, in the same order as the labels;
        // the wheels are cyclic and start at the current time.
        new TimePickerBuilder(context, listener)
                .setType(validChecked)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleText(title)
                .isCyclic(true)
                .setDate(Calendar.getInstance())
                .build()
                .show();
    }
}
