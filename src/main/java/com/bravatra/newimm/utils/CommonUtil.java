/*
 * Static helpers that mostly share one parsing path: parseTime normalizes a server time string and
 * tries several patterns, and formatTime reformats the result for the public display methods,
 * returning the raw string when parsing fails. Other methods handle calendar arithmetic, month
 * lengths, amount extraction from insurance JSON, thousands separators for amount input, a click
 * debounce, an ID-number check, network type, badges and level icons. The static fields
 * touzi_ed_values22 and lastClickTime are shared by every caller.
 */
package com.bravatra.newimm.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.bravatra.newimm.R;
import com.jauker.widget.BadgeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用工具：服务器时间的格式化、日期计算、网络状态、角标、客户级别图标等。
 * 服务器返回的时间形如 "2016-4-21 11:00:00"，也接受 "2016/04/21 11:00:00"、
 * "2016-04-21T11:00:00" 以及只到分钟或只有日期的写法。
 */
public class CommonUtil {

    /** 成交金额输入框最近一次格式化的数字（去掉逗号），addComma用它避免重复格式化 */
    public static String touzi_ed_values22 = "";

    //两次点击的最小间隔
    private static final long CLICK_INTERVAL = 500;
    /**
     * Time of the last click that was let through; fast clicks do not update it.
     */
    private static long lastClickTime;

    /**
     * Tried from longest to shortest. A shorter pattern would match the start of a longer string
     * and drop its time part.
     */
    private static final String[] SERVER_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** 解析服务器时间，解析不了返回null */
    private static Date parseTime(String time) {
        if (time == null) {
            return null;
        }
        // Maps "2016/04/21T11:00" to "2016-04-21 11:00", so one set of dash patterns covers all
        // three styles.
        String s = time.trim().replace('T', ' ').replace('/', '-');
        for (String pattern : SERVER_PATTERNS) {
            try {
                // A fresh SimpleDateFormat is made on each call, so no formatter is shared between
                // threads. Default leniency lets "2016-4-21" match MM and rolls "24:00:00" into
                // the next day.
                return new SimpleDateFormat(pattern).parse(s);
            } catch (ParseException e) {
                // 换下一种格式
            }
        }
        return null;
    }

