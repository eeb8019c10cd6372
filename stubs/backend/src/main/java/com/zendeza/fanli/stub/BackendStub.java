// Stand-in for the app's backend server, and for WeChat's sign-in server (/sns/...): answers every path the app calls from data.json, keeping what writes send in memory.
package com.zendeza.fanli.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class BackendStub {
    interface Route { JsonObject run(Req r); }

    static final class Req {
        String path, base;
        boolean post;
        Map<String, String> p = new HashMap<>();
        JsonObject user;

        String s(String... keys) {
            for (String k : keys) {
                String v = p.get(k);
                if (v != null && !v.isEmpty()) return v;
            }
            return "";
        }

        int i(String k, int def) {
            try { return Integer.parseInt(s(k).trim()); } catch (NumberFormatException e) { return def; }
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Set<String> WEB = Set.of("/page", "/index/help", "/index/team/rebate_money");

    private final HttpServer server;
    private JsonObject db;
    private JsonObject cfg;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** WeChat sign-in: users by the code WeChat issued, then by their access token */
    private final Map<String, JsonObject> wxCodes = new HashMap<>(), wxTokens = new HashMap<>();
    private final Set<String> down = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 5000;

    public static BackendStub start(int port) throws IOException {
        return new BackendStub(port);
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in: " + stub.baseUrl());
    }

    private BackendStub(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        reset();
        register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { server.stop(0); }

    /** Back to the data file's state: what earlier writes stored is forgotten (each test class starts here). */
    public synchronized void reset() throws IOException {
        db = loadData();
        cfg = db.getAsJsonObject("config");
        long now = Instant.now().getEpochSecond();
        for (String t : List.of("users", "notices", "orders", "comments", "charges")) {
            for (JsonObject o : rows(t)) o.addProperty("addtime", now - o.get("days_ago").getAsLong() * 86400 - 60);
        }
        tokens.clear();
        smsCodes.clear();
        wxCodes.clear();
        wxTokens.clear();
        down.clear();
        for (JsonObject u : rows("users")) tokens.put(str(u, "token"), str(u, "id"));
    }

    /** The operator takes one path down (HTTP 503, plain text) until the next reset. */
    public synchronized void takeDown(String path) { down.add(path.toLowerCase()); }

    private synchronized boolean isDown(String lowerPath) { return down.contains(lowerPath); }

    /** The operator changes a setting of the config, e.g. ("ifshow", "0"), until the next reset. */
    public synchronized void config(String key, String value) { cfg.addProperty(key, value); }

    /** The operator deletes rows of the data, e.g. ("ads", "pos", "220") withdraws the splash ad. */
    public synchronized void remove(String table, String key, String value) {
        rows(table).stream().filter(o -> str(o, key).equals(value)).forEach(o -> t(table).remove(o));
    }

    /** The operator adds a row made now to the data, e.g. ("notices", "title", "公告", "content", "..."). */
    public synchronized void add(String table, Object... kv) { t(table).add(merge(obj(kv), obj("addtime", now()))); }

    /** The code that /send issued to the phone last, or null. */
    public synchronized String lastSmsCode(String phone) { return smsCodes.get(phone); }

    /** WeChat's part of a sign-in: a new WeChat user with this nickname agrees; returns the code WeChat hands the app. */
    public synchronized String wxCode(String nickname) {
        String n = id(), code = token();
        wxCodes.put(code, obj("openid", "o" + token(), "unionid", "u" + token(), "nickname", nickname, "headimgurl", "{base}/static/wx" + n + ".png"));
        return code;
    }

    /** Decides the shop application of the user with this phone, as the operator's review would. */
    public synchronized void reviewShop(String phone, boolean approve, String reason) {
        JsonObject u = find("users", "phone", phone);
        u.addProperty("is_shop", approve ? "2" : "3");
        u.addProperty("refuse", approve ? "" : reason);
        JsonObject app = rows("shopApps").stream().filter(a -> str(a, "user_id").equals(str(u, "id"))).reduce((a, b) -> b).orElse(null);
        if (approve && app != null) {
            JsonObject s = app.deepCopy();
            s.addProperty("shop_id", "s" + (++seq));
            s.addProperty("owner_id", str(u, "id"));
            t("stores").add(s);
        }
    }

    private static JsonObject loadData() throws IOException {
        String file = System.getProperty("backend.data");
        Path p = Path.of(file != null ? file : "data.json");
        if (Files.exists(p)) return new JsonParser().parse(Files.readString(p)).getAsJsonObject();
        try (InputStream in = BackendStub.class.getResourceAsStream("/data.json")) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Req r = new Req();
            r.post = "POST".equalsIgnoreCase(ex.getRequestMethod());
            r.base = "http://" + ex.getRequestHeaders().getFirst("Host");
            r.path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8).replaceAll("/+$", "");
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), r.p);
            else parseForm(new String(body, StandardCharsets.UTF_8), r.p);
            String lower = r.path.toLowerCase();
            if (isDown(lower)) {
                out = "Service Unavailable".getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
                status = 503;
            } else if (lower.matches(".*\\.(png|jpe?g|gif|webp|mp4)$") || lower.startsWith("/upload/")) {
                out = image(lower);
                type = "image/png";
            } else {
                Route route = null;
                String[] seg = r.path.split("/");
                for (int n = seg.length; n > 1 && route == null; n--) {
                    route = routes.get(String.join("/", List.of(seg).subList(0, n)).toLowerCase());
                    if (route != null) {
                        for (int k = n; k + 1 < seg.length; k += 2) r.p.put(seg[k], seg[k + 1]);
                    }
                }
                synchronized (this) {
                    String uid = tokens.get(r.s("token"));
                    r.user = uid == null ? null : find("users", "id", uid);
                    if (route != null) {
                        JsonObject env = route.run(r);
                        if (!env.has("code2")) {
                            env.add("code2", env.get("code"));
                            env.add("msg2", env.get("msg"));
                        }
                        out = GSON.toJson(env).replace("{base}", r.base).getBytes(StandardCharsets.UTF_8);
                    } else if (WEB.stream().anyMatch(lower::startsWith)) {
                        out = page(r).getBytes(StandardCharsets.UTF_8);
                        type = "text/html; charset=utf-8";
                    } else {
                        out = GSON.toJson(fail(404, "接口不存在: " + r.path)).getBytes(StandardCharsets.UTF_8);
                    }
                }
            }
        } catch (RuntimeException e) {
            out = GSON.toJson(fail(500, "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Form fields keep their text; a file part keeps its file name. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> p) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            String value = file.find() ? file.group(1) : part.substring(end + 4).replaceAll("\r\n$", "");
            p.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 120; x++) for (int y = 0; y < 120; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        return bytes.toByteArray();
    }

    private String page(Req r) {
        String title = Map.of("faq", "常见问题", "about", "关于我们", "del", "关于我们", "rebate_money", "预估收益",
                "relation", "淘宝授权", "share", "邀请好友").getOrDefault(r.path.substring(r.path.lastIndexOf('/') + 1), "返利");
        String text = title;
        if (r.path.equals("/page/relation")) {
            JsonObject u = find("users", "id", r.s("id"));
            if (u != null) u.addProperty("relation_id", "R" + str(u, "id"));
            text = u == null ? "授权失败" : "授权成功";
        } else if (r.path.equals("/index/help/faq")) {
            text = rows("help").stream().map(h -> "<h4>" + str(h, "title") + "</h4><p>" + str(h, "content") + "</p>").collect(Collectors.joining());
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><div>" + text + "</div></body></html>";
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject ok(String msg, JsonElement result) {
        JsonObject o = obj("code", 200, "msg", msg);
        if (result != null) o.add("result", result);
        return o;
    }

    private static JsonObject ok(JsonElement result) { return ok("成功", result); }

    private static JsonObject fail(int code, String msg) { return obj("code", code, "msg", msg); }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof JsonElement) o.add((String) kv[k], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[k], (Number) v);
            else if (v != null) o.addProperty((String) kv[k], String.valueOf(v));
        }
        return o;
    }

    private static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static BigDecimal num(String s) {
        try { return new BigDecimal(s.trim()); } catch (RuntimeException e) { return BigDecimal.ZERO; }
    }

    private static String money(BigDecimal d) { return d.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    private static String time(long sec) { return FMT.format(LocalDateTime.ofInstant(Instant.ofEpochSecond(sec), ZONE)); }

    private static LocalDate day(JsonObject o) { return LocalDate.ofInstant(Instant.ofEpochSecond(o.get("addtime").getAsLong()), ZONE); }

    private static long now() { return Instant.now().getEpochSecond(); }

    private JsonArray t(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : t(table)) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject find(String table, String field, String value) {
        return value.isEmpty() ? null : rows(table).stream().filter(o -> str(o, field).equals(value)).findFirst().orElse(null);
    }

    /** Rows whose fields match the ids sent; a filter is "param" or "param:field", and "" or "0" sent means all. */
    private List<JsonObject> where(String table, Req r, String... filters) {
        Predicate<JsonObject> keep = o -> true;
        for (String f : filters) {
            String[] pf = f.split(":");
            String v = r.s(pf[0]);
            if (!v.isEmpty() && !v.equals("0")) keep = keep.and(o -> str(o, pf[pf.length - 1]).equals(v));
        }
        return rows(table).stream().filter(keep).collect(Collectors.toList());
    }

    private List<JsonObject> mine(String table, JsonObject u) {
        return rows(table).stream().filter(o -> str(o, "user_id").equals(str(u, "id"))).collect(Collectors.toList());
    }

    private JsonArray slice(Req r, List<JsonObject> l, int size, Function<JsonObject, JsonElement> render) {
        int page = Math.max(1, r.i("page", r.i("p", 1)));
        size = Math.max(1, r.i("size", r.i("pageSize", size)));
        JsonArray a = new JsonArray();
        for (int k = (page - 1) * size; k < Math.min(l.size(), page * size); k++) a.add(render.apply(l.get(k)));
        return a;
    }

    private JsonObject list(Req r, List<JsonObject> l, int size, Function<JsonObject, JsonElement> render) {
        JsonObject env = ok(slice(r, l, size, render));
        env.addProperty("page", String.valueOf(Math.max(1, r.i("page", r.i("p", 1))) + 1));
        env.addProperty("count", l.size());
        return env;
    }

    private JsonObject list(Req r, List<JsonObject> l) { return list(r, l, 10, o -> o); }

    private void on(String paths, Route route) {
        for (String p : paths.split(" ")) routes.put(p.toLowerCase(), route);
    }

    private static Route user(Route route) {
        return r -> r.user == null ? fail(401, "请先登录") : route.run(r);
    }

    private String id() { return String.valueOf(++seq); }

    private String token() { return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()); }

    // ---------------------------------------------------------------- renderers

    private JsonObject goods(JsonObject g, JsonObject u) {
        JsonObject o = g.deepCopy();
        String id = str(g, "num_iid"), pic = "{base}/static/goods" + id + ".png";
        BigDecimal price = num(str(g, "price")), coupon = num(str(g, "coupon_money"));
        JsonArray small = new JsonArray();
        small.add(pic);
        small.add("{base}/static/goods" + id + "b.png");
        JsonArray buyers = new JsonArray();
        for (JsonObject ord : rows("orders")) {
            if (str(ord, "num_iid").equals(id)) buyers.add(obj("nickname", str(find("users", "id", str(ord, "user_id")), "nickname")));
        }
        boolean loved = u != null && mine("favorites", u).stream().anyMatch(f -> str(f, "num_iid").equals(id));
        return merge(o, obj("item_id", id, "pict_url", pic, "white_image", pic, "coupon_price", money(price.subtract(coupon)),
                "zk_final_price", str(g, "price"), "volume", str(g, "month_sales"), "commission", str(g, "fanli_money"),
                "coupon_amount", "1000", "UpgradeName", levelName("2"), "love", loved ? "1" : "0", "small_images", small,
                "orderData", buyers, "coupon_click_url", "{base}/page/coupon?id=" + id,
                "dy_video_url", str(g, "video").isEmpty() ? null : "{base}/static/video" + id + ".mp4",
                "video_url", str(g, "video").isEmpty() ? null : "{base}/static/video" + id + ".mp4"));
    }

    private static JsonObject merge(JsonObject to, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) to.add(e.getKey(), e.getValue());
        return to;
    }

    private JsonObject ad(JsonObject a) {
        JsonObject o = merge(obj("content", "", "url", "#", "type", "0"), a.deepCopy());
        String img = "/static/ad" + Math.abs(str(a, "slide_name").hashCode()) + ".png";
        return merge(o, obj("pic_image", img, "banner", "{base}" + img, "id", str(a, "pos")));
    }

    private JsonArray ads(String pos) {
        JsonArray a = new JsonArray();
        rows("ads").stream().filter(o -> str(o, "pos").equals(pos)).forEach(o -> a.add(ad(o)));
        return a;
    }

    private JsonObject adList(String pos) {
        if (ads(pos).size() == 0) return fail(400, "暂无广告");
        JsonObject env = ok(ads(pos));
        env.add("data", ads(pos));
        return env;
    }

    private String levelName(String level) { return str(find("levels", "level_id", level), "level_name"); }

    private String avatar(JsonObject u) {
        return str(u, "avatar").isEmpty() ? "{base}/static/avatar" + str(u, "id") + ".png" : str(u, "avatar");
    }

    private JsonObject account(JsonObject u) {
        return obj("id", str(u, "id"), "token", str(u, "token"), "level", str(u, "level"), "phone", str(u, "phone"),
                "ali_account", str(u, "ali_account"), "name", str(u, "name"), "nick_name", str(u, "nickname"),
                "nickname", str(u, "nickname"), "avatar", avatar(u), "invitation", str(u, "invitation"));
    }

    private JsonObject userInfo(JsonObject u) {
        boolean signed = str(u, "signin_day").equals(LocalDate.now(ZONE).toString());
        return merge(account(u), obj("able_score", str(u, "able_score"), "mobile", str(u, "phone"), "wx_me_url", "{base}/page/share?code=" + str(u, "invitation"),
                "relation_id", str(u, "relation_id"), "gold_money", str(u, "money"), "gold", str(u, "gold"), "money", str(u, "money"),
                "grade_name", levelName(str(u, "level")), "weixin_user", str(u, "weixin_user"), "signin", signed ? 1 : 0,
                "is_shop", str(u, "is_shop"), "slide", ads("slide")));
    }

    private List<JsonObject> direct(JsonObject u) {
        return rows("users").stream().filter(o -> str(o, "pid").equals(str(u, "id"))).collect(Collectors.toList());
    }

    private List<JsonObject> team(JsonObject u) {
        List<JsonObject> all = new ArrayList<>(direct(u));
        for (JsonObject d : direct(u)) all.addAll(direct(d));
        return all;
    }

    private JsonObject member(JsonObject m) {
        String phone = str(m, "phone");
        return obj("id", str(m, "id"), "nickname", str(m, "nickname"), "avatar", avatar(m), "level", str(m, "level"),
                "grade_name", levelName(str(m, "level")), "mobile", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone,
                "invitation", str(m, "invitation"), "addtime", time(m.get("addtime").getAsLong()));
    }

    private JsonObject record(JsonObject o) {
        JsonObject c = o.deepCopy();
        if (o.has("addtime")) c.addProperty("addtime", time(o.get("addtime").getAsLong()));
        JsonObject g = find("goods", "num_iid", str(o, "num_iid"));
        if (g != null) c = merge(goods(g, null), c);
        return c;
    }

    private JsonObject store(JsonObject s, Req r) {
        JsonObject o = merge(s.deepCopy(), obj("id", str(s, "shop_id"), "shop_name", str(s, "name"), "pic_image", "{base}/static/shop" + str(s, "shop_id") + ".png"));
        if (!r.s("latitude").isEmpty()) {
            double dx = (num(str(s, "longitude")).doubleValue() - num(r.s("longitude")).doubleValue()) * 111 * Math.cos(Math.toRadians(num(r.s("latitude")).doubleValue()));
            double dy = (num(str(s, "latitude")).doubleValue() - num(r.s("latitude")).doubleValue()) * 111;
            o.addProperty("distance", money(BigDecimal.valueOf(Math.hypot(dx, dy))));
        }
        return o;
    }

    private JsonObject wares(JsonObject w) {
        JsonArray rot = new JsonArray(), det = new JsonArray();
        rot.add("{base}/static/wares" + str(w, "wares_id") + ".png");
        det.add("{base}/static/wares" + str(w, "wares_id") + "d.png");
        return merge(w.deepCopy(), obj("pic_image", "{base}/static/wares" + str(w, "wares_id") + ".png", "rotation_images", rot, "details_images", det));
    }

    private JsonObject payOrder(JsonObject u, String kind, BigDecimal amount, String payType, String owner) {
        String sn = "P" + id();
        t("payorders").add(obj("order_sn", sn, "user_id", str(u, "id"), "kind", kind, "money", money(amount), "paytype", payType,
                "owner_id", owner, "status", "0", "title", kind, "addtime", now()));
        return ok("下单成功", obj("order_sn", sn, "sign", "order_sn=" + sn + "&total_amount=" + money(amount) + "&status=unpaid",
                "appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", sn, "timestamp", String.valueOf(now()),
                "noncestr", Long.toHexString(random.nextLong()), "package", "Sign=WXPay"));
    }

    private BigDecimal incomeSum(List<JsonObject> orders, Predicate<JsonObject> when, String type) {
        return orders.stream().filter(when).filter(o -> type == null || str(o, "type").equals(type))
                .map(o -> num(str(o, "money"))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private JsonObject income(JsonObject u) {
        List<JsonObject> own = mine("orders", u);
        Set<String> ids = team(u).stream().map(m -> str(m, "id")).collect(Collectors.toSet());
        List<JsonObject> teamOrders = rows("orders").stream().filter(o -> ids.contains(str(o, "user_id"))).collect(Collectors.toList());
        LocalDate today = LocalDate.now(ZONE);
        Map<String, Predicate<JsonObject>> periods = new LinkedHashMap<>();
        periods.put("today", o -> day(o).equals(today));
        periods.put("yesterday", o -> day(o).equals(today.minusDays(1)));
        periods.put("cur", o -> YearMonth.from(day(o)).equals(YearMonth.from(today)));
        periods.put("last", o -> YearMonth.from(day(o)).equals(YearMonth.from(today).minusMonths(1)));
        String[][] plats = {{"tb", "1"}, {"pdd", "2"}, {"jd", "3"}};
        JsonObject res = obj("gold", str(u, "gold"), "money", str(u, "gold"));
        periods.forEach((p, when) -> {
            res.addProperty(p + "_gold_money", money(incomeSum(own, when, null).add(incomeSum(teamOrders, when, null))));
            for (String[] pl : plats) {
                res.addProperty(p + "_" + pl[0] + "_my_money", money(incomeSum(own, when, pl[1])));
                res.addProperty(p + "_" + pl[0] + "_team_money", money(incomeSum(teamOrders, when, pl[1])));
                res.addProperty("point_" + p + "_" + pl[0], String.valueOf(own.stream().filter(when).filter(o -> str(o, "type").equals(pl[1])).count()));
                res.addProperty("point_team_" + p + "_" + pl[0], String.valueOf(teamOrders.stream().filter(when).filter(o -> str(o, "type").equals(pl[1])).count()));
            }
        });
        return res;
    }

    private JsonObject withdraw(Req r, JsonObject u, String type) {
        BigDecimal amount = num(r.s("money", "price", "amount"));
        // 储蓄罐提现 draws on the score that 我的 shows as 储蓄罐
        String pot = type.equals("4") ? "able_score" : "money";
        BigDecimal balance = num(str(u, pot));
        if (amount.signum() <= 0) return fail(400, "请输入正确的提现金额");
        if (amount.compareTo(num(str(cfg, "minimum"))) < 0) return fail(400, "提现金额不能低于" + str(cfg, "minimum") + "元");
        if (amount.compareTo(balance) > 0) return fail(400, "余额不足");
        if (!r.s("ali_account").isEmpty()) {
            u.addProperty("ali_account", r.s("ali_account"));
            u.addProperty("name", r.s("name", "ali_name"));
        }
        u.addProperty(pot, money(balance.subtract(amount)));
        t("withdrawals").add(obj("id", id(), "user_id", str(u, "id"), "type", type, "money", money(amount), "title", "提现",
                "status", "审核中", "ali_account", str(u, "ali_account"), "addtime", now()));
        return ok("提现申请已提交", obj("money", str(u, pot)));
    }

    private JsonObject newUser(String phone, String pass, String inviter, String nickname, String avatar) {
        String uid = id();
        JsonObject u = obj("id", uid, "phone", phone, "pass", pass, "token", "", "nickname", nickname.isEmpty() ? "用户" + phone.substring(phone.length() - 4) : nickname,
                "avatar", avatar, "level", "1", "invitation", "AB" + uid, "pid", inviter, "money", "0.00", "gold", "0.00", "able_score", "0",
                "relation_id", "", "ali_account", "", "name", "", "weixin_user", "", "is_shop", "0", "addtime", now());
        t("users").add(u);
        return u;
    }

    private JsonObject login(JsonObject u) {
        String tok = token();
        u.addProperty("token", tok);
        tokens.put(tok, str(u, "id"));
        return ok("登录成功", account(u));
    }

    private JsonObject checkCode(Req r, String phone) {
        String code = r.s("code", "captcha", "yzm", "sms_code", "verify");
        if (phone.isEmpty()) return fail(400, "请输入手机号");
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) return fail(400, "验证码错误");
        smsCodes.remove(phone);
        return null;
    }

    private JsonObject slot(JsonObject s) {
        long start = LocalDate.now(ZONE).plusDays(s.get("day").getAsInt()).atTime(s.get("hour").getAsInt(), 0).atZone(ZONE).toEpochSecond();
        return obj("keyVal", str(s, "keyVal"), "timeStamp", String.valueOf(start), "time", String.format("%02d:00", s.get("hour").getAsInt()),
                "title", String.format("%02d:00", s.get("hour").getAsInt()), "type", String.valueOf(s.get("day").getAsInt() + 2),
                "info", start <= now() ? "抢购中" : "即将开始");
    }

    private JsonObject slotGoods(JsonObject sg) {
        JsonObject g = goods(find("goods", "num_iid", str(sg, "num_iid")), null);
        return obj("itemId", str(g, "num_iid"), "outIcon", str(g, "pict_url"), "name", str(g, "title"), "sellerName", str(g, "title").substring(0, 2) + "旗舰店",
                "sellNum", str(g, "month_sales"), "discountPrice", str(g, "coupon_price"), "price", str(g, "price"), "couponAmount", str(g, "coupon_money"),
                "couponStartDate", time(now()), "user_type", str(g, "user_type"), "mineCommision", str(g, "fanli_money"),
                "tmall", str(g, "user_type").equals("1") ? "1" : "0", "timeId", str(sg, "timeId"));
    }

    private JsonObject treasure(JsonObject t, JsonObject mineRow) {
        long end = now() + t.get("days").getAsLong() * 86400;
        boolean full = str(t, "peoples_now").equals(str(t, "peoples_all"));
        JsonArray avatars = new JsonArray();
        rows("treasureMine").stream().filter(m -> str(m, "id").equals(str(t, "id")))
                .forEach(m -> avatars.add(avatar(find("users", "id", str(m, "user_id")))));
        JsonObject o = merge(t.deepCopy(), obj("pict_url", "{base}/static/treasure" + str(t, "id") + ".png", "start_time", time(end - 7 * 86400),
                "end_time", time(end), "status", end < now() ? "2" : full ? "1" : "0", "avatar", avatars));
        if (mineRow != null) merge(o, mineRow.deepCopy());
        return o;
    }

    private JsonObject version(Req r) {
        int latest = cfg.get("version_code").getAsInt();
        boolean update = r.i("versions", latest) < latest;
        JsonObject o = update ? fail(201, "发现新版本") : ok("已是最新版本", null);
        return merge(o, obj("Code", 0, "Msg", "", "UpdateStatus", update ? 1 : 0, "VersionCode", latest, "VersionName", str(cfg, "version_name"),
                "ModifyContent", update ? "修复已知问题" : "", "DownloadUrl", "{base}/static/app.apk", "ApkSize", 0, "ApkMd5", "",
                "result", obj("versions", latest, "version_name", str(cfg, "version_name"), "update", update ? "1" : "0")));
    }

    private JsonObject share(Req r) {
        return ok(obj("url", "{base}/page/share?code=" + str(r.user, "invitation") + (r.s("num_iid").isEmpty() ? "" : "&num_iid=" + r.s("num_iid")),
                "invitation", str(r.user, "invitation"), "pic_image", "{base}/static/poster.png"));
    }

    // ---------------------------------------------------------------- routes

    private void register() {
        // start-up, ads, update
        on("/addons/taobaoke/index/getpic", r -> r.s("id").equals("213")
                ? list(r, sortedNotices(), 10, this::record) : adList(r.s("id")));
        on("/addons/taobaoke/index/ifshow", r -> str(cfg, "ifshow").equals("1") ? ok(null) : fail(400, "不显示"));
        on("/index/System/control /index/System/check_version /index/System/version", this::version);
        on("/index/System/domain", r -> ok(obj("url", r.base)));
        on("/index/Index/banner", r -> adList("banner"));
        on("/index/index/generallyss", r -> adList("menu"));
        on("/index/index/generally", r -> adList("tile"));
        on("/index/index/point_page", r -> adList("point"));
        on("/index/Store/banner /index/Store/banner2", r -> adList("shop"));
        on("/index/exemption/banner", r -> adList("exemption"));
        on("/index/Treasure/banner", r -> adList("treasure"));
        on("/addons/taobaoke/user/scrollmessage", r -> ok(db.get("messages")));
        on("/addons/taobaoke/user/show", r -> {
            JsonArray a = new JsonArray();
            sortedNotices().forEach(n -> a.add(obj("slide_name", str(n, "title"), "content", str(n, "content"), "url", "#", "type", "0")));
            return ok(a);
        });
        on("/index/Index/accept_string", r -> ok(obj("value", str(cfg, "accept"))));

        // seckill
        on("/index/rushBuy/time", r -> {
            JsonArray a = new JsonArray();
            rows("slots").forEach(s -> a.add(slot(s)));
            JsonObject env = ok(a);
            env.add("data", a);
            return env;
        });
        on("/index/rushBuy/index", r -> {
            JsonArray a = new JsonArray();
            rows("slots").stream().filter(s -> s.get("day").getAsInt() == 0).forEach(s -> {
                JsonArray g = new JsonArray();
                rows("slotGoods").stream().filter(x -> str(x, "timeId").equals(str(s, "keyVal"))).forEach(x -> g.add(slotGoods(x)));
                a.add(merge(slot(s), obj("data", g)));
            });
            return ok(a);
        });
        on("/index/rushBuy/Goodslist", r -> {
            JsonObject env = list(r, where("slotGoods", r, "timeId"), 20, this::slotGoods);
            env.add("data", env.get("result"));
            return env;
        });

        // goods lists
        Route goodsList = r -> {
            // leixing 2 numbers the platforms 1 淘宝, 2 拼多多, 3 自营 (none in data.json), 4 京东
            if (r.s("leixing").equals("2")) r.p.put("goods_type", Map.of("2", "3", "3", "自营").getOrDefault(r.s("goods_type"), r.s("goods_type")));
            List<JsonObject> l = where("goods", r, "goods_type", "cate_id", "brandId:brand_id");
            String kw = r.s("keyword", "q", "para", "keywords");
            if (!kw.isEmpty()) l.removeIf(g -> !str(g, "title").contains(kw));
            boolean trill = r.path.toLowerCase().contains("trill");
            if (trill) l.removeIf(g -> str(g, "video").isEmpty());
            Map<String, Comparator<JsonObject>> sorts = Map.of(
                    "2", Comparator.comparing((JsonObject g) -> num(str(g, "month_sales"))).reversed(),
                    "3", Comparator.comparing((JsonObject g) -> num(str(g, "month_sales"))),
                    "4", Comparator.comparing((JsonObject g) -> num(str(g, "price"))),
                    "5", Comparator.comparing((JsonObject g) -> num(str(g, "price"))).reversed(),
                    "6", Comparator.comparing((JsonObject g) -> num(str(g, "fanli_money"))).reversed(),
                    "7", Comparator.comparing((JsonObject g) -> num(str(g, "fanli_money"))));
            Comparator<JsonObject> c = sorts.get(r.s("sort"));
            if (c == null && r.s("sale_type").equals("1")) c = sorts.get("2");
            if (c == null && r.s("sale_type").matches("[23]")) {
                // 今日爆款 / 昨日爆款: by that day's orders
                LocalDate d = LocalDate.now(ZONE).minusDays(r.i("sale_type", 2) - 2);
                c = Comparator.comparing((JsonObject g) -> rows("orders").stream().filter(o -> str(o, "num_iid").equals(str(g, "num_iid")) && day(o).equals(d)).count()).reversed();
            }
            if (c != null) l.sort(c);
            // the video list reads goods_type "0" 淘宝 / "1" 天猫, as user_type numbers them
            JsonObject env = list(r, l, 10, g -> trill ? merge(goods(g, r.user), obj("goods_type", str(g, "user_type"))) : goods(g, r.user));
            env.add("data", env.get("result"));
            return env;
        };
        on("/index/Spendmoney/home_share_goods_sb /index/SpendMoney/hdkcategoods /index/spendmoney/trill /index/SpendMoney/translate "
                + "/index/SpendMoney/goods_menu_list", goodsList);
        on("/index/SpendMoney/category /index/brand/category /index/index/get_taokouling_zifu", r -> {
            JsonArray a = new JsonArray();
            rows("categories").forEach(c -> a.add(merge(c.deepCopy(), obj("name", str(c, "category_name")))));
            return ok(a);
        });
        on("/index/brand/lists", r -> list(r, where("brands", r, "brandcat"), 10, b -> {
            JsonArray items = new JsonArray();
            rows("goods").stream().filter(g -> str(g, "brand_id").equals(str(b, "brand_id"))).limit(3).forEach(g -> items.add(goods(g, r.user)));
            return merge(b.deepCopy(), obj("brand_logo", "{base}/static/brand" + str(b, "brand_id") + ".png", "item", items));
        }));
        on("/index/subject/lists", r -> list(r, rows("subjects"), 10,
                s -> merge(s.deepCopy(), obj("app_image", "{base}/static/subject" + str(s, "id") + ".png"))));
        on("/index/brand/brandList", r -> {
            JsonObject b = find("brands", "brand_id", r.s("brandId"));
            if (b == null) return fail(400, "品牌不存在");
            JsonArray items = slice(r, where("goods", r, "brandId:brand_id"), 10, g -> goods(g, r.user));
            return ok(merge(b.deepCopy(), obj("items", items, "brand_logo", "{base}/static/brand" + r.s("brandId") + ".png",
                    "inside_logo", "{base}/static/brandin" + r.s("brandId") + ".png")));
        });
        on("/index/Index/talentArticle", r -> {
            JsonObject a = find("articles", "id", r.s("id"));
            if (a == null) return fail(400, "文章不存在");
            JsonArray items = new JsonArray();
            a.getAsJsonArray("items").forEach(i -> items.add(goods(find("goods", "num_iid", i.getAsString()), r.user)));
            return ok(merge(a.deepCopy(), obj("head_img", "{base}/static/talent" + r.s("id") + ".png", "items", items)));
        });

        // goods detail, links, favourites
        on("/index/SpendMoney/goodsdetails /index/SpendMoney/shop_goods", r -> {
            JsonObject g = find("goods", "num_iid", r.s("num_iid", "goods_sign"));
            boolean web = r.path.toLowerCase().endsWith("shop_goods");
            if (web && r.user == null) return fail(401, "登录后查看返利");
            if (g == null) return fail(400, web ? "该商品暂无优惠" : "商品不存在");
            JsonObject o = goods(g, r.user);
            JsonArray pics = o.getAsJsonArray("small_images");
            String shopName = Map.of("1", "淘宝", "2", "天猫", "3", "拼多多", "4", "京东").get(str(g, "goods_type")) + "好店";
            return ok(merge(o, obj("pict_url", pics, "have_coupon", num(str(g, "coupon_money")).signum() > 0 ? 1 : 0, "reserve_price", str(g, "price"),
                    "tkRate", "10", "if_video", str(g, "video").isEmpty() ? 0 : 1, "goods_sign", str(g, "num_iid"),
                    "short_links", "{base}/page/coupon?id=" + str(g, "num_iid"), "coupon_link", "{base}/page/coupon?id=" + str(g, "num_iid"),
                    "shop", obj("pict_url", "{base}/static/shop" + str(g, "goods_type") + ".png", "seller_nick", shopName, "shop_title", shopName,
                            "shop_type", str(g, "user_type").equals("1") ? "B" : "C", "shop_url", "{base}/page/shop", "user_id", "9" + str(g, "goods_type"), "type", str(g, "goods_type")))));
        });
        on("/index/coupon/reduce", user(r -> ok("领取成功", obj("money", r.s("money")))));
        on("/index/Team/shareapp /index/Team/share_app_url /index/Team/share_url /index/Treasure/share_url", this::share);
        on("/index/Team/share_bill_new /index/Team/share_friend", user(this::share));
        on("/index/Team/share_num", r -> {
            JsonObject g = find("goods", "num_iid", r.s("id"));
            if (g == null) return fail(400, "商品不存在");
            g.addProperty("share_num", num(str(g, "share_num")).intValue() + 1);
            return ok(obj("share_num", str(g, "share_num")));
        });
        on("/index/Taobao/relation_id", user(r -> ok(obj("relation_id", str(r.user, "relation_id")))));
        on("/index/Taobao/relation", r -> find("users", "id", r.s("id")) == null ? fail(400, "请先登录")
                : ok(obj("url", "{base}/page/relation?id=" + r.s("id"))));
        on("/index/Taobao/zhuanlian", r -> r.s("relation_id").isEmpty() ? fail(400, "请先授权淘宝") : find("goods", "num_iid", r.s("num_iid")) == null
                ? fail(400, "商品不存在") : ok(obj("tkl", "￥" + Integer.toString(Math.abs((r.s("num_iid") + r.s("relation_id")).hashCode()), 36) + "￥")));
        on("/index/Pinduoduoapp/pdd_zhuanlian", r -> ok(obj("url", "https://mobile.yangkeduo.com/goods.html?goods_id=" + r.s("num_iid"))));
        on("/index/my/collect_goods", user(r -> {
            String id = r.s("num_iid");
            if (id.isEmpty()) return fail(400, "商品不存在");
            JsonObject had = mine("favorites", r.user).stream().filter(f -> str(f, "num_iid").equals(id)).findFirst().orElse(null);
            if (had != null) {
                t("favorites").remove(had);
                return fail(400, "已取消收藏");
            }
            JsonObject g = find("goods", "num_iid", id);
            t("favorites").add(merge(obj("user_id", str(r.user, "id"), "num_iid", id, "title", r.s("title"), "pict_url", r.s("pict_url"),
                    "coupon_price", r.s("coupon_price"), "goods_type", r.s("goods_type"), "addtime", now()), g == null ? new JsonObject() : goods(g, null)));
            return ok("收藏成功", null);
        }));
        on("/index/my/delete_collect_goods", user(r -> {
            mine("favorites", r.user).forEach(t("favorites")::remove);
            return ok("已清空收藏", null);
        }));
        on("/index/my/collect_goods_log", user(r -> list(r, mine("favorites", r.user), 10, this::record)));

        // circles
        on("/index/index/selectedItem", r -> ok(obj("author", merge(cfg.getAsJsonObject("author").deepCopy(), obj("share_avatar", "{base}/static/author.png")),
                "result", slice(r, rows("circle"), 10, c -> circle(c, r)))));
        on("/index/Index/key_share", r -> {
            JsonArray tabs = new JsonArray(), clicks = new JsonArray();
            cfg.getAsJsonArray("materials_tabs").forEach(s -> tabs.add(obj("share_title", s.getAsString())));
            for (JsonObject a : rows("articles")) {
                JsonObject o = merge(a.deepCopy(), obj("head_img", "{base}/static/talent" + str(a, "id") + ".png",
                        "image", "{base}/static/article" + str(a, "id") + ".png", "itemnum", String.valueOf(a.getAsJsonArray("items").size())));
                o.remove("items");
                o.addProperty("article", str(a, "article").replaceAll("&lt;.*?&gt;", ""));
                clicks.add(o);
            }
            return ok(merge(obj("share_avatar", "{base}/static/author.png", "source_material", tabs, "data1", obj("clickdata", clicks),
                    "data", slice(r, where("materials", r, "plateform"), 10, m -> circle(m, r))), cfg.getAsJsonObject("author").deepCopy()));
        });

        // user, my tab
        Route info = user(r -> ok(userInfo(r.user)));
        on("/index/My/show /index/My/user_info", info);
        on("/index/Main/signin", user(r -> {
            String today = LocalDate.now(ZONE).toString();
            if (str(r.user, "signin_day").equals(today)) return fail(400, "今天已经签到过了");
            r.user.addProperty("signin_day", today);
            r.user.addProperty("able_score", String.valueOf(num(str(r.user, "able_score")).intValue() + cfg.get("sign_score").getAsInt()));
            return ok("签到成功，积分+" + cfg.get("sign_score").getAsInt(), obj("able_score", str(r.user, "able_score")));
        }));
        on("/index/main/return_money", user(r -> ok(obj("money", str(r.user, "money")))));
        on("/index/main/sigle_kefu", r -> {
            JsonObject k = find("kefu", "type", r.s("type"));
            k = k == null ? rows("kefu").get(0) : k;
            return ok(obj("weixin_user", str(k, "weixin_user"), "weixin_erweima", "{base}/static/kefu" + str(k, "type") + ".png"));
        });
        on("/index/Store/user_shop", user(r -> ok(obj("is_shop", str(r.user, "is_shop"), "level", str(r.user, "level")))));
        on("/index/My/saveHeadPic", user(r -> {
            String file = r.p.entrySet().stream().filter(e -> e.getValue().matches("(?i).+\\.(png|jpe?g|gif|webp)")).map(Map.Entry::getValue).findFirst().orElse("");
            if (file.isEmpty()) return fail(400, "请选择图片");
            r.user.addProperty("avatar", "{base}/upload/" + id() + "_" + file.replaceAll("[^\\w.]", "_"));
            return ok("修改成功", userInfo(r.user));
        }));
        on("/index/My/deluser", user(r -> {
            t("users").remove(r.user);
            tokens.values().removeIf(str(r.user, "id")::equals);
            return ok("账号已注销", null);
        }));
        on("/index/help/my_help", r -> ok(db.get("help")));
        on("/index/Order/save_order_all", user(r -> {
            r.user.addProperty("orderall", r.s("orderall"));
            return ok("保存成功", null);
        }));

        // team, income, rank
        on("/index/Team/my_team_list_new", user(r -> {
            LocalDate today = LocalDate.now(ZONE);
            List<JsonObject> all = team(r.user), dir = direct(r.user);
            JsonObject up = find("users", "id", str(r.user, "pid"));
            return ok(obj("p_1_info", up == null ? null : member(up), "all_num", String.valueOf(all.size()),
                    "director_num", String.valueOf(dir.stream().filter(m -> num(str(m, "level")).intValue() >= 2).count()),
                    "today_num", String.valueOf(all.stream().filter(m -> day(m).equals(today)).count()),
                    "yesterday_num", String.valueOf(all.stream().filter(m -> day(m).equals(today.minusDays(1))).count()),
                    "directly_num", String.valueOf(dir.size()), "underling_num", String.valueOf(all.size() - dir.size())));
        }));
        on("/index/team/TeamMembers", user(r -> {
            // type is the TeamActivity count the list belongs to
            List<JsonObject> dir = direct(r.user), all = team(r.user);
            LocalDate today = LocalDate.now(ZONE);
            List<JsonObject> l = switch (r.s("type")) {
                case "directly_num" -> dir;
                case "underling_num" -> all.subList(dir.size(), all.size());
                case "director_num" -> dir.stream().filter(m -> num(str(m, "level")).intValue() >= 2).collect(Collectors.toList());
                case "today_num" -> all.stream().filter(m -> day(m).equals(today)).collect(Collectors.toList());
                case "yesterday_num" -> all.stream().filter(m -> day(m).equals(today.minusDays(1))).collect(Collectors.toList());
                default -> all;
            };
            return list(r, l, 10, this::member);
        }));
        on("/addons/taobaoke/alluse/get_one_user_statistics", user(r -> {
            JsonObject m = find("users", "id", r.s("user_id"));
            if (m == null) return fail(400, "用户不存在");
            return ok(merge(member(m), obj("team_num", String.valueOf(team(m).size()), "order_num", String.valueOf(mine("orders", m).size()), "gold", str(m, "gold"),
                    "money", money(incomeSum(mine("orders", m), o -> true, null)))));
        }));
        on("/index/Team/rank", user(r -> {
            JsonArray data = new JsonArray();
            rows("users").stream().sorted(Comparator.comparing((JsonObject u) -> num(str(u, "gold"))).reversed())
                    .forEach(u -> data.add(obj("avatar", avatar(u), "money", str(u, "gold"), "nickname", str(u, "nickname"), "level_name", levelName(str(u, "level")))));
            return ok(obj("time", time(now()), "data", data, "self", obj("avatar", avatar(r.user), "level_name", levelName(str(r.user, "level")),
                    "nickname", str(r.user, "nickname"), "money", str(r.user, "gold"))));
        }));
        on("/index/main/income_detail /index/main/income", user(r -> ok(income(r.user))));
        on("/index/main/pot_detail", user(r -> {
            // detail_type 2 储蓄罐 (the score 我的 shows): charges in, type-4 withdrawals out; else 佣金池: orders in, other withdrawals out
            boolean piggy = r.s("detail_type").equals("2");
            List<JsonObject> outs = mine("withdrawals", r.user).stream().filter(w -> piggy == str(w, "type").equals("4")).collect(Collectors.toList());
            List<JsonObject> ins = piggy ? mine("charges", r.user) : mine("orders", r.user);
            List<JsonObject> firsts = rows("orders").stream().filter(o -> direct(r.user).stream().anyMatch(m -> str(m, "id").equals(str(o, "user_id")))).collect(Collectors.toList());
            String balance = str(r.user, piggy ? "able_score" : "money");
            List<JsonObject> l = r.s("type").equals("3") ? outs : r.s("type").equals("4") ? firsts : ins;
            return ok(obj("usable_money", balance, "usable_withdraw_money", balance, "income_money", money(incomeSum(ins, o -> true, null)),
                    "withdraw_all_money", money(incomeSum(outs, o -> true, null)), "free_money", money(incomeSum(firsts, o -> true, null)), "data", slice(r, l, 10, this::record)));
        }));
        on("/index/main/withdraw", user(r -> {
            boolean enough = num(str(r.user, "money")).compareTo(num(str(cfg, "minimum"))) >= 0;
            return ok(obj("gold", str(r.user, "money"), "able_score", str(r.user, "able_score"), "ali_account", str(r.user, "ali_account"), "name", str(r.user, "name"), "minimum", str(cfg, "minimum"),
                    "tixian_shouxufei", "0", "tixian_content", "满" + str(cfg, "minimum") + "元可提现", "phone", str(r.user, "phone"),
                    "is_ali", str(r.user, "ali_account").isEmpty() ? "0" : "1", "is_gold_money", enough ? "1" : "0", "is_not_gold_money", enough ? "0" : "1",
                    "is_tixian", "1", "content", "提现1-3个工作日到账"));
        }));
        on("/index/main/tixian", user(r -> withdraw(r, r.user, r.s("type").isEmpty() ? "1" : r.s("type"))));
        on("/index/Store/forward", user(r -> withdraw(r, r.user, "2")));
        on("/api/index/tixian_list", user(r -> list(r, where("withdrawals", r, "type").stream().filter(w -> str(w, "user_id").equals(str(r.user, "id")))
                .collect(Collectors.toList()), 10, this::record)));
        on("/index/main/tixian_log", user(r -> list(r, mine("withdrawals", r.user), 10, this::record)));
        on("/index/main/charge_income_log", user(r -> {
            String type = r.s("type").isEmpty() ? "1" : r.s("type");
            return list(r, mine("charges", r.user).stream().filter(c -> str(c, "type").equals(type)).collect(Collectors.toList()), 10, this::record);
        }));
        on("/index/Order/my_order /index/Order/xx_order", user(r -> list(r, where("orders", r, "type").stream()
                .filter(o -> str(o, "user_id").equals(str(r.user, "id"))).collect(Collectors.toList()), 10,
                o -> merge(record(o), obj("order_sn", str(o, "order_id"), "status", "已付款", "fanli_money", str(o, "money"))))));

        // grades
        on("/index/Level/level_list", user(r -> {
            JsonArray levels = new JsonArray();
            rows("levels").forEach(l -> levels.add(merge(l.deepCopy(), obj("level_image", "{base}/static/level" + str(l, "level_id") + ".png"))));
            return ok(obj("background_img", "{base}/static/grade_bg.png", "money", str(r.user, "gold"), "one_fans", String.valueOf(direct(r.user).size()),
                    "fans", String.valueOf(team(r.user).size()), "level", str(r.user, "level"), "level_msg", levels));
        }));
        on("/index/Level/up_user_level", user(r -> {
            JsonObject l = find("levels", "level_id", r.s("level"));
            if (l == null) return fail(400, "等级不存在");
            if (num(r.s("level")).compareTo(num(str(r.user, "level"))) <= 0) return fail(400, "您已是该等级");
            // any one target met is enough, as GradeFragment and GradeDialog offer it
            boolean met = direct(r.user).size() >= num(str(l, "have_one_people")).intValue() || team(r.user).size() >= num(str(l, "have_people")).intValue()
                    || num(str(r.user, "gold")).compareTo(num(str(l, "up_money"))) >= 0;
            switch (r.s("type")) {
                case "3": return met ? ok("已达到升级条件", null) : fail(401, "未达到升级条件");
                case "1":
                    if (!met) return fail(400, "未达到升级条件");
                    r.user.addProperty("level", r.s("level"));
                    return ok("升级成功", obj("level", r.s("level")));
                case "2": return payOrder(r.user, "level", num(str(l, "up_money")), r.s("paytype"), "");
                default: return fail(400, "参数错误");
            }
        }));
        on("/index/Store/order", user(r -> r.post ? payOrder(r.user, "level", num(str(find("levels", "level_id", r.s("level_id", "level")), "up_money")), r.s("paytype"), "")
                : list(r, rows("payorders").stream().filter(o -> str(o, "owner_id").equals(str(r.user, "id"))).collect(Collectors.toList()), 10, this::record)));
        on("/index/Agent/up_door", user(r -> {
            if (mine("agentApps", r.user).stream().anyMatch(a -> str(a, "status").equals("审核中"))) return fail(400, "已提交申请，请等待审核");
            t("agentApps").add(obj("id", id(), "user_id", str(r.user, "id"), "title", "代理申请", "status", "审核中", "addtime", now()));
            return ok("申请已提交", null);
        }));
        on("/index/Agent/up_log", user(r -> list(r, mine("agentApps", r.user), 10, this::record)));
        on("/index/Agent/go_pay", user(r -> payOrder(r.user, "agent", num(str(find("levels", "level_id", r.s("id")), "up_money")), r.s("paytype"), "")));

        // recharge and pay
        on("/index/coupon/pay", user(r -> {
            if (!r.post) return list(r, rows("plans"), 10, o -> o);
            JsonObject plan = find("plans", "id", r.s("planId"));
            return plan == null ? fail(400, "请选择充值套餐") : payOrder(r.user, "plan:" + r.s("planId"), num(str(plan, "money")), r.s("type"), "");
        }));
        on("/index/Pay/yj_pay /index/Pay/wxpayandroid", user(r -> {
            JsonObject w = find("storeGoods", "wares_id", r.s("good_id", "wares_id", "id"));
            if (w == null) return payOrder(r.user, "recharge", num(r.s("money")), r.s("paytype", "type"), "");
            JsonObject s = find("stores", "shop_id", str(w, "shop_id"));
            return payOrder(r.user, "store:" + str(w, "wares_id"), num(str(w, "discount")).multiply(BigDecimal.valueOf(Math.max(1, r.i("num", 1)))),
                    r.s("paytype", "type"), str(s, "owner_id"));
        }));
        on("/index/coupon/recharge", user(r -> {
            if (r.s("cardNo").isEmpty() || r.s("cardPass").isEmpty()) return fail(400, "请输入卡号和密码");
            JsonObject card = find("cards", "cardNo", r.s("cardNo"));
            if (card == null || !str(card, "cardPass").equals(r.s("cardPass"))) return fail(400, "卡号或密码错误");
            if (card.get("used").getAsBoolean()) return fail(400, "该卡已被使用");
            card.addProperty("used", true);
            BigDecimal m = num(str(card, "money"));
            r.user.addProperty("money", money(num(str(r.user, "money")).add(m)));
            t("charges").add(obj("id", id(), "user_id", str(r.user, "id"), "type", "1", "title", "充值卡充值", "money", money(m), "addtime", now()));
            JsonObject up = find("users", "id", str(r.user, "pid"));
            if (up != null) t("charges").add(obj("id", id(), "user_id", str(up, "id"), "type", "2", "title", str(r.user, "nickname") + "充值",
                    "money", money(m.divide(BigDecimal.TEN)), "addtime", now()));
            return ok("充值成功", obj("money", str(r.user, "money")));
        }));

        // login, register, invite codes
        on("/index/login/send", r -> {
            String phone = r.s("phone", "mobile");
            if (!phone.matches("1\\d{10}")) return fail(400, "请输入正确的手机号");
            smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
            return ok("验证码已发送", null);
        });
        on("/index/login/login /index/login/fei", r -> {
            JsonObject u = find("users", "phone", r.s("phone", "mobile"));
            if (u == null || r.s("pass", "password").isEmpty() || !str(u, "pass").equals(r.s("pass", "password"))) return fail(400, "账号或密码错误");
            return login(u);
        });
        on("/index/login/register", r -> {
            String phone = r.s("phone", "mobile");
            JsonObject bad = checkCode(r, phone);
            if (bad != null) return bad;
            if (find("users", "phone", phone) != null) return fail(400, "该手机号已注册");
            if (r.s("pass", "password").isEmpty()) return fail(400, "请输入密码");
            JsonObject inviter = find("users", "invitation", r.s("id", "invite_code", "invitation", "yqm"));
            return login(newUser(phone, r.s("pass", "password"), inviter == null ? "" : str(inviter, "id"), "", ""));
        });
        on("/index/login/setpass", r -> {
            String phone = r.s("phone", "mobile");
            JsonObject u = find("users", "phone", phone);
            if (u == null) return fail(400, "该手机号未注册");
            JsonObject bad = checkCode(r, phone);
            if (bad != null) return bad;
            if (r.s("pass", "password").isEmpty()) return fail(400, "请输入新密码");
            u.addProperty("pass", r.s("pass", "password"));
            return ok("密码修改成功", null);
        });
        on("/index/login/getinvition /index/login/invite_info", r -> {
            JsonObject u = find("users", "invitation", r.s("id", "invite_code"));
            return u == null ? fail(400, "邀请码不存在") : ok(obj("id", str(u, "id"), "avatar", avatar(u), "nick_name", str(u, "nickname"), "nickname", str(u, "nickname")));
        });
        on("/index/login/reg_invite", r -> {
            String phone = r.s("phone", "mobile");
            JsonObject u = find("users", "phone", phone);
            JsonObject inviter = find("users", "invitation", r.s("id", "invite_code"));
            if (u == null && inviter == null) return fail(400, "邀请码不存在");
            JsonObject bad = checkCode(r, phone);
            if (bad != null) return bad;
            if (u == null) u = newUser(phone, "", str(inviter, "id"), r.s("weixin_name"), r.s("weixin_avatar"));
            if (!r.s("weixin_name").isEmpty()) u.addProperty("weixin_user", r.s("weixin_name"));
            return login(u);
        });
        // WeChat's sign-in server (base: the app's fanli.wx setting): an issued code once, then the user by token and openid
        on("/sns/oauth2/access_token", r -> {
            // A code here lasts until it is used or the stub is reset, and appid, secret and
            // grant_type are ignored, whereas WeChat requires those parameters and lets an unused
            // code lapse after five minutes.
            JsonObject u = wxCodes.remove(r.s("code"));
            if (u == null) return obj("errcode", 40029, "errmsg", "invalid code");
            String tok = token();
            wxTokens.put(tok, u);
            // The token never lapses here despite expires_in, and no refresh_token is returned,
            // whereas WeChat ends the token after that period and issues a refresh token.
            return obj("access_token", tok, "expires_in", 7200, "openid", str(u, "openid"), "unionid", str(u, "unionid"), "scope", "snsapi_userinfo");
        });
        on("/sns/userinfo", r -> {
            JsonObject u = wxTokens.get(r.s("access_token"));
            // Only the fields stored by wxCode come back, without the sex, province, city, country
            // and privilege fields that WeChat's userinfo also returns.
            return u == null || !str(u, "openid").equals(r.s("openid")) ? obj("errcode", 40001, "errmsg", "invalid credential") : u.deepCopy();
        });
        on("/index/login/bind_invite", r -> {
            JsonObject u = find("users", "invitation", r.s("invite_code", "id"));
            if (u == null) return fail(400, "邀请码不存在");
            t("devices").add(obj("device_number", r.s("device_number"), "platform", r.s("platform"), "invite_code", r.s("invite_code", "id")));
            return ok("绑定成功", obj("nick_name", str(u, "nickname")));
        });

        // stores
        on("/index/Store/cate /index/Store/store_cate", r -> {
            if (!r.post) return ok(db.get("storeCates"));
            if (r.user == null) return fail(401, "请先登录");
            if (str(r.user, "is_shop").equals("2")) return fail(400, "您已开通店铺");
            if (str(r.user, "is_shop").equals("1")) return fail(400, "申请审核中，请耐心等待");
            if (r.s("name", "shop_name").isEmpty()) return fail(400, "请填写店铺名称");
            t("shopApps").add(obj("user_id", str(r.user, "id"), "name", r.s("name", "shop_name"), "cate_id", r.s("cate_id"), "address", r.s("address"),
                    "mobile", r.s("phone", "mobile"), "longitude", r.s("longitude"), "latitude", r.s("latitude"), "score", "5.0", "rebate", "0.05", "addtime", now()));
            r.user.addProperty("is_shop", "1");
            return ok("提交成功，等待审核", null);
        });
        on("/index/Store/refuse", user(r -> ok(obj("refuse", str(r.user, "refuse"), "is_shop", str(r.user, "is_shop")))));
        on("/index/Store/store_list", r -> list(r, where("stores", r, "cate_id"), 10, s -> store(s, r)));
        on("/index/Shop/index", r -> ok(obj("info", slice(r, where("stores", r, "cate_id", "type:cate_id"), 10, s -> store(s, r)))));
        on("/index/Store/my_store_list", user(r -> list(r, rows("stores").stream().filter(s -> str(s, "owner_id").equals(str(r.user, "id")))
                .collect(Collectors.toList()), 10, s -> store(s, r))));
        on("/index/Store/store_detail /index/Store/my_store_detail", r -> {
            JsonObject s = r.path.toLowerCase().endsWith("my_store_detail")
                    ? (r.user == null ? null : find("stores", "owner_id", str(r.user, "id"))) : find("stores", "shop_id", r.s("shop_id"));
            if (s == null) return fail(400, "店铺不存在");
            JsonArray goods = new JsonArray();
            rows("storeGoods").stream().filter(w -> str(w, "shop_id").equals(str(s, "shop_id"))).forEach(w -> goods.add(wares(w)));
            return ok(merge(store(s, r), obj("goods", goods, "comment_num", String.valueOf(rows("comments").stream().filter(c -> str(c, "shop_id").equals(str(s, "shop_id"))).count()))));
        });
        on("/index/Store/goods_detail", r -> {
            JsonObject w = find("storeGoods", "wares_id", r.s("good_id", "id"));
            return w == null ? fail(400, "商品不存在") : ok(wares(w));
        });
        on("/index/Store/ear_detail /index/Store/money_list", user(r -> {
            List<JsonObject> l = rows("payorders").stream().filter(o -> str(o, "owner_id").equals(str(r.user, "id"))).collect(Collectors.toList());
            if (r.path.toLowerCase().endsWith("money_list")) return list(r, l, 10, this::record);
            return ok(obj("money", money(l.stream().map(o -> num(str(o, "money"))).reduce(BigDecimal.ZERO, BigDecimal::add)), "order_num", String.valueOf(l.size())));
        }));
        on("/api/index/shop_Profit", user(r -> list(r, rows("payorders").stream().filter(o -> str(o, "owner_id").equals(str(r.user, "id")))
                .collect(Collectors.toList()), 10, this::record)));
        on("/index/Store/get_fanli", r -> {
            JsonObject s = find("stores", "shop_id", r.s("shop_id"));
            return s == null ? fail(400, "店铺不存在") : ok(obj("fanli", money(num(r.s("money")).multiply(num(str(s, "rebate"))))));
        });
        on("/index/Store/comment_list /index/Store/comments", r -> list(r, where("comments", r, "shop_id"), 10, c -> {
            JsonObject u = find("users", "id", str(c, "user_id"));
            return obj("avatar", avatar(u), "name", str(u, "nickname"), "date", time(c.get("addtime").getAsLong()), "content", str(c, "content"), "score", str(c, "score"));
        }));
        on("/index/Store/save_comment", user(r -> {
            if (find("stores", "shop_id", r.s("shop_id")) == null) return fail(400, "店铺不存在");
            if (r.s("content").isEmpty()) return fail(400, "请填写评价内容");
            t("comments").add(obj("shop_id", r.s("shop_id"), "user_id", str(r.user, "id"), "content", r.s("content"),
                    "score", String.valueOf(Math.min(5, Math.max(1, r.i("score", 5)))), "addtime", now()));
            return ok("评价成功", null);
        }));
        on("/index/cable/indexx", user(r -> ok(obj("url", "{base}/page/kuaidian?uid=" + str(r.user, "id"), "seq", "KD" + str(r.user, "id")))));

        // addresses
        on("/index/My/getAddress", user(r -> list(r, mine("addresses", r.user), 10, o -> o)));
        on("/index/My/getAddressDetail", user(r -> {
            JsonObject a = myAddress(r);
            return a == null ? fail(400, "地址不存在") : ok(a);
        }));
        on("/index/My/addAddress /index/My/updateAddress", user(r -> {
            boolean add = r.path.toLowerCase().endsWith("addaddress");
            JsonObject a = add ? obj("address_id", id(), "user_id", str(r.user, "id")) : myAddress(r);
            if (a == null) return fail(400, "地址不存在");
            Map<String, String> fields = new HashMap<>(r.p);
            fields.keySet().removeAll(Set.of("token", "page", "address_id", "id", "user_id", "type"));
            fields.values().removeIf(String::isEmpty);
            if (add && fields.isEmpty()) return fail(400, "请填写收货地址");
            if ("1".equals(fields.get("is_default"))) mine("addresses", r.user).forEach(o -> o.addProperty("is_default", "0"));
            fields.forEach(a::addProperty);
            a.addProperty("id", str(a, "address_id"));
            if (add) t("addresses").add(a);
            return ok(add ? "添加成功" : "修改成功", obj("address_id", str(a, "address_id")));
        }));
        on("/index/My/deleteAddress", user(r -> {
            JsonObject a = myAddress(r);
            if (a == null) return fail(400, "地址不存在");
            t("addresses").remove(a);
            return ok("删除成功", null);
        }));
        on("/index/City/sheng /index/City/shi /index/City/qu", r -> ok(new JsonArray()));

        // 0-yuan buy
        on("/index/exemption/index", r -> list(r, where("free", r, "type"), 10, f -> merge(record(f), f.deepCopy())));
        on("/index/exemption/go_prev_buy /index/exemption/go_buy", user(r -> {
            JsonObject f = find("free", "id", r.s("onebuy_id"));
            if (f == null) return fail(400, "活动不存在");
            if (mine("freeMine", r.user).stream().anyMatch(m -> str(m, "onebuy_id").equals(r.s("onebuy_id")))) return fail(400, "您已参与过该活动");
            if (r.path.toLowerCase().endsWith("go_prev_buy")) return ok(obj("url", "{base}/page/coupon?id=" + str(f, "num_iid")));
            t("freeMine").add(obj("id", id(), "user_id", str(r.user, "id"), "onebuy_id", str(f, "id"), "num_iid", str(f, "num_iid"), "status", "0",
                    "return_money", str(f, "return_money"), "addtime", now()));
            return ok("参与成功，请下单后绑定订单号", null);
        }));
        on("/index/exemption/my_return", user(r -> list(r, mine("freeMine", r.user).stream()
                .filter(m -> r.s("type").isEmpty() || str(m, "status").equals(r.s("type"))).collect(Collectors.toList()), 10, this::record)));
        on("/index/exemption/bind_order", user(r -> {
            JsonObject m = mine("freeMine", r.user).stream().filter(x -> str(x, "id").equals(r.s("id"))).findFirst().orElse(null);
            if (m == null) return fail(400, "记录不存在");
            if (r.s("order_sn").isEmpty()) return fail(400, "请输入订单号");
            m.addProperty("order_sn", r.s("order_sn"));
            m.addProperty("status", "1");
            return ok("绑定成功", null);
        }));

        // treasure
        on("/index/Treasure/goods", r -> list(r, where("treasure", r, "type"), 10, t -> treasure(t, null)));
        on("/index/Treasure/MyGetTreasure", user(r -> list(r, mine("treasureMine", r.user), 10, m -> treasure(find("treasure", "id", str(m, "id")), m))));
        on("/index/Treasure/goods_detail", r -> {
            JsonObject t = find("treasure", "id", r.s("id"));
            return t == null ? fail(400, "商品不存在") : ok(treasure(t, null));
        });
        on("/index/Treasure/goods_exchange", user(r -> {
            JsonObject t = find("treasure", "id", r.s("id"));
            if (t == null) return fail(400, "商品不存在");
            JsonObject view = treasure(t, null);
            if (!str(view, "status").equals("0")) return fail(400, "本期已结束");
            int score = num(str(r.user, "able_score")).intValue(), cost = num(str(t, "trea_coupon")).intValue();
            if (score < cost) return fail(400, "积分不足");
            r.user.addProperty("able_score", String.valueOf(score - cost));
            t.addProperty("peoples_now", String.valueOf(num(str(t, "peoples_now")).intValue() + 1));
            t("treasureMine").add(obj("id", str(t, "id"), "user_id", str(r.user, "id"), "ex_code", "EX" + id(), "state", "", "nick_name", str(r.user, "nickname")));
            return ok("兑换成功", null);
        }));
        on("/index/Treasure/order", user(r -> {
            JsonObject m = mine("treasureMine", r.user).stream().filter(x -> str(x, "id").equals(r.s("id"))).findFirst().orElse(null);
            if (m == null) return fail(400, "记录不存在");
            if (find("addresses", "address_id", r.s("address_id")) == null) return fail(400, "请选择收货地址");
            m.addProperty("state", "已领取");
            m.addProperty("address_id", r.s("address_id"));
            return ok("领取成功", null);
        }));
        on("/index/Treasure/show_msg", user(r -> ok(obj("num", String.valueOf(mine("treasureMine", r.user).size())))));
        on("/index/Treasure/show_result", r -> {
            JsonArray a = new JsonArray();
            rows("treasureMine").forEach(m -> a.add(obj("nick_name", str(m, "nick_name"), "title", str(find("treasure", "id", str(m, "id")), "title"))));
            return ok(a);
        });
        on("/index/Treasure/getconAdress", user(r -> {
            List<JsonObject> l = mine("addresses", r.user);
            return l.isEmpty() ? fail(400, "请先添加收货地址")
                    : ok(l.stream().filter(a -> str(a, "is_default").equals("1")).findFirst().orElse(l.get(0)));
        }));
    }

    private List<JsonObject> sortedNotices() {
        List<JsonObject> l = rows("notices");
        l.sort(Comparator.comparing((JsonObject n) -> n.get("addtime").getAsLong()).reversed());
        return l;
    }

    private JsonObject myAddress(Req r) {
        String id = r.s("address_id", "id");
        return mine("addresses", r.user).stream().filter(a -> str(a, "address_id").equals(id)).findFirst().orElse(null);
    }

    private JsonObject circle(JsonObject c, Req r) {
        JsonObject g = goods(find("goods", "num_iid", str(c, "item_id")), r.user);
        JsonArray imgs = new JsonArray();
        for (int k = 0; k < c.get("images").getAsInt(); k++) imgs.add("{base}/static/circle" + str(c, "item_id") + "_" + k + ".png");
        return merge(merge(g, c.deepCopy()), obj("small_images", imgs, "sola_image", str(g, "pict_url"), "add_time", time(now() - 3600),
                "imgsrc", c.get("images").getAsInt() > 0 ? imgs.get(0).getAsString() : null));
    }
}
