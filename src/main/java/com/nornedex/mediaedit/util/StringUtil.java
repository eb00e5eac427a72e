package com.nornedex.mediaedit.util;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * Counts below 10000 are shown as-is; from 10000 up they are shown in 万 with one decimal,
     * cut rather than rounded. For example, 12345 gives "1.2万" and 30000 gives "3.0万".
     */
    public static String getCount(long count) {
        if (count < 10000) {
            return "" + count;
        }
        return count / 10000 + "." + (count % 10000) / 1000 + "万";
    }
}
