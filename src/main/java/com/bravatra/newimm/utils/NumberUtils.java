/*
 * Formatting helpers for money amounts, 11-digit phone numbers and two-decimal values.
 */
package com.bravatra.newimm.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额、电话号码、小数的格式化。
 */
public class NumberUtils {

    /**
     * 按格式显示金额，例如 parseMoney("###,###,###.##", new BigDecimal("1234567.8")) 得到 "1,234,567.8"
     */
    public static String parseMoney(String pattern, BigDecimal bd) {
        DecimalFormat df = new DecimalFormat(pattern);
        // With # fraction digits, trailing zeros are dropped, so 1234567.80 shows as
        // "1,234,567.8".
        return df.format(bd);
    }

    /**
     * 11位手机号按3-4-4分组显示，例如 13812345678 得到 "138 1234 5678"；其他长度原样返回
     */
    public static String parsePhoneNumber(String phoneNumber) {
        // Null, and any length other than 11, are returned unchanged.
        if (phoneNumber == null || phoneNumber.length() != 11) {
            return phoneNumber;
        }
        return phoneNumber.substring(0, 3) + " " + phoneNumber.substring(3, 7) + " " + phoneNumber.substring(7);
    }

    /**
     * 保留两位小数（四舍五入），例如 "1.2" 得到 "1.20"
     */
    public static String saveTwoPoint(String number) {
        // new BigDecimal throws NumberFormatException on non-numeric text. "1.235" gives "1.24".
        return new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
