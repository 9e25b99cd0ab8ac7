/*
 * Turns millisecond timestamps into display strings, using SimpleDateFormat patterns in the
 * device's default time zone. Most public methods lead to format(long, String), which returns an
 * empty string for a non-positive time or an empty pattern. The rest lead to formatSmart, which
 * chooses a time-only or a full-date pattern by measuring the distance to endOfDayMillis.
 * formatRelative instead compares calendar days through isSameDay and isTomorrow to add a today or
 * tomorrow label.
 */
package app.date;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    /**
     * 获取当天结束时间戳
     */
    public static long endOfDayMillis() {
        // Starts from now and overwrites only the time fields, so the date stays today's and the
        // result is the last millisecond of the current day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime().getTime();
    }

    /**
     * 日期在今天，显示（今日 HH:mm）。在明天，显示（明日 HH:mm）。其他日期显示（MM月dd日 HH:mm）
     *
     * @param time 指定时间戳
     * @return 格式化时间
     */
    public static String formatRelative(long time) {
        Calendar cTime = Calendar.getInstance();
        cTime.setTimeInMillis(time);

        Calendar nowTime = Calendar.getInstance();
        // A time today gets the today label and a time on the next calendar day gets the tomorrow
        // label; any other day, past or future, falls through to month-day-time.
        if (isSameDay(cTime, nowTime)) {
            return "今日 " + formatTime(time);
        } else if (isTomorrow(cTime, nowTime)) {
            return "明日 " + formatTime(time);
        } else {
            return formatMonthDayTime(time);
        }
    }

    /**
     * 显示（MM月dd日 HH:mm）
     */
    public static String formatMonthDay(long time) {
        return format(time, "MM月dd日 HH:mm");
    }


    public static String formatDotted(long time) {
        return format(time, "yyyy.M.d HH:mm");
    }

    /**
     * 距当天结束时间不足一天（或晚于当天结束时间）显示时间，否则显示年月日
     *
     * @param time 指定时间戳
     * @return 格式化时间
     */
    public static String formatSmart(long time) {
        // Non-positive timestamps are treated as absent and shown as an empty string.
        if (time <= 0) {
            return "";
        }

        // Measured back from the last millisecond of today, so any time from today's midnight
        // onward gives less than one day; a later time would go negative and is clamped to zero.
        long period = endOfDayMillis() - time;

        if (period < 0) {
            period = 0;
        }

        // Integer division by 86,400,000 ms: 08:00 today leaves about 16 hours, so days is 0 and
        // only HH:mm is shown; yesterday at 23:00 leaves about 25 hours, so days is 1 and the full
        // date is shown.
        long days = period / (1000 * 60 * 60 * 24);

        String fm = days == 0 ? "HH:mm" : "yyyy/MM/dd HH:mm";

        Date dateTime = new Date(time);
        return new SimpleDateFormat(fm).format(dateTime);
    }

    private static String formatMonthDayTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
        return sdf.format(new Date(time));
    }

    public static String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdf.format(new Date(time));
    }

    private static boolean isSameDay(Calendar cTime, Calendar nowTime) {
        return cTime.get(Calendar.YEAR) == nowTime.get(Calendar.YEAR) && cTime.get(Calendar.DAY_OF_YEAR) == nowTime.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean isTomorrow(Calendar cTime, Calendar nowTime) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTimeInMillis(nowTime.getTimeInMillis());
        // add rolls over month and year, so on December 31 tomorrow becomes January 1 of the next
        // year, which isSameDay matches because it compares both year and day of year.
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);

        return isSameDay(cTime, tomorrow);
    }

    public static String format(long time, String format) {
        if (time <= 0) {
            return "";
        }
        if (TextUtils.isEmpty(format)) {
            return "";
        }

        Date dateTime = new Date(time);
        return new SimpleDateFormat(format).format(dateTime);
    }

    /** The month of a timestamp given as text, as the group name of a history list. */
    public static String format(String time) {
        // Long.parseLong throws NumberFormatException for text that is not a decimal number,
        // before the empty-string rules of format apply.
        return format(Long.parseLong(time), "yyyy.MM");
    }

    /** The time of a comment, as the comment lists show it. */
    public static String format(long time) {
        return formatCommentTime(time);
    }

    /** The day of a timestamp given as text. */
    public static String formatDay(String time) {
        return format(Long.parseLong(time), "yyyy.MM.dd");
    }

    public static String formatDate(long time) {
        return format(time, "yyyy.MM.dd");
    }

    public static String formatDateTime(long time) {
        return format(time, "yyyy.MM.dd HH:mm");
    }

    public static String formatContentTime(long time) {
        return formatSmart(time);
    }

    public static String formatLikeTime(long time) {
        return formatSmart(time);
    }

    public static String formatFeedbackTime(long time) {
        return formatSmart(time);
    }

    public static String formatCommentTime(long time) {
        return formatSmart(time);
    }
}
