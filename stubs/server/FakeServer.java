// Stand-in for the servers the app calls: its one backend (the api.*.example names below), and later the
// update server, HeWeather, the Tuling chatbot, the phone-segment lookup and the upload store.
// JDK only, state in memory for one run. Listens on 127.0.0.1 (or $FAKENET_IP); answers by Host header and path.
// Run: java -cp <classes of stubs/server/*.java> FakeServer <keystore> <storepass> <httpsPort> <httpPort> [ownerPid]
// (start.sh does this). Each part of the app may keep its endpoints in its own XxxRoutes.java here, with a
// static add(Map<String, Handler>) that the static block below calls.
// GET /__log (any host) lists the requests so far: [{method, host, path, query, body}].
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import javax.net.ssl.*;

public class FakeServer {
    /** Every name of the one backend; make-certs.sh reads this line. */
    static final String BACKEND_HOSTS = "api.app.example api.service.example api.service-desk.example api.charity-app.example api.newsportal.example api.desktop.example api.service-platform.example api.publisher.example api.portal.example api.appserver.example api.example api.desktop-portal.example";
    static final Set<String> BACKEND = Set.of(BACKEND_HOSTS.split(" "));

    /** A request: query and body (JSON object/array, or form fields as a map) already parsed. */
    record Req(String method, String host, String path, Map<String, String> query, Object body) {
        /** A parameter from the body (when it is an object), else from the query; null when absent. */
        String arg(String k) {
            Object v = body instanceof Map<?, ?> m ? m.get(k) : null;
            return v != null ? String.valueOf(v) : query.get(k);
        }
        int intArg(String k, int dflt) {
            String v = arg(k);
            return v == null || v.isEmpty() ? dflt : (int) Double.parseDouble(v);
        }
        void need(String m) { if (!method.equals(m)) throw new HttpError(405, method + " not allowed"); }
    }
    /** A handler returns a JSON value (Map, List, String, Number, Boolean, null), or Raw for other content. */
    interface Handler { Object handle(Req r, State s); }
    record Raw(String type, byte[] bytes) {}
    static class HttpError extends RuntimeException {
        final int status;
        HttpError(int status, String msg) { super(msg); this.status = status; }
    }

    /** The backend's state for the run. */
    static class State {
        long nextId = 1000;
        final String orgId = "1", cmsId = "1";
        final Map<String, Map<String, Object>> devices = new LinkedHashMap<>(); // by deviceSn
        final Map<String, Map<String, Object>> users = new LinkedHashMap<>();   // by "mobile:<number>"
        final List<Map<String, Object>> catalogue = new ArrayList<>();        // activities and services
        final List<Map<String, Object>> cart = new ArrayList<>();
        final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
        String id() { return String.valueOf(nextId++); }
        /** A named list of records, made empty on first use (for the endpoints of each part of the app). */
        List<Map<String, Object>> table(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }
        State() { // type: 1 activity, 2 personal service, 3 service
            item(1, "Morning tai chi", "Tai chi in the park, every Monday", "0", "time");
            item(1, "Calligraphy class", "Brush writing for beginners, materials included", "20", "time");
            item(2, "Home haircut", "A barber comes to your home", "30", "time");
            item(3, "Home cleaning", "Two hours of cleaning", "80", "2 h");
            item(3, "Meal delivery", "Lunch brought to the door", "15", "meal");
        }
        void item(int type, String title, String summary, String price, String unit) {
            String id = id();
            catalogue.add(m("id", id, "type", type, "title", title, "summary", summary, "price", price, "unit", unit,
                    "portrait", m("url", "https://api.service.example/files/" + id + ".png")));
        }
        Map<String, Object> find(List<Map<String, Object>> l, String k, Object v) {
            for (Map<String, Object> e : l) if (Objects.equals(e.get(k), v)) return e;
            return null;
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }
    /** Backend envelope (BaseResp: int code, 0 = ok; OKGo beans read the same code as a String). */
    static Map<String, Object> ok(Object data) { return m("state", 1, "code", 0, "msg", "ok", "data", data); }
    static Map<String, Object> fail(int code, String msg) { return m("state", 0, "code", code, "msg", msg, "data", null); }
    static boolean blank(String s) { return s == null || s.isEmpty(); }

