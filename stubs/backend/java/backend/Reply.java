// Stand-in for the dealership CRM server, written for the tests and the start, not the real server.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Shared helpers: the answer envelope {Success, ErrCode, Message, Count, ApiParamObj}, paging, field
 * picking and the server's clock.
 */
public final class Reply {

    private Reply() {
    }

    /** Success with a list: Count is the list's size unless given. */
    public static JSONObject ok(List<?> rows) {
        return ok(rows, rows.size());
    }

    public static JSONObject ok(List<?> rows, int count) {
        JSONObject o = envelope(true, "0", "OK");
        o.put("Count", count);
        o.put("ApiParamObj", rows);
        return o;
    }

    /** Success of a write: an empty list, so list-reading beans still parse. */
    public static JSONObject done(String message) {
        JSONObject o = envelope(true, "0", message);
        o.put("Count", 0);
        o.put("ApiParamObj", Collections.emptyList());
        return o;
    }

    /** A refusal: Success false, the reason in Message, an empty list. */
    public static JSONObject fail(String message) {
        JSONObject o = envelope(false, "1", message);
        o.put("Count", 0);
        o.put("ApiParamObj", Collections.emptyList());
        return o;
    }

    private static JSONObject envelope(boolean success, String errCode, String message) {
        JSONObject o = new JSONObject(true);
        // as text: the app compares it with "false" as often as it reads it as a boolean
        o.put("Success", String.valueOf(success));
        o.put("ErrCode", errCode);
        o.put("Message", message);
        return o;
    }

    /**
     * One page of rows: PageIndex (or Page, currentPage; 1-based) and PageSize (any case). Without
     * them, all rows.
     */
    public static <T> List<T> page(List<T> rows, Map<String, String> p) {
        String index = first(p, "PageIndex", "Page", "currentPage");
        String size = p.get("PageSize");
        if (index == null || size == null || index.isEmpty() || size.isEmpty()) {
            return rows;
        }
        int from = (Math.max(Integer.parseInt(index), 1) - 1) * Integer.parseInt(size);
        int to = Math.min(from + Integer.parseInt(size), rows.size());
        return from >= rows.size() ? new ArrayList<T>() : new ArrayList<T>(rows.subList(from, to));
    }

    private static String first(Map<String, String> p, String... names) {
        for (String n : names) {
            if (p.get(n) != null) {
                return p.get(n);
            }
        }
        return null;
    }

    /** A copy of rec with only the given fields (what a bean declares, nothing private). */
    public static JSONObject pick(JSONObject rec, String... fields) {
        JSONObject o = new JSONObject(true);
        for (String f : fields) {
            o.put(f, rec.get(f));
        }
        return o;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Whether a record's date-time field falls on today. */
    public static boolean isToday(JSONObject rec, String field) {
        String v = rec.getString(field);
        return v != null && v.startsWith(today());
    }
}
