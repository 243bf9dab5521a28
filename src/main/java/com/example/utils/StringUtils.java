/*
 * Offers an empty-text check, an 11-digit mobile number check by regex, and a formatter that turns
 * a byte count into a label with binary units.
 */
package com.example.utils;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 11位手机号：1开头，第二位3-9
     */
    private static final Pattern CELL_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * null 或长度为0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 校验手机号码
     */
    public static boolean checkCellPhone(String phone) {
        // The null guard keeps matcher from throwing. The anchored pattern rejects spaces, a
        // prefix or any extra digit, so "13812345678" passes and "12812345678" fails.
        return phone != null && CELL_PHONE.matcher(phone).matches();
    }

    /**
     * 字节数转成可读的大小，如 1536 -> "1.50KB"；负数返回 "error"
     */
    public static String getDataSize(long size) {
        if (size < 0) {
            return "error";
        }
        // "0.00" always shows two decimals, so 1536 gives 1536/1024f = 1.5, shown as 1.50KB. A
        // size below 1024, such as 1023, stays "1023B" with no decimals.
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024f) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / 1024f / 1024f) + "MB";
        } else {
            return format.format(size / 1024f / 1024f / 1024f) + "GB";
        }
    }
}