    /** 把服务器时间按pattern显示，解析不了原样返回 */
    private static String formatTime(String time, String pattern) {
        Date date = parseTime(time);
        if (date == null) {
            // When parsing fails the input is returned as it is, including null.
            return time;
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    /** 列表中显示的时间：yyyy-MM-dd HH:mm */
    public static String changeTime(String time) {
        return formatTime(time, "yyyy-MM-dd HH:mm");
    }

    /** 格式化为 yyyy-MM-dd HH:mm，按空格分出的日期部分用于分组比较 */
    public static String getGSTime(String time) {
        // Gives the same output as changeTime.
        return formatTime(time, "yyyy-MM-dd HH:mm");
    }

    /** 列表分组标题：yyyy年MM月dd日 */
    public static String changeYMTime(String time) {
        return formatTime(time, "yyyy年MM月dd日");
    }

    /** 日期：yyyy/MM/dd（与日历选择后显示的格式相同） */
    public static String getData(String time) {
        return formatTime(time, "yyyy/MM/dd");
    }

    /** 时分：HH:mm */
    public static String changeHour(String time) {
        return formatTime(time, "HH:mm");
    }

    /** 日期：yyyy-MM-dd */
    public static String getYMD(String time) {
        return formatTime(time, "yyyy-MM-dd");
    }

    /** 日期：yyyy-MM-dd */
    public static String getYMDTime(String time) {
        // getYMD, getYMDTime and getGSYMDData give the same result.
        return formatTime(time, "yyyy-MM-dd");
    }

    /** 日期：yyyy-MM-dd */
    public static String getGSYMDData(String time) {
        return formatTime(time, "yyyy-MM-dd");
    }

    /** 年月：yyyy年MM月 */
    public static String getTextYearMonth(String time) {
        return formatTime(time, "yyyy年MM月");
    }

    /** 当前时间按pattern格式化 */
    public static String getStringDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** 今天零点 */
    public static Date getCurDate() {
        // Clears every field below the day, so the result compares equal to other midnight dates
        // of today.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** 按pattern把字符串转成Date，失败返回null */
    public static Date ConverToDate(String strDate, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 把 "yyyy-MM-dd HH:mm:ss" 一类的时间转成Date（"24:00:00"即次日零点） */
    public static Date ConverToDate(String strDate) throws Exception {
        Date date = parseTime(strDate);
        if (date == null) {
            // Turns a null from parseTime into a checked exception for callers that need one.
            throw new ParseException("Unparseable date: " + strDate, 0);
        }
        return date;
    }

    /** date加上amount个field（Calendar的字段，如Calendar.DATE） */
    public static Date getTime(Date date, int amount, int field) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(field, amount);
        return c.getTime();
    }

    /** 月份加减，格式为 yyyy-MM-dd，例如 ("2016-01-01", -1) 得到 "2015-12-01" */
    public static String getSpecifiedMonthAfter(String specifiedDay, int months) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            // If the input doesn't parse, the calendar keeps the current time, so the result is
            // counted from today.
            c.setTime(format.parse(specifiedDay));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar clamps the day, so "2016-01-31" plus 1 month gives "2016-02-29".
        c.add(Calendar.MONTH, months);
        return format.format(c.getTime());
    }

    /** 前一天，yyyy-MM-dd（请求用） */
    public static String getSpecifiedDayBefore(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(getTime(date, -1, Calendar.DATE));
    }

    /** 前一天，yyyy/MM/dd（显示用） */
    public static String getSpecifiedDayBefore1(Date date) {
        return new SimpleDateFormat("yyyy/MM/dd").format(getTime(date, -1, Calendar.DATE));
    }

    /** 某月的天数，参数为 yyyy/MM 或 yyyy/MM/dd（也接受 - 分隔） */
    public static int getDaysByYearMonth(String date) {
        return daysOfMonth(date);
    }

    /** 某月的天数，参数为 yyyy-MM-dd */
    public static int getDaysByYearMonth2(String date) {
        return daysOfMonth(date);
    }

    private static int daysOfMonth(String date) {
        // Splitting on either separator turns "2016/02" or "2016-02-15" into parts whose first two
        // are the year and month.
        String[] s = date.split("[/-]");
        Calendar c = Calendar.getInstance();
        // clear() leaves the day at 1 and removes the current time, so the maximum depends only on
        // year and month; 2016-02 gives 29.
        c.clear();
        c.set(Calendar.YEAR, Integer.parseInt(s[0]));
        c.set(Calendar.MONTH, Integer.parseInt(s[1]) - 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 取出保险试算JSONContent中各险种的"Amount"，按出现顺序：
     * 交强险、划痕、第三者、玻璃、盗抢、车损、自燃、不计免赔、无过责任、车船、人员
     */
    public static List<String> insureUtils(String jsonContent) {
        List<String> list = new ArrayList<String>();
        // Captures each value up to the next comma or closing brace, so "Amount": "1200.5" yields
        // 1200.5 once it is trimmed and its quotes are removed.
        Matcher m = Pattern.compile("\"Amount\"\\s*:\\s*([^,}]*)").matcher(jsonContent);
        while (m.find()) {
            list.add(m.group(1).trim().replace("\"", ""));
        }
        return list;
    }

    public static boolean containsString(String str, String sub) {
        return str.contains(sub);
    }

    /** 防止按钮被快速点击两次 */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        // A negative interval, for example after the clock moves back, counts as a normal click.
        // Clicks at 1000 ms and 1300 ms give true, and one at 1600 ms is let through because
        // lastClickTime is still 1000.
        if (interval >= 0 && interval < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /** 身份证号：15位数字，或17位数字加一位数字/X */
    public static boolean isIDCard(String idCard) {
        // matches() requires the whole string to fit; a lowercase x is accepted as the last
        // character.
        return idCard.matches("(\\d{15})|(\\d{17}[0-9Xx])");
    }

    /**
     * 给金额加千分位逗号，例如 "1234567.5" 得到 "1,234,567.5"。
     * 同时记下这次的数字，输入框的监听据此判断是否需要再次格式化。
     */
    public static String addComma(String str, EditText editText) {
        // Stores the unformatted input before commas are added.
        touzi_ed_values22 = str;
        String intPart = str;
        String decPart = "";
        // Only the integer part gets commas; everything from the first dot on is appended
        // unchanged.
        int dot = str.indexOf('.');
        if (dot >= 0) {
            intPart = str.substring(0, dot);
            decPart = str.substring(dot);
        }
        StringBuilder sb = new StringBuilder();
        int len = intPart.length();
        for (int i = 0; i < len; i++) {
            sb.append(intPart.charAt(i));
            // left counts the digits after this one. For "1234567", i=0 has left 6 and i=3 has
            // left 3, which gives "1,234,567".
            int left = len - 1 - i;
            if (left > 0 && left % 3 == 0) {
                sb.append(',');
            }
        }
        return sb.append(decPart).toString();
    }

    /** 网络状态：0 无网络，1 WIFI，2 其他（移动网络等） */
    public static int isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network and a network that is present but not connected both give 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return 2;
    }

    /** 在target右上角加一个显示text的角标 */
    public static BadgeView getBadgeV(View target, String text) {
        BadgeView badgeView = new BadgeView(target.getContext());
        badgeView.setTargetView(target);
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        badgeView.setText(text);
        return badgeView;
    }

    /** 客户级别对应的图标，未知级别返回null */
    public static Drawable getLevelIcon(String level) {
        if (level == null) {
            return null;
        }
        // Matching is case-insensitive; any letter outside the eight listed gives null.
        String l = level.toUpperCase();
        if (l.equals("H")) {
            return UIUtils.getDrawable(R.drawable.level_h);
        } else if (l.equals("A")) {
            return UIUtils.getDrawable(R.drawable.level_a);
        } else if (l.equals("B")) {
            return UIUtils.getDrawable(R.drawable.level_b);
        } else if (l.equals("C")) {
            return UIUtils.getDrawable(R.drawable.level_c);
        } else if (l.equals("N")) {
            return UIUtils.getDrawable(R.drawable.level_n);
        } else if (l.equals("O")) {
            return UIUtils.getDrawable(R.drawable.level_o);
        } else if (l.equals("D")) {
            return UIUtils.getDrawable(R.drawable.level_d);
        } else if (l.equals("F")) {
            return UIUtils.getDrawable(R.drawable.level_f);
        }
        return null;
    }
}
