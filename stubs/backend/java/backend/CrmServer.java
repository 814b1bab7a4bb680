// Stand-in for the dealership CRM server, written for the tests and the start, not the real server.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's HTTP API in one small in-JVM server on 127.0.0.1 and a free port. The app reaches it as an
 * HTTP proxy (http.proxyHost/http.proxyPort), so the host names in its URLs are ignored.
 *
 * Records live in named tables (table name -> list of records), seeded from a JSON file whose
 * top-level object maps each table name to an array of records (keys starting with "_" are comments);
 * the text ${TODAY} in that file stands for the current date (yyyy-MM-dd), so a seed can hold today's
 * visits. Handlers are registered by API name, one class per area (Users, Home, ...).
 */
public class CrmServer {

    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Api> apis = new HashMap<>();
    private HttpServer server;
    private ExecutorService pool;

    public CrmServer() {
        Users.register(apis);
        Home.register(apis);
        Settings.register(apis);
        Reception.register(apis);
        Customers.register(apis);
        Tasks.register(apis);
        TestDrives.register(apis);
        Deals.register(apis);
        Calculators.register(apis);
        Notices.register(apis);
        Reports.register(apis);
    }

    public void start(Path data) throws IOException {
        String text = new String(Files.readAllBytes(data), StandardCharsets.UTF_8).replace("${TODAY}", Reply.today());
        JSONObject seed = JSON.parseObject(text);
        for (String name : seed.keySet()) {
            if (name.startsWith("_")) {
                continue; // "_comment"
            }
            List<JSONObject> rows = table(name);
            JSONArray arr = seed.getJSONArray(name);
            for (int i = 0; i < arr.size(); i++) {
                rows.add(arr.getJSONObject(i));
            }
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "crm-server");
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** A table by name, created empty on first use. */
    public synchronized List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first record of a table whose field equals value (compared as text), or null. */
    public JSONObject find(String table, String field, Object value) {
        for (JSONObject r : table(table)) {
            if (value != null && value.toString().equals(r.getString(field))) {
                return r;
            }
        }
        return null;
    }

    /** The records of a table whose field equals value (compared as text). */
    public List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : table(table)) {
            if (value != null && value.toString().equals(r.getString(field))) {
                out.add(r);
            }
        }
        return out;
    }

    /** An uploaded file by its served path, e.g. /UpLoads/SoundRecord/x.mp3, or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** Serves data at path from now on, e.g. /UpLoads/App/imM.apk (the new version the app downloads). */
    public synchronized void putFile(String path, byte[] data) {
        files.put(path, data);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Map<String, String> p = query(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            boolean post = "POST".equalsIgnoreCase(ex.getRequestMethod());
            if (path.equalsIgnoreCase("/api/Login")) {
                byte[] answer;
                synchronized (this) {
                    answer = json(Users.login(this, p));
                }
                send(ex, 200, answer, "application/json; charset=utf-8");
            } else if (path.equalsIgnoreCase("/api/CommonApi")) {
                if (post && body.length > 0) {
                    JSONObject obj = JSON.parseObject(new String(body, StandardCharsets.UTF_8)).getJSONObject("ApiParamObj");
                    if (obj != null) {
                        for (Map.Entry<String, Object> e : obj.entrySet()) {
                            Object v = e.getValue();
                            p.put(e.getKey(), v == null ? null : v instanceof String ? (String) v : JSON.toJSONString(v));
                        }
                    }
                }
                Api api = apis.get(p.get("API"));
                byte[] answer;
                synchronized (this) {
                    answer = json(api == null ? Reply.fail("unknown API") : api.call(this, p));
                }
                send(ex, 200, answer, "application/json; charset=utf-8");
            } else if (post && path.equalsIgnoreCase("/api/JPushApi")) {
                send(ex, 200, json(push(body)), "application/json; charset=utf-8");
            } else if (post && path.equalsIgnoreCase("/api/Sales/SalesApi/UpdateSoundRecord")) {
                send(ex, 200, json(upload(ex.getRequestHeaders().getFirst("Content-Type"), body)), "application/json; charset=utf-8");
            } else if (path.startsWith("/UpLoads/") && file(path) != null) {
                send(ex, 200, file(path), contentType(path));
            } else {
                send(ex, 404, "Not Found".getBytes(StandardCharsets.UTF_8), "text/plain");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /** The push sender: records each push (Alert, Tag, Alias, Extras) instead of sending it. */
    private synchronized JSONObject push(byte[] body) {
        JSONObject obj = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        if (obj.getJSONObject("ApiParamObj") != null) {
            obj = obj.getJSONObject("ApiParamObj");
        }
        JSONObject rec = new JSONObject(true);
        rec.put("Alert", obj.get("Alert"));
        rec.put("Tag", obj.get("Tag"));
        rec.put("Alias", obj.get("Alias"));
        rec.put("Extras", obj.get("Extras"));
        rec.put("CreateTime", Reply.now());
        table("pushes").add(rec);
        return Reply.done("推送成功");
    }

    /** A multipart/form-data upload: each file part is kept under /UpLoads/SoundRecord/<filename>. */
    private synchronized JSONObject upload(String type, byte[] body) {
        if (type == null || !type.contains("boundary=")) {
            return Reply.fail("没有上传文件");
        }
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<JSONObject> stored = new ArrayList<>();
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int f = head.indexOf("filename=\"");
                if (f >= 0) {
                    String name = head.substring(f + 10, head.indexOf('"', f + 10));
                    name = name.substring(name.lastIndexOf('/') + 1);
                    int end = next - 2; // the CRLF before the next boundary
                    files.put("/UpLoads/SoundRecord/" + name, Arrays.copyOfRange(body, headEnd + 4, end));
                    JSONObject rec = new JSONObject(true);
                    rec.put("FileName", name);
                    rec.put("Url", "UpLoads/SoundRecord/" + name);
                    stored.add(rec);
                }
            }
            at = next;
        }
        return stored.isEmpty() ? Reply.fail("没有上传文件") : Reply.ok(stored);
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (raw == null) {
            return p;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] json(JSONObject o) {
        return JSON.toJSONString(o).getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".mp3")) {
            return "audio/mpeg";
        } else if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (p.endsWith(".png")) {
            return "image/png";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }
}
