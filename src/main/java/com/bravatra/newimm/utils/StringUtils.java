/*
 * String helpers: a filter that keeps only letters, digits and common CJK characters, month
 * arithmetic on "yyyy/MM" strings, and an input length cap that shows a toast when text is cut.
 * The length cap replaces the EditText's filters.
 */
package com.bravatra.newimm.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * 字符串相关的工具类。
 */
public class StringUtils {

    //只允许字母、数字和汉字
    private static final Pattern ILLEGAL_CHARS = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]");

    /** 过滤掉姓名里的非法字符 */
    public static String stringFilter(String str) {
        // For example, "张 三!" becomes "张三".
        return ILLEGAL_CHARS.matcher(str).replaceAll("");
    }

    /**
     * 月份加减，格式为 yyyy/MM，例如 ("2016/01", -1) 得到 "2015/12"
     */
    public static String getSpecifiedMonthAfter(String specifiedMonth, int months) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM");
        Calendar c = Calendar.getInstance();
        try {
            // Parsing sets the day to 1, so adding months never clamps. If parsing fails, the
            // count starts from the current month.
            c.setTime(format.parse(specifiedMonth));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.add(Calendar.MONTH, months);
        return format.format(c.getTime());
    }

    /**
     * 限制输入框的长度，超出时提示msg
     */
    public static void lengthFilter(final Context context, EditText editText, final int maxLength, final String msg) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The parent filter returns null when all of the input fits and returns a
                // shortened or empty sequence otherwise, so the toast appears only when input is
                // cut.
                CharSequence result = super.filter(source, start, end, dest, dstart, dend);
                if (result != null) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
                return result;
            }
        };
        // Replaces any filters the field already had.
        editText.setFilters(filters);
    }
}
