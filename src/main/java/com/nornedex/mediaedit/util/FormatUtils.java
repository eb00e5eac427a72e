/*
 * Turns millisecond durations, counts, byte sizes and epoch times into display strings, and turns
 * "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" strings back into epoch milliseconds. The methods share no
 * state: each call builds its own SimpleDateFormat or DecimalFormat, so dates are read and written
 * in the device's default time zone. Parse failures print the stack trace and return an empty
 * string or 0 instead of throwing.
 */
package com.nornedex.mediaedit.util;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 格式相关工具类
 */
public class FormatUtils {
    /**
     * Shows a millisecond duration as "mm:ss", or as "HH:mm:ss" once it reaches an hour, with each
     * part padded to two digits; 65,000 gives "01:05", and 3,725,000 gives sec 3725 and min 62, so
     * "01:02:05".
     */
    public static String formatTime(long time) {
        if (time == 0) {
            return "00:00";
        }
        StringBuilder showTime = new StringBuilder();
        long sec = time / 1000;
        long second = sec % 60;
        long min = sec / 60;
        long minute = min % 60;
        // Hours are taken modulo 24, so only the part below a day appears.
        long hour = (min / 60) % 24;
        if (hour > 0) {
            if (hour >= 10) {
                showTime.append(hour);
            } else {
                showTime.append("0").append(hour);
            }
            showTime.append(":");
            if (minute >= 10) {
                showTime.append(minute);
            } else {
                showTime.append("0").append(minute);
            }
            showTime.append(":");
            if (second >= 10) {
                showTime.append(second);
            } else {
                showTime.append("0").append(second);
            }
        } else {
            if (minute >= 10) {
                showTime.append(minute);
            } else {
                showTime.append("0").append(minute);
            }
            showTime.append(":");
            if (second >= 10) {
                showTime.append(second);
            } else {
                showTime.append("0").append(second);
            }
        }
        return showTime.toString();
    }

    /**
     * Counts below 10000 are shown as-is; from 10000 up the integer part is in 万, e.g. 12345 gives
     * "1.2345万" and 10005 gives "1.0005万".
     */
    public static String formatPlayCount(long number) {
        if (number < 10000) {
            return "" + number;
        } else {
            return number / 10000 + "." + String.format("%04d", number % 10000) + "万";
        }
    }

    public static String formatDate(String date) {
        // The result stays empty when parsing fails or when the age is 60 hours or more.
        String timeStr = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date parse = null;
        long timeLong = 0;
        try {
            parse = format.parse(date);
            timeLong = parse == null ? 0 : parse.getTime();
            long currentTimeMillis = System.currentTimeMillis();
            // Age in milliseconds; each branch below truncates, so 90,000 gives "1分前" and
            // 7,200,000 gives "2小时前".
            long times = currentTimeMillis - timeLong;
            if (times < 60 * 1000) {
                timeStr = (times / 1000) + "秒前";
            } else if (times < 60 * 60 * 1000) {
                timeStr = ((times / 1000) / 60) + "分前";
            } else if (times < 60 * 60 * 1000 * 60) {
                timeStr = (((times / 1000) / 60) / 60) + "小时前";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStr;
    }

    /**
     * Picks the largest binary unit the size reaches (1024, 1048576 = 1024², 1073741824 = 1024³)
     * and shows two decimals; 500 gives "500.00B" and 1536 gives "1.50KB". The decimal separator
     * follows the default locale.
     */
    public static String formatFileSize(long fileSize) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String fileSizeString = "";
        if (fileSize < 1024) {
            fileSizeString = decimalFormat.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = decimalFormat.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = decimalFormat.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = decimalFormat.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    public static String getTimeDifference(String date) {
        // Both the input and the current time are read at minute precision, so their difference is
        // always a whole number of minutes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String today = simpleDateFormat.format(new Date());
        try {
            Date td = simpleDateFormat.parse(date);
            long today_time = simpleDateFormat.parse(today).getTime();
            long date_time = td.getTime();

            // Each unit subtracts the larger units already counted: a gap of 26 h 5 min gives 1
            // day, then 26 - 24 = 2 hours, then 1565 - 1440 - 120 = 5 minutes.
            long elapsedDays = (today_time - date_time) / (1000 * 60 * 60 * 24);
            long elapsedHours = (today_time - date_time) / (1000 * 60 * 60) - 24 * elapsedDays;
            long elapsedMinutes = (today_time - date_time) / (1000 * 60) - 24 * 60 * elapsedDays - 60 * elapsedHours;
            long elapsedSeconds = (today_time - date_time) / (1000) - 24 * 60 * 60 * elapsedDays - 60 * 60 * elapsedHours - 60 * elapsedMinutes;
            String time_lag;
            // Only the largest non-zero unit is shown, so that gap reads "1天前"; a gap of more than
            // 15 days shows the plain date instead.
            if (elapsedDays > 15) {
                time_lag = formatter.format(td);
            } else if (elapsedDays > 0) {
                time_lag = elapsedDays + "天前";
            } else if (elapsedHours > 0) {
                time_lag = elapsedHours + "小时前";
            } else if (elapsedMinutes > 0) {
                time_lag = elapsedMinutes + "分钟前";
            } else {
                time_lag = elapsedSeconds + "秒前";
            }
            return time_lag;
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String distTime(long time) {
        // Formats epoch milliseconds as a date only, dropping the time of day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(new Date(time));
    }

    public static String getChatDateTime(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date(time));
    }

    public static long getChatParseDateTime(String time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long date = 0;
        try {
            // Catching every Exception means a null input also returns 0.
            date = dateFormat.parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static long parseDateTime(String time) {
        // A date-only string parses to midnight of that day in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long date = 0;
        try {
            date = dateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

}