    /** Routes: backend paths without the leading '/', other hosts as "host/path". Add endpoints here. */
    static final Map<String, Handler> ROUTES = new HashMap<>();
    static {
        // Device info sent by the launcher home at start (JSON map of strings); kept per deviceSn.
        ROUTES.put("terminalDevice4App/create", (r, s) -> {
            r.need("POST");
            String sn = r.arg("deviceSn");
            if (blank(sn)) return fail(1, "deviceSn required");
            Map<String, Object> d = s.devices.computeIfAbsent(sn, k -> m("id", s.id()));
            if (r.body() instanceof Map<?, ?> b) b.forEach((k, v) -> { if (!"id".equals(k)) d.put((String) k, v); });
            return ok(d);
        });
        // Device login: the account bound to that deviceSn; no real auth. Binding a device to an account is the
        // organisation's work on the backend, not rebuilt: no account here is bound, so this answers "device not found".
        ROUTES.put("user4App/login4DeviceSn", (r, s) -> {
            r.need("POST");
            String sn = r.arg("deviceSn");
            Map<String, Object> u = blank(sn) ? null : s.find(new ArrayList<>(s.users.values()), "deviceSn", sn);
            return u == null ? fail(1241, "device not found") : ok(u);
        });
        // Recommendations: a page (index from 1, size) of the catalogue.
        ROUTES.put("eventRecommend4APP/list", (r, s) -> {
            r.need("GET");
            int size = Math.max(1, r.intArg("size", 20)), from = Math.max(0, r.intArg("index", 1) - 1) * size;
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> e : s.catalogue.subList(Math.min(from, s.catalogue.size()), Math.min(from + size, s.catalogue.size())))
                rows.add(m("id", e.get("id"), "contentId", e.get("id"), "type", e.get("type"), "title", e.get("title"),
                        "summary", e.get("summary"), "portrait", e.get("portrait")));
            return ok(m("total", s.catalogue.size(), "rows", rows));
        });
        // Cart rows (SCGoodEntity) of the user, or of the device when no userId is given.
        ROUTES.put("userShoppingCart4App/list", (r, s) -> {
            r.need("GET");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> c : s.cart) if (owns(c, r)) rows.add(c);
            return ok(rows);
        });
        // AddToShoppingCartReq {deviceFlag, deviceSn, goodsId, quantity, userId}; adds to an existing row.
        ROUTES.put("userShoppingCart4App/create", (r, s) -> {
            r.need("POST");
            Map<String, Object> g = s.find(s.catalogue, "id", r.arg("goodsId"));
            String user = r.arg("userId"), sn = r.arg("deviceSn");
            int q = r.intArg("quantity", 1);
            if (g == null) return fail(1, "goods not found");
            if (!blank(user) && s.find(new ArrayList<>(s.users.values()), "id", user) == null) return fail(1241, "user not found");
            if (blank(user) && blank(sn)) return fail(1, "userId or deviceSn required");
            if (q < 1) return fail(1, "quantity must be at least 1");
            for (Map<String, Object> c : s.cart)
                if (owns(c, r) && c.get("goodsId").equals(g.get("id"))) { c.put("quantity", (Integer) c.get("quantity") + q); return ok(c); }
            Map<String, Object> c = m("id", s.id(), "addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                    "bannerIds", "", "cartPrice", Double.parseDouble((String) g.get("price")), "deviceFlag", r.intArg("deviceFlag", 1),
                    "deviceId", sn == null ? "" : sn, "goodsId", g.get("id"), "goodsType", g.get("type"), "portrait", g.get("portrait"),
                    "price", g.get("price"), "quantity", q, "title", g.get("title"), "unit", g.get("unit"), "userId", user == null ? "" : user);
            s.cart.add(c);
            return ok(c);
        });
        WeatherRoutes.add(ROUTES);
        RadioRoutes.add(ROUTES);
        SpeeddialRoutes.add(ROUTES);
        UpdateRoutes.add(ROUTES);
        SpeechRoutes.add(ROUTES);
        DesktopRoutes.add(ROUTES);
        NotifyRoutes.add(ROUTES);
        HomeRoutes.add(ROUTES);
        ServicesRoutes.add(ROUTES);
    }
    static boolean owns(Map<String, Object> c, Req r) {
        String user = r.arg("userId");
        return blank(user) ? Objects.equals(c.get("deviceId"), r.arg("deviceSn")) : user.equals(c.get("userId"));
    }

    static final State STATE = new State();
    static final List<Object> LOG = new ArrayList<>();

    static void serve(HttpExchange x) throws IOException {
        int status = 200;
        Object out;
        byte[] b;
        String host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
        String path = x.getRequestURI().getPath(), query = x.getRequestURI().getRawQuery();
        byte[] raw = x.getRequestBody().readAllBytes();
        String text = new String(raw, StandardCharsets.UTF_8), type = x.getRequestHeaders().getFirst("Content-Type");
        synchronized (STATE) {
            if (path.equals("/__log")) out = LOG;
            else try {
                LOG.add(m("method", x.getRequestMethod(), "host", host, "path", path, "query", query == null ? "" : decode(query), "body", text));
                String t = text.trim();
                Object body = type != null && type.startsWith("multipart/form-data") ? multipart(raw, type)
                        : t.startsWith("{") || t.startsWith("[") ? Json.parse(t) : form(text);
                Handler h = ROUTES.get(host + path);
                if (h == null && BACKEND.contains(host)) h = ROUTES.get(path.substring(1));
                if (h == null) throw new HttpError(404, "no route for " + host + path);
                out = h.handle(new Req(x.getRequestMethod(), host, path, form(query), body), STATE);
            } catch (HttpError e) {
                status = e.status;
                out = m("status", status, "error", e.getMessage());
            } catch (RuntimeException e) {
                status = e instanceof IllegalArgumentException ? 400 : 500;
                out = m("status", status, "error", e.toString());
            }
            b = out instanceof Raw r ? r.bytes() : Json.write(out).getBytes(StandardCharsets.UTF_8);
        }
        String range = x.getRequestHeaders().getFirst("Range"); // "bytes=N-": a resumed download asks for the rest from byte N
        if (status == 200 && out instanceof Raw && range != null && range.matches("bytes=\\d{1,9}-")) {
            int from = Integer.parseInt(range.substring(6, range.length() - 1)), length = b.length;
            status = from < length ? 206 : 416;
            x.getResponseHeaders().set("Content-Range", from < length ? "bytes " + from + "-" + (length - 1) + "/" + length : "bytes */" + length);
            b = Arrays.copyOfRange(b, Math.min(from, length), length);
        }
        x.getResponseHeaders().set("Content-Type", out instanceof Raw r ? r.type() : "application/json; charset=utf-8");
        x.sendResponseHeaders(status, b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }
    static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
    /** The fields of a multipart/form-data body, each value in ISO-8859-1 so that a file's bytes stay as sent. */
    static Map<String, String> multipart(byte[] raw, String type) {
        Map<String, String> r = new LinkedHashMap<>();
        String text = new String(raw, StandardCharsets.ISO_8859_1), boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1");
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            String name = head < 0 ? null : part.substring(0, head).replaceFirst("(?s).*?; name=\"([^\"]*)\".*", "$1");
            if (name != null && !name.equals(part.substring(0, head))) r.put(name, part.substring(head + 4, Math.max(head + 4, part.length() - 2)));
        }
        return r;
    }
    /** Form or query fields "a=1&b=2" (null gives an empty map). */
    static Map<String, String> form(String s) {
        Map<String, String> r = new LinkedHashMap<>();
        if (s != null) for (String p : s.split("&")) {
            if (p.isEmpty()) continue;
            int i = p.indexOf('=');
            r.put(decode(i < 0 ? p : p.substring(0, i)), i < 0 ? "" : decode(p.substring(i + 1)));
        }
        return r;
    }

    /** Tiny JSON: objects as LinkedHashMap, arrays as ArrayList, numbers as Long or Double. */
    static final class Json {
        final String s;
        int i;
        Json(String s) { this.s = s; }
        static Object parse(String s) {
            Json p = new Json(s);
            Object v = p.value();
            p.ws();
            if (p.i != s.length()) throw p.err();
            return v;
        }
        char ws() { while (i < s.length() && " \t\r\n".indexOf(s.charAt(i)) >= 0) i++; return i < s.length() ? s.charAt(i) : 0; }
        boolean eat(char c) { if (ws() != c) return false; i++; return true; }
        void expect(char c) { if (!eat(c)) throw err(); }
        IllegalArgumentException err() { return new IllegalArgumentException("bad JSON at " + i); }
        Object value() {
            char c = ws();
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                if (eat('}')) return m;
                do { ws(); String k = string(); expect(':'); m.put(k, value()); } while (eat(','));
                expect('}');
                return m;
            }
            if (c == '[') {
                i++;
                List<Object> l = new ArrayList<>();
                if (eat(']')) return l;
                do l.add(value()); while (eat(','));
                expect(']');
                return l;
            }
            if (c == '"') return string();
            for (Object lit : new Object[]{true, false, null})
                if (s.startsWith(String.valueOf(lit), i)) { i += String.valueOf(lit).length(); return lit; }
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(st, i);
            if (!n.matches("-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?")) throw err();
            if (n.matches("-?\\d{1,18}")) return Long.parseLong(n);
            return Double.parseDouble(n);
        }
        String string() {
            if (i >= s.length() || s.charAt(i++) != '"') throw err();
            StringBuilder b = new StringBuilder();
            for (char c; ; ) {
                if (i >= s.length()) throw err();
                if ((c = s.charAt(i++)) == '"') return b.toString();
                if (c < 0x20) throw err();
                if (c != '\\') { b.append(c); continue; }
                if (i >= s.length()) throw err();
                char e = s.charAt(i++);
                int k = "\"\\/bfnrt".indexOf(e);
                if (k >= 0) b.append("\"\\/\b\f\n\r\t".charAt(k));
                else if (e == 'u' && i + 4 <= s.length() && s.substring(i, i + 4).matches("[0-9a-fA-F]{4}")) {
                    b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                    i += 4;
                } else throw err();
            }
        }
        static String write(Object v) { StringBuilder b = new StringBuilder(); write(v, b); return b.toString(); }
        static void write(Object v, StringBuilder b) {
            if (v == null || v instanceof Boolean) b.append(v);
            else if (v instanceof Number n) b.append(n instanceof Double d && !Double.isFinite(d) ? "null" : n.toString());
            else if (v instanceof Map<?, ?> m) {
                b.append('{');
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    if (b.charAt(b.length() - 1) != '{') b.append(',');
                    write(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                }
                b.append('}');
            } else if (v instanceof Collection<?> l) {
                b.append('[');
                for (Object e : l) { if (b.charAt(b.length() - 1) != '[') b.append(','); write(e, b); }
                b.append(']');
            } else {
                b.append('"');
                for (char c : String.valueOf(v).toCharArray()) {
                    int k = "\"\\\b\f\n\r\t".indexOf(c);
                    if (k >= 0) b.append('\\').append("\"\\bfnrt".charAt(k));
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            }
        }
    }

    public static void main(String[] a) throws Exception {
        char[] pw = a[1].toCharArray();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(KeyStore.getInstance(new File(a[0]), pw), pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        String ip = System.getenv().getOrDefault("FAKENET_IP", "127.0.0.1");
        HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, Integer.parseInt(a[2])), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress(ip, Integer.parseInt(a[3])), 50);
        for (HttpServer srv : List.of(https, http)) {
            srv.createContext("/", FakeServer::serve);
            srv.setExecutor(Executors.newCachedThreadPool());
            srv.start();
        }
        System.out.println("FakeServer on " + ip + ":" + a[2] + " (https) and :" + a[3] + " (http)");
        if (a.length > 4) { // ends with the process that started it (the Maven build)
            Optional<ProcessHandle> owner = ProcessHandle.of(Long.parseLong(a[4]));
            if (owner.isEmpty()) System.exit(0);
            owner.get().onExit().thenRun(() -> System.exit(0));
        }
    }
}
