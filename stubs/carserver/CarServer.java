package carserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's car server (the backend behind NetWorkController's "<ip>/apI/*.ashx"
 * URLs, which also commands the trackers on the cars). It is a plain stand-in, not a rebuild: a
 * small HTTP server on 127.0.0.1 that answers each form field "action" in the envelope the app
 * reads, {"Result": bool, "Msg": "...", "Data": ...}, from the in-memory {@link Store}, and serves
 * the pages and images the app loads from "<ip>/...". The app is pointed at it by the
 * SharedPreferences key "NetWork". Each area registers its actions in its own class
 * ({@link AccountActions}, ...).
 */
public class CarServer {

    /** Msg that NetWorkController's getJsonObject treats as an expired session. */
    public static final String STALE = "登录Token已过时";

    public interface Action {
        Object run(Req q) throws Exception;
    }

    public interface UserAction {
        Object run(Req q, Store.User u) throws Exception;
    }

    /** One request: the form fields (urlencoded, multipart or query) and the uploaded files. */
    public static class Req {
        public final String endpoint;
        /** Form keys are read ignoring case, as ASP.NET reads them (the app sends "Action" once). */
        public final Map<String, String> f = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public final Map<String, byte[]> files = new HashMap<>();

        Req(String endpoint) {
            this.endpoint = endpoint;
        }

        public String get(String name) {
            String v = f.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The session's user, or null when the token is unknown (stale). */
        public Store.User user() {
            return Store.byToken(f.containsKey("Token") ? get("Token") : get("token"));
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, Action> actions = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static HttpServer server;
    private static String base;

    /** Starts the one server of this JVM (class loader) and returns "http://127.0.0.1:PORT". */
    public static synchronized String start() {
        if (base != null) {
            return base;
        }
        try {
            Store.load();
            resetAreas();
            AccountActions.register();
            MainActions.register();
            VehicleActions.register();
            MapActions.register();
            MessageActions.register();
            ProfileActions.register();
            ShareActions.register();
            InsuranceActions.register();
            FlowActions.register();
            PoliceActions.register();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", CarServer::handle);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
            System.out.println("[CarServer] listening on " + base);
            return base;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String base() {
        return start();
    }

    /** Stops the server (its dispatcher thread would otherwise keep a plain JVM alive). */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            base = null;
        }
    }

    /** The last SMS code "sent" to this phone (or null). */
    public static String lastCode(String phone) {
        return Store.codes.get(phone);
    }

    /** Drops everything the app sent and reloads the seed data. */
    public static void reset() {
        synchronized (Store.class) {
            Store.load();
            resetAreas();
        }
    }

    private static void resetAreas() {
        MainActions.reset();
        VehicleActions.reset();
        MapActions.reset();
        MessageActions.reset();
        ProfileActions.reset();
        ShareActions.reset();
        InsuranceActions.reset();
        FlowActions.reset();
        PoliceActions.reset();
    }

    /** Registers an action for every endpoint ("User.ashx", ...). */
    public static void on(String action, Action a) {
        actions.put(action, a);
    }

    /** Registers an action for one endpoint only, e.g. on("Order", "GetInsurance", ...). */
    public static void on(String endpoint, String action, Action a) {
        actions.put(endpoint.toLowerCase(Locale.ROOT) + "/" + action, a);
    }

    /** Registers an action that needs a live Token; a stale one answers Msg {@link #STALE}. */
    public static void onUser(String action, UserAction a) {
        on(action, q -> {
            Store.User u = q.user();
            return u == null ? fail(STALE) : a.run(q, u);
        });
    }

    /** Serves bytes at a path (GET, path matched case-insensitively). */
    public static void file(String path, byte[] bytes) {
        files.put(path.toLowerCase(Locale.ROOT), bytes);
    }

    public static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Result", true);
        m.put("Msg", msg);
        m.put("Data", data);
        return m;
    }

    public static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Result", false);
        m.put("Msg", msg);
        return m;
    }

    /** Makes a path the app prefixes with its ip ("/Upload/x.png") into a full URL. */
    public static String url(String path) {
        return path.startsWith("/") ? base + path : path;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String lower = path.toLowerCase(Locale.ROOT);
        byte[] out;
        String type;
        int status = 200;
        try {
            if (lower.endsWith(".ashx")) {
                Req q = parse(ex, lower.substring(lower.lastIndexOf('/') + 1, lower.length() - 5));
                Action a = actions.get(q.endpoint + "/" + q.get("action"));
                a = a != null ? a : actions.get(q.get("action"));
                Object answer;
                if (a == null) {
                    System.out.println("[CarServer] no action " + q.get("action") + " at " + path);
                    answer = fail("未知操作: " + q.get("action"));
                } else {
                    synchronized (Store.class) {
                        answer = a.run(q);
                    }
                }
                // an action that answers plain text (no envelope) returns a String
                out = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            } else if (files.containsKey(lower)) {
                out = files.get(lower);
                type = lower.endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
            } else {
                status = 404;
                out = "not found".getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req parse(HttpExchange ex, String endpoint) throws IOException {
        Req q = new Req(endpoint);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        form(ex.getRequestURI().getRawQuery(), q);
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (ct.startsWith("multipart/") && b.find()) {
            multipart(body, ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1), q);
        } else {
            form(new String(body, StandardCharsets.UTF_8), q);
        }
        return q;
    }

    private static void form(String s, Req q) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            q.f.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, byte[] boundary, Req q) {
        byte[] gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(body, boundary, 0);
        while (i >= 0) {
            int start = i + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            int head = indexOf(body, gap, start);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String h = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
            String name = attr(h, "name");
            String file = attr(h, "filename");
            if (file != null) {
                String key = name;
                for (int n = 2; q.files.containsKey(key); n++) {
                    key = name + n;
                }
                q.files.put(key, content);
            } else if (name != null) {
                q.f.put(name, new String(content, StandardCharsets.UTF_8));
            }
            i = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A solid-colour RGB PNG, the placeholder for every image the server hands out. */
    static byte[] png(int w, int h, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
