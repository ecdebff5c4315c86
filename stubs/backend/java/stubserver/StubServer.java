/*
 * Stand-in for the app's backend (api.shopapp.example, devapi.example, api.shop.example, the
 * https avatar upload host, the image host img.shopapp.example and the h5 page hosts; stubs/hosts
 * maps them all to this machine; the API hosts and the upload host are served over https). It serves the NetworkApi paths the app calls and computes every
 * answer from the data file (system property "stub.data", default stubs/backend/data.json) and
 * the request. Protocol: form-urlencoded POST with the common params sign / appId / version;
 * answer {"code":0,"msg":"ok","data":...} or {"code":1,"msg":"<message>"}.
 * Routing is by path only (the Host header is not used).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {

    private static final String IMG = "http://img.shopapp.example/img/";
    private static final String CONTROL = "http://api.shopapp.example/_stub/";
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    private static boolean started;
    private static JsonObject data;
    /** sign -> user (copy of a data.json user); logout removes the entry. */
    private static final Map<String, JsonObject> sessions = new HashMap<>();
    /** sign -> WeChat id of an agent application, and the number of status polls since it. */
    private static final Map<String, String> applied = new HashMap<>();
    private static final Map<String, Integer> polls = new HashMap<>();
    /** Uploaded avatars by file name (never cleared, so every upload keeps a unique URL). */
    private static final Map<String, byte[]> uploads = new HashMap<>();
    private static final List<Map<String, String>> requests = new ArrayList<>();

    /** An answer with code 1 and this message. */
    private static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    /**
     * Starts http on 127.0.0.1:80 and, when javax.net.ssl.trustStore is set, https on :443 with
     * the key from that keystore. Idempotent; if the ports are taken, another instance in this
     * JVM (e.g. one loaded by another Robolectric sandbox class loader) serves, so this returns.
     */
    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        load(System.getProperty("stub.data", "stubs/backend/data.json"));
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            HttpsServer https = null;
            String ks = System.getProperty("javax.net.ssl.trustStore");
            if (ks != null) {
                char[] pw = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(KeyStore.getInstance(new File(ks), pw), pw);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            }
            // Started from a daemon thread so the servers' dispatcher threads are daemons too and
            // never keep a test JVM alive.
            final HttpsServer tls = https;
            Thread t = new Thread(() -> {
                serve(http);
                if (tls != null) {
                    serve(tls);
                }
            });
            t.setDaemon(true);
            t.start();
            t.join();
        } catch (BindException e) {
            // another instance serves
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void serve(HttpServer server) {
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    // ---- test hooks: they talk to the serving instance over HTTP, whichever class loader it is in

    /** Reloads the default data file and clears sessions, applications and the request log. */
    public static void reset() {
        reset(System.getProperty("stub.data", "stubs/backend/data.json"));
    }

    /** Like reset(), with another data file (e.g. an edited copy of data.json). */
    public static void reset(String dataPath) {
        control("reset?data=" + enc(new File(dataPath).getAbsolutePath()));
    }

    /** The API requests received since the last reset: their params plus "path" (e.g. "1/app/init") and "scheme". */
    public static List<Map<String, String>> requests() {
        return new Gson().fromJson(control("requests"), new TypeToken<List<Map<String, String>>>() {
        }.getType());
    }

    private static String control(String what) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(CONTROL + what).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        try {
            if (path.startsWith("/api/")) {
                Map<String, String> p = form(ex.getRequestURI().getRawQuery());
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                byte[] file = null;
                if (type.startsWith("multipart/")) {
                    file = multipart(type, body, p);
                } else {
                    p.putAll(form(new String(body, UTF_8)));
                }
                send(ex, "application/json; charset=utf-8", api(path.substring(5), p, file, ex instanceof HttpsExchange).getBytes(UTF_8));
            } else if (path.startsWith("/img/")) {
                String name = path.substring(5);
                byte[] b = image(name);
                if (b == null) {
                    ex.sendResponseHeaders(404, -1);
                    ex.close();
                } else {
                    send(ex, "image/png", b);
                }
            } else if (path.startsWith("/alimama/")) {
                Map<String, String> q = form(ex.getRequestURI().getRawQuery());
                send(ex, "application/json; charset=utf-8", alimamaPage(q.get("q"), Integer.parseInt(q.get("s"))).getBytes(UTF_8));
            } else if (path.startsWith("/_stub/")) {
                send(ex, "application/json; charset=utf-8", controlAnswer(path.substring(7), form(ex.getRequestURI().getRawQuery())).getBytes(UTF_8));
            } else {
                // h5 pages, short links and downloads opened in a WebView or browser
                String html = "<html><head><meta charset=\"utf-8\"><title>省钱小铺</title></head><body><h1>省钱小铺</h1><p>"
                        + path + "</p></body></html>";
                send(ex, "text/html; charset=utf-8", html.getBytes(UTF_8));
            }
        } catch (Exception e) {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static synchronized byte[] image(String name) throws IOException {
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        File dir = new File(new File(System.getProperty("stub.data", "stubs/backend/data.json")).getAbsoluteFile().getParentFile(), "img");
        File f = new File(dir, name);
        return name.matches("[\\w.-]+\\.png") && f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    private static synchronized String controlAnswer(String what, Map<String, String> q) {
        if (what.equals("reset")) {
            load(q.get("data"));
            return "\"ok\"";
        }
        return new Gson().toJson(requests);
    }

    private static void load(String path) {
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(new File(path).toPath()), UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        sessions.clear();
        for (JsonElement u : data.getAsJsonArray("users")) {
            sessions.put(str(u.getAsJsonObject(), "sign"), u.getAsJsonObject().deepCopy());
        }
        applied.clear();
        polls.clear();
        requests.clear();
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s != null) {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (!kv.isEmpty()) {
                    m.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
                }
            }
        }
        return m;
    }

    /** Puts the text fields of a multipart body into p and returns the bytes of the "avatar" file. */
    private static byte[] multipart(String type, byte[] body, Map<String, String> p) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] file = null;
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = NAME.matcher(h < 0 ? "" : part.substring(0, h));
            if (m.find()) {
                String value = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                if (part.substring(0, h).contains("filename=")) {
                    if (m.group(1).equals("avatar")) {
                        file = value.getBytes(ISO_8859_1);
                    }
                } else {
                    p.put(m.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
                }
            }
        }
        return file;
    }

    // ---- API

    private static synchronized String api(String route, Map<String, String> p, byte[] file, boolean tls) {
        Map<String, String> logged = new LinkedHashMap<>(p);
        logged.put("path", route);
        logged.put("scheme", tls ? "https" : "http");
        requests.add(logged);
        JsonObject out = new JsonObject();
        try {
            JsonElement answer = expand(answer(route, p, file).deepCopy());
            out.addProperty("code", 0);
            out.addProperty("msg", "ok");
            out.add("data", answer);
        } catch (Fail f) {
            out.addProperty("code", 1);
            out.addProperty("msg", f.getMessage());
        }
        return out.toString();
    }

    private static JsonElement answer(String route, Map<String, String> p, byte[] file) {
        JsonObject user = sessions.get(p.getOrDefault("sign", ""));
        JsonObject r = new JsonObject();
        switch (route) {
            case "1/index/index": // 648; cid "" is the index tab
            case "1/pdd/list": { // 704, the pin tab
                int off = cursor(p);
                String cid = route.equals("1/pdd/list") ? "-1" : p.getOrDefault("cid", "").replace(".0", "");
                String g = p.getOrDefault("gender", "");
                JsonObject list = page(items(o -> !o.has("super") && (cid.isEmpty() ? !pin(o) : cid.equals(str(o, "cid")))
                        && (g.isEmpty() || !o.has("gender") || g.equals(str(o, "gender")))), p, off);
                if (cid.isEmpty() && off == 0) {
                    // the index tab's first page also carries banners, topic tags, active banners,
                    // the fx promotion and the pdd entry
                    data.getAsJsonObject("index").entrySet().forEach(e -> list.add(e.getKey(), e.getValue()));
                }
                return list;
            }
            case "1/index/list": // 649, normal search
            case "1/search/superSearchV2": { // 676, super search: also super items, plus nextPageUrl
                boolean sup = route.startsWith("1/search");
                int off = cursor(p);
                String q = p.containsKey("search") ? p.get("search") : p.getOrDefault("keyword", "");
                p.put("search", q);
                r = page(search(q, sup), p, off);
                if (sup && !r.get("isEnd").getAsBoolean()) {
                    r.addProperty("nextPageUrl", alimamaUrl(q, off + size()));
                }
                return r;
            }
            case "1/search/parseAlimamaContents": { // 685: contents = body of an alimama page (see alimamaPage)
                JsonObject page = JsonParser.parseString(p.get("contents")).getAsJsonObject();
                JsonArray items = new JsonArray();
                for (JsonElement id : page.getAsJsonArray("auctions")) {
                    items.add(coupon(item(id.getAsString(), false)));
                }
                r.add("items", items);
                r.addProperty("isEnd", !page.has("next"));
                String q = str(page, "q");
                r.addProperty("wp", page.has("next") ? page.get("next").getAsInt() + ";search=" + enc(q) : "");
                r.addProperty("nextPageUrl", page.has("next") ? alimamaUrl(q, page.get("next").getAsInt()) : "");
                return r;
            }
            case "1/search/getSuggest": { // 670: hot words and item titles containing the keyword
                String kw = p.getOrDefault("keyword", "");
                Set<String> words = new LinkedHashSet<>();
                data.getAsJsonArray("hotWords").forEach(w -> words.add(w.getAsString()));
                items(o -> !pin(o) && o.has("coverImage")).forEach(o -> words.add(str(o, "title")));
                JsonArray keyWords = new JsonArray();
                words.stream().filter(w -> !kw.isEmpty() && w.contains(kw)).limit(10).forEach(keyWords::add);
                r.add("keyWords", keyWords);
                return r;
            }
            case "1/index/getHot": { // 652
                JsonArray hot = new JsonArray();
                for (JsonElement w : data.getAsJsonArray("hotWords")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("title", w.getAsString());
                    o.addProperty("link", "xsj://search_result?key=" + enc(w.getAsString()));
                    hot.add(o);
                }
                r.add("hotWords", hot);
                return r;
            }
            case "1/index/getCategory": { // 650: the same tabs in Chinese and English
                JsonArray zh = new JsonArray(), en = new JsonArray();
                JsonArray cats = data.getAsJsonArray("categories");
                for (int i = 0; i < cats.size(); i++) {
                    zh.add(tag(cats.get(i).getAsJsonObject(), i, "name"));
                    en.add(tag(cats.get(i).getAsJsonObject(), i, "nameEn"));
                }
                r.add("categories", zh);
                r.add("categoriesEn", en);
                return r;
            }
            case "1/index/detailData": // 682
            case "1/index/getDetailV2": // 686
            case "1/pdd/detail": // 705
                return detail(item(p.get("itemId"), route.startsWith("1/pdd")));
            case "1/index/getShareInfo": // 668
            case "1/index/getShareInfoV2": // 687
                r.add("shareInfo", shareInfo(item(p.get("itemId"), false)));
                return r;
            case "1/index/getHighYj": { // 651
                JsonObject o = item(p.get("itemId"), false);
                r.addProperty("navigateURL", "/pages/detail/index?itemId=" + str(o, "itemId"));
                r.add("shareInfo", shareInfo(o));
                return r;
            }
            case "1/pdd/share": { // 707
                JsonObject o = item(p.get("itemId"), true);
                r.addProperty("title", str(o, "title"));
                r.addProperty("desc", "拼团价" + str(o, "ptPrice") + "元，单买价" + str(o, "singlePrice") + "元");
                r.addProperty("url", shortUrl(o));
                r.addProperty("image", str(o, "coverImage"));
                return r;
            }
            case "1/app/bindNew": // 666
                r.add("activeResp", code("code", p.getOrDefault("code", ""), "口令无效"));
                return r;
            case "1/app/getAppInfo": // 667, the bound code's app
                return code("appId", p.getOrDefault("appId", ""), "请先绑定口令");
            case "1/app/init": { // 654: init data + the bound code's app (appId) + the user (sign)
                r = data.getAsJsonObject("init").deepCopy();
                r.add("notice", data.get("notice"));
                for (JsonElement c : data.getAsJsonArray("codes")) {
                    if (str(c.getAsJsonObject(), "appId").equals(p.getOrDefault("appId", ""))) {
                        for (Map.Entry<String, JsonElement> e : c.getAsJsonObject().entrySet()) {
                            r.add(e.getKey(), e.getValue());
                        }
                        r.add("almmPid", c.getAsJsonObject().get("pid"));
                        r.addProperty("bindStatus", 1);
                    }
                }
                if (user != null) {
                    JsonObject info = user.getAsJsonObject("userInfo");
                    r.add("userInfo", info);
                    r.add("isAgent", info.get("showAgent"));
                    r.add("isShowFee", info.get("showFee"));
                    r.add("level", user.get("level"));
                    r.add("internTime", user.get("internTime"));
                    r.add("isLorridorUser", user.get("isLorridorUser"));
                }
                return r;
            }
            case "1/user/logout": // 659
                sessions.remove(p.getOrDefault("sign", ""));
                return r;
            case "1/user/changeAvatar": { // 663 / the https upload: the new avatar is served under /img/
                JsonObject info = login(user).getAsJsonObject("userInfo");
                if (file == null) {
                    throw new Fail("请选择图片");
                }
                String name = "avatar-" + (uploads.size() + 1) + ".png";
                uploads.put(name, file);
                info.addProperty("avatar", IMG + name);
                return info;
            }
            case "1/user/getAppQrcode": // 688
                r.add("url", data.get("qrcode"));
                return r;
            case "1/probation/apply": // 698
                login(user);
                if (p.getOrDefault("wechat", "").isEmpty()) {
                    throw new Fail("请输入微信号");
                }
                applied.put(p.get("sign"), p.get("wechat"));
                polls.put(p.get("sign"), 0);
                return r;
            case "1/probation/appResult": { // 702
                // Rule: 0 without an application; after an application the first poll answers 0
                // and every later poll 1 (approved), counted per sign.
                login(user);
                String sign = p.get("sign");
                r.addProperty("status", applied.containsKey(sign) && polls.merge(sign, 1, Integer::sum) >= 2 ? 1 : 0);
                return r;
            }
            case "1/distribute/agentRank": // 691: both rankings from the same list, by money
                r.add("dayRank", rank("day"));
                r.add("weekRank", rank("week"));
                return r;
            case "1/distribute/overView": // 708
                return login(user).get("overview");
            default:
                throw new Fail("接口不存在");
        }
    }

    private static JsonObject login(JsonObject user) {
        if (user == null) {
            throw new Fail("请先登录");
        }
        return user;
    }

    private static JsonObject code(String key, String value, String failure) {
        for (JsonElement c : data.getAsJsonArray("codes")) {
            if (!value.isEmpty() && str(c.getAsJsonObject(), key).equals(value)) {
                return c.getAsJsonObject();
            }
        }
        throw new Fail(failure);
    }

    private static JsonArray rank(String key) {
        List<JsonObject> list = new ArrayList<>();
        data.getAsJsonArray("ranking").forEach(e -> list.add(e.getAsJsonObject()));
        list.sort(Comparator.comparingDouble(o -> -num(o, key)));
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            JsonObject b = new JsonObject();
            b.add("account", o.get("account"));
            b.add("money", o.get(key));
            a.add(b);
        }
        return a;
    }

    private static JsonObject tag(JsonObject c, int order, String nameKey) {
        JsonObject t = new JsonObject();
        t.add("id", c.get("id"));
        t.addProperty("order", order);
        t.add("title", c.get("title"));
        t.add("name", c.get(nameKey));
        JsonArray list = new JsonArray();
        for (JsonElement m : c.getAsJsonArray("list")) {
            JsonObject menu = new JsonObject();
            menu.add("cid", m.getAsJsonObject().get("cid"));
            menu.add("image", m.getAsJsonObject().get("image"));
            menu.add("name", m.getAsJsonObject().get(nameKey));
            list.add(menu);
        }
        t.add("list", list);
        return t;
    }

    // ---- items, lists and the wp cursor

    private static boolean pin(JsonObject o) {
        return str(o, "cid").equals("-1");
    }

    private static List<JsonObject> items(java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        data.getAsJsonArray("items").forEach(e -> list.add(e.getAsJsonObject()));
        return list.stream().filter(filter).collect(Collectors.toList());
    }

    /** Coupon items whose title contains q; super search also finds the super-only items. */
    private static List<JsonObject> search(String q, boolean sup) {
        return items(o -> !pin(o) && !o.has("type") && (sup || !o.has("super")) && str(o, "title").toLowerCase().contains(q.toLowerCase()));
    }

    /** Item by id: pin items only for the pin APIs, the others for the rest. */
    private static JsonObject item(String id, boolean pin) {
        for (JsonObject o : items(o -> pin == pin(o) && !o.has("type"))) {
            if (str(o, "itemId").equals(id)) {
                return o;
            }
        }
        throw new Fail("商品不存在");
    }

    private static int size() {
        return data.get("pageSize").getAsInt();
    }

    /**
     * The wp cursor is "<next offset>" or "<next offset>;<form-encoded sort/search>", because a
     * load-more request sends only wp (and for 648 cid / gender). Applies the cursor's params to p
     * and returns the offset (0 without wp).
     */
    private static int cursor(Map<String, String> p) {
        String wp = p.getOrDefault("wp", "");
        if (wp.isEmpty()) {
            return 0;
        }
        int i = wp.indexOf(';');
        if (i >= 0) {
            form(wp.substring(i + 1)).forEach(p::putIfAbsent);
        }
        return Integer.parseInt(i < 0 ? wp : wp.substring(0, i));
    }

    /**
     * One page of the list in the order of p's sort: "2"/"3" price up/down, "1"/"5" coupon amount
     * down/up, "7" newest first, "8" month sales down, anything else ("6") the data order.
     */
    private static JsonObject page(List<JsonObject> list, Map<String, String> p, int off) {
        String sort = p.getOrDefault("sort", "6");
        Comparator<JsonObject> c = null;
        switch (sort) {
            case "2": c = Comparator.comparingDouble(o -> num(o, "price")); break;
            case "3": c = Comparator.comparingDouble(o -> -num(o, "price")); break;
            case "1": c = Comparator.comparingDouble(o -> -num(o, "amount")); break;
            case "5": c = Comparator.comparingDouble(o -> num(o, "amount")); break;
            case "7": c = Comparator.comparingDouble(o -> -num(o, "publishTime")); break;
            case "8": c = Comparator.comparingDouble(o -> -num(o, "monthSales")); break;
            default: break;
        }
        if (c != null) {
            list.sort(c);
        }
        int end = Math.min(list.size(), off + size());
        JsonArray items = new JsonArray();
        for (int i = off; i < end; i++) {
            items.add(coupon(list.get(i)));
        }
        Map<String, String> keep = new LinkedHashMap<>();
        if (c != null) {
            keep.put("sort", sort);
        }
        if (p.containsKey("search")) {
            keep.put("search", p.get("search"));
        }
        JsonObject r = new JsonObject();
        r.add("items", items);
        r.addProperty("isEnd", end >= list.size());
        r.addProperty("wp", end >= list.size() ? "" : end + (keep.isEmpty() ? "" : ";" + keep.entrySet().stream()
                .map(e -> e.getKey() + "=" + enc(e.getValue())).collect(Collectors.joining("&"))));
        return r;
    }

    /** A list entry (CouponItem): the data item plus id, activityId, tabs, score and surplus (total - used). */
    private static JsonObject coupon(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.add("id", o.get("itemId"));
        c.addProperty("price", "¥" + str(o, "price"));
        c.addProperty("activityId", "c" + str(o, "itemId"));
        c.add("tabs", new JsonArray());
        c.addProperty("score", score(o));
        c.addProperty("surplus", (int) (num(o, "total") - num(o, "used")));
        return c;
    }

    private static String score(JsonObject o) {
        return String.valueOf((int) (num(o, "fee") * 10));
    }

    private static String shortUrl(JsonObject o) {
        return "http://m.shopapp.example/s/" + str(o, "itemId");
    }

    private static String tkl(JsonObject o) {
        return "￥TK" + str(o, "itemId") + "￥";
    }

    private static JsonArray images(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o.get("coverImage"));
        a.addAll(o.getAsJsonArray("images"));
        return a;
    }

    private static String recommend(JsonObject o) {
        return o.has("priorityRecommend") ? str(o, "priorityRecommend") : str(o, "title");
    }

    /** ItemDetailResp of an item; for pin items the shop travels inside the item. */
    private static JsonObject detail(JsonObject o) {
        JsonObject i = new JsonObject();
        i.add("image", o.get("coverImage"));
        i.add("auctionImages", images(o));
        i.add("detailImages", o.get("images"));
        for (String k : new String[]{"title", "originPrice", "price", "ptPrice", "singlePrice", "monthSales", "fee", "amount"}) {
            if (o.has(k)) {
                i.add(k, o.get(k));
            }
        }
        i.addProperty("recommend", recommend(o));
        i.addProperty("shortUrl", shortUrl(o));
        i.addProperty("tkl", tkl(o));
        i.add("predict", o.get("fee"));
        i.addProperty("score", score(o));
        i.add("couponDate", data.get("couponDate"));
        i.add("tags", new JsonArray());
        JsonObject shop = data.getAsJsonObject("shops").getAsJsonObject(str(o, "shopId"));
        JsonObject r = new JsonObject();
        if (pin(o)) {
            i.addProperty("url", "goods.html?goods_id=" + str(o, "itemId"));
            i.add("shopInfo", shop);
        } else {
            r.add("shop", shop);
        }
        r.add("item", i);
        r.add("userList", data.get("userList"));
        r.addProperty("shortUrl", shortUrl(o));
        r.addProperty("priorityRecommend", recommend(o));
        r.addProperty("activityUrl", "http://m.shopapp.example/h5/coupon?itemId=" + str(o, "itemId") + "&activityId=c" + str(o, "itemId"));
        return r;
    }

    /** ShareInfo of an item: tkl text, short url, title and images. */
    private static JsonObject shareInfo(JsonObject o) {
        JsonObject s = new JsonObject();
        s.add("title", o.get("title"));
        s.addProperty("tkl", tkl(o));
        s.addProperty("url", shortUrl(o));
        s.add("image", images(o));
        s.add("shareImg", o.get("coverImage"));
        s.addProperty("des", recommend(o));
        s.addProperty("content", str(o, "title") + "\n【原价】" + str(o, "originPrice") + "元\n【券后价】" + str(o, "price")
                + "元\n复制这条信息" + tkl(o) + "，打开手机淘宝即可领券购买");
        s.add("predict", o.get("fee"));
        s.addProperty("channel", 0);
        return s;
    }

    private static String alimamaUrl(String q, int start) {
        return "http://www.search-help.example/alimama/search?q=" + enc(q) + "&s=" + start;
    }

    /** The "alimama" page that nextPageUrl points at: the super-search item ids from offset s. */
    private static synchronized String alimamaPage(String q, int s) {
        List<JsonObject> found = search(q, true);
        JsonObject page = new JsonObject();
        page.addProperty("q", q);
        JsonArray ids = new JsonArray();
        found.stream().skip(s).limit(size()).forEach(o -> ids.add(o.get("itemId")));
        page.add("auctions", ids);
        if (s + size() < found.size()) {
            page.addProperty("next", s + size());
        }
        return page.toString();
    }

    // ---- helpers

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static double num(JsonObject o, String k) {
        return o.has(k) && !str(o, k).isEmpty() ? o.get(k).getAsDouble() : 0;
    }

    /** Turns every "img:<name>" string into the image host URL of <name>.png. */
    private static JsonElement expand(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(x -> x.setValue(expand(x.getValue())));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, expand(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("img:")) {
            return new JsonPrimitive(IMG + e.getAsString().substring(4) + ".png");
        }
        return e;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, UTF_8);
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, UTF_8);
    }
}
