// Backend stand-in: the app's HTTP server (api.example / app-server.example paths) on 127.0.0.1.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers every call in the envelope {"code", "message", "data"} (code 0 = success). Callers are
 * known by the UID and TOKEN headers; a call that needs a user and has none answers code 303.
 * Tests use the public methods below to read SMS codes and to set balances, VIP and server config.
 */
public class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public static final int NOT_LOGGED_IN = 303;

    final Store store = new Store();
    final Routes routes = new Routes(this);
    private final HttpServer http;
    String crc;
    JsonObject upgrade;
    String packetSender, packetRemark;
    int packetGold;
    JsonObject notice;

    /** Thrown by a handler to answer with a non-zero code. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its parameters (query, form or multipart text), uploaded files and caller. */
    static class Req {
        final String path;
        final Map<String, String> p = new HashMap<>();
        /** The form body's parameters alone (also in p). */
        final Map<String, String> form = new HashMap<>();
        final Map<String, Store.Upload> files = new HashMap<>();
        Store.User user;

        Req(String path) {
            this.path = path;
        }

        String str(String name) {
            String v = p.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        String need(String name) {
            String v = str(name);
            if (v == null) {
                throw new Fail(1, "缺少参数 " + name);
            }
            return v;
        }

        int num(String name, int def) {
            try {
                return Integer.parseInt(p.get(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        Store.User me() {
            if (user == null) {
                throw new Fail(NOT_LOGGED_IN, "请先登录");
            }
            return user;
        }

        Store.Upload file() {
            return files.isEmpty() ? null : files.values().iterator().next();
        }
    }

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        log("listening on " + url());
    }

    /** Starts a server on the given port (0 = a free one). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }

    // ---- calls for tests (the only way a balance, VIP or review state changes) ----

    /** The last SMS code sent to this mobile (null if none is pending). */
    public synchronized String smsCode(String mobile) {
        return store.smsCodes.get(mobile);
    }

    public synchronized String userId(String mobile) {
        Store.User u = store.byMobile(mobile);
        return u == null ? null : u.userid;
    }

    public synchronized void setCoins(String userid, int coins) {
        user(userid).coins = coins;
    }

    public synchronized int coins(String userid) {
        return user(userid).coins;
    }

    public synchronized void setVip(String userid, boolean vip) {
        user(userid).vip = vip;
    }

    /** Marks a user as verified (real person and video), as the review would. */
    public synchronized void setVerified(String userid) {
        Store.User u = user(userid);
        u.realVerified = 1;
        u.videoVerified = 1;
        store.pendingVideo.remove(userid);
    }

    /** Passes everything under review: blogs and verification videos. */
    public synchronized void approvePending() {
        for (Store.Blog b : store.blogs.values()) {
            b.approved = true;
        }
        for (String uid : store.pendingVideo) {
            user(uid).videoVerified = 1;
        }
        store.pendingVideo.clear();
    }

    /** The crc the package-info call answers with; null answers none. */
    public synchronized void setCrc(String crc) {
        this.crc = crc;
    }

    /** The upgrade the upgrade call offers (upgrade 2 = forced). */
    public synchronized void setUpgrade(int upgrade, String version, String title, String description, String download) {
        JsonObject o = new JsonObject();
        o.addProperty("upgrade", upgrade);
        o.addProperty("version", version);
        o.addProperty("title", title);
        o.addProperty("description", description);
        o.addProperty("download", download);
        this.upgrade = o;
    }

    /** The red packet each user gets on completing the profile, from the sender named (unset: none). */
    public synchronized void setNewUserPacket(String from, int gold, String remark) {
        packetSender = from;
        packetGold = gold;
        packetRemark = remark;
    }

    /** The anti-fraud notice shown on completing the profile (unset: none). */
    public synchronized void setNotice(String title, String content, String tip) {
        notice = Routes.obj("is_open", "1", "title", title, "content", content, "tips", tip);
    }

    /** The answer userid gave to the fast-match invite of room ("1", "2", "3"), or null. */
    public synchronized String fastDeal(String userid, String room) {
        return routes.fastDeals.get(userid + "/" + room);
    }

    /** Adds a gift to the gift shop. */
    public synchronized void addGift(String id, String name, int price, String category, String image) {
        Store.Gift g = new Store.Gift();
        g.id = id;
        g.name = name;
        g.price = price;
        g.category = category;
        g.image = image;
        store.gifts.put(id, g);
    }

    private Store.User user(String userid) {
        Store.User u = store.users.get(userid);
        if (u == null) {
            throw new IllegalArgumentException("no user " + userid);
        }
        return u;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") && "GET".equals(ex.getRequestMethod())) {
                Store.Upload f;
                synchronized (this) {
                    f = store.files.get(path.substring(7));
                }
                if (f == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, f.type == null ? "application/octet-stream" : f.type, f.bytes);
                }
                return;
            }
            Routes.Handler h = routes.get(path);
            if (h == null) {
                log(ex.getRequestMethod() + " " + path + " -> no such endpoint");
                send(ex, 404, "application/json", envelope(404, "no such endpoint", null));
                return;
            }
            Req r = new Req(path);
            parseQuery(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), r.form);
                r.p.putAll(r.form);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
            }
            byte[] answer;
            synchronized (this) {
                r.user = store.byToken(ex.getRequestHeaders().getFirst("UID"), ex.getRequestHeaders().getFirst("TOKEN"));
                if (r.user != null) {
                    r.user.active = System.currentTimeMillis();
                }
                try {
                    answer = envelope(0, "", h.handle(r));
                } catch (Fail f) {
                    answer = envelope(f.code, f.getMessage(), null);
                }
            }
            String shown = new String(answer, StandardCharsets.UTF_8);
            log(ex.getRequestMethod() + " " + path + " " + r.p.keySet() + " -> " + (shown.length() > 300 ? shown.substring(0, 300) + "..." : shown));
            send(ex, 200, "application/json; charset=utf-8", answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", envelope(500, String.valueOf(e), null));
        }
    }

    private static byte[] envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body: text parts become parameters, parts with a filename become uploads. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int headEnd = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf("\r\n" + delim, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = all.substring(start, headEnd);
            byte[] content = all.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String name = headerParam(head, "name");
            String filename = headerParam(head, "filename");
            if (filename == null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                Store.Upload u = new Store.Upload();
                u.name = filename;
                u.bytes = content;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        u.type = line.substring(13).trim();
                    }
                }
                r.files.put(name == null ? filename : name, u);
            }
            pos = next + 2;
        }
    }

    private static String headerParam(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 4;
        return head.substring(s, head.indexOf('"', s));
    }
}
