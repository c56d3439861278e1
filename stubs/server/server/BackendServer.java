/*
 * Stand-in for the app's backend server (the real one cannot be reached here). A plain JDK HTTP server on a
 * loopback port answers every call of api/ApiService from state it keeps in memory, seeded at start from
 * stubs/server/seed.json (the data file beside the package). Run alone: java server.BackendServer <port|0> [seed.json]; tests start it in
 * the same JVM with BackendServer.start(0) and point the app's base-URL setting at baseUrl().
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

/**
 * Each request passes through handle: parse folds the query, a url-encoded or multipart form, or a
 * JSON body into one Req, whose g() prefers query and form fields to JSON ones. Stored uploads and
 * GET qr/ or static/ PNG paths get image bytes. Other calls go to route under the server's lock,
 * so only one request at a time changes the maps and lists that load seeded. route picks a handler
 * by path, and user, device, motorcade, statistics and msg calls first need a token present in
 * tokens. A null route result becomes a 404, and an exception a 500.
 */
public final class BackendServer {
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter TF = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final SecureRandom RND = new SecureRandom();

    private record Pt(long t, double lng, double lat) {}

    private static final class Req {
        String path, host, method;
        final Map<String, String> p = new HashMap<>();
        final List<Object[]> files = new ArrayList<>(); // {part name, file name, bytes}
        JsonObject body;

        String g(String k) {
            String v = p.get(k);
            if (v == null && body != null && body.has(k) && body.get(k).isJsonPrimitive()) v = body.get(k).getAsString();
            return v == null ? "" : v.trim();
        }
    }

    private final HttpServer http;
    private final JsonObject seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<>(), devices = new LinkedHashMap<>();
    private final Map<String, List<Pt>> points = new HashMap<>();
    private final List<List<Pt>> rides = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>(), pushIds = new HashMap<>(), sms = new HashMap<>(), lastSms = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> fleets = new ArrayList<>(), marks = new ArrayList<>(), records = new ArrayList<>(),
            userCoupons = new ArrayList<>(), coupons = new ArrayList<>(), messages = new ArrayList<>(),
            alarms = new ArrayList<>(), licenses = new ArrayList<>(), orders = new ArrayList<>(), shares = new ArrayList<>();
    private int nextId = 1000;
    private String host; // Host header of the request being answered

    // ------------------------------------------------------------------ start / stop

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : "stubs/server/seed.json");
        System.out.println("Backend stand-in listening on " + s.baseUrl());
    }

    public static BackendServer start(int port) throws IOException {
        return start(port, "stubs/server/seed.json");
    }

    public static BackendServer start(int port, String seedPath) throws IOException {
        return new BackendServer(port, seedPath);
    }

    private BackendServer(int port, String seedPath) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); }

    /** The last SMS code sent to this mobile (the server writes it to its log too). */
    public synchronized String smsCode(String mobile) { return lastSms.get(mobile); }

    /** The push registration id the server keeps for this token (from Token/ or user/ update). */
    public synchronized String pushId(String token) { return pushIds.get(token); }

    /** Marks a renewal order paid (only tests do this): the device's service end moves on and the coupon is used. */
    public synchronized boolean pay(String orderNo) {
        JsonObject o = find(orders, "orderNo", orderNo);
        if (o == null || o.get("paid").getAsBoolean()) return false;
        o.addProperty("paid", true);
        JsonObject d = devices.get(s(o, "upid")), c = find(seedList("charges"), "id", s(o, "renewId"));
        LocalDate end = LocalDate.parse(s(d, "endtime"));
        if (end.isBefore(LocalDate.now())) end = LocalDate.now();
        d.addProperty("endtime", end.plusYears(i(c, "renewYear")).plusMonths(i(c, "giftYear")).toString());
        JsonObject uc = find(userCoupons, "id", s(o, "couponId"));
        if (uc != null) uc.addProperty("used", "1");
        return true;
    }

    // ------------------------------------------------------------------ seed

    private void load() {
        LocalDate today = LocalDate.now();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("password", md5(s(u, "password")));
            users.put(s(u, "uid"), u);
            tokens.put(s(u, "token"), s(u, "uid"));
        }
        for (JsonElement e : seed.getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("starttime", today.plusDays(i(d, "startDays")).toString());
            d.addProperty("endtime", today.plusDays(i(d, "endDays")).toString());
            devices.put(s(d, "upid"), d);
        }
        for (JsonElement e : seed.getAsJsonArray("rides")) {
            JsonObject r = e.getAsJsonObject();
            long t0 = sec(today.plusDays(i(r, "day")).atTime(LocalTime.parse(s(r, "start"))));
            List<Pt> ride = new ArrayList<>();
            JsonArray path = r.getAsJsonArray("path");
            for (int k = 0; k < path.size(); k++) {
                JsonArray ll = path.get(k).getAsJsonArray();
                ride.add(new Pt(t0 + (long) k * i(r, "step"), ll.get(0).getAsDouble(), ll.get(1).getAsDouble()));
            }
            rides.add(ride);
            points.computeIfAbsent(s(r, "imei"), k -> new ArrayList<>()).addAll(ride);
        }
        points.values().forEach(l -> l.sort(Comparator.comparingLong(Pt::t)));
        for (JsonElement e : seed.getAsJsonArray("alarms")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("alarm_time", fmt(today.plusDays(i(a, "alarm_time")).atTime(12, 0)));
            a.addProperty("read", false);
            alarms.add(a);
        }
        for (JsonElement e : seed.getAsJsonArray("fleets")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            f.addProperty("created", fmt(today.plusDays(i(f, "created")).atTime(10, 0)));
            fleets.add(f);
        }
        for (JsonElement e : seed.getAsJsonArray("pointRecords")) {
            JsonObject r = e.getAsJsonObject();
            addRecord(s(r, "uid"), s(r, "code"), i(r, "integral"), remarkOf(s(r, "code")), today.plusDays(i(r, "day")).atTime(9, 0));
        }
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("startDate", fmt(today.minusDays(30).atStartOfDay()));
            c.addProperty("endDate", fmt(today.plusDays(i(c, "endDate")).atTime(23, 59, 59)));
            coupons.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("userCoupons")) {
            JsonObject uc = e.getAsJsonObject().deepCopy();
            LocalDateTime at = today.plusDays(i(uc, "day")).atTime(9, 0);
            uc.addProperty("received", fmt(at));
            uc.addProperty("expireDate", fmt(at.plusDays(i(find(coupons, "id", s(uc, "couponId")), "validDays"))));
            userCoupons.add(uc);
        }
        for (JsonElement e : seed.getAsJsonArray("licenses")) licenses.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("marks")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            List<Pt> ride = rides.get(i(m, "ride"));
            JsonObject d = deviceByImei(s(m, "imei"));
            m.addProperty("deviceNo", s(m, "imei"));
            m.addProperty("upid", s(d, "upid"));
            m.addProperty("startTime", fmt(ldt(ride.get(0).t())));
            m.addProperty("endTime", fmt(ldt(ride.get(ride.size() - 1).t())));
            m.addProperty("createdDate", fmt(ldt(ride.get(ride.size() - 1).t() + 600)));
            m.addProperty("updatedDate", s(m, "createdDate"));
            JsonArray vo = new JsonArray();
            for (JsonElement pe : m.getAsJsonArray("points")) {
                JsonObject po = pe.getAsJsonObject();
                Pt pt = ride.get(i(po, "index"));
                vo.add(markDetail(s(m, "id"), pt.lng(), pt.lat(), "", s(po, "content"), fmt(ldt(pt.t())), po.getAsJsonArray("img")));
            }
            m.remove("points");
            m.add("markDetailVoList", vo);
            marks.add(m);
        }
        for (JsonElement e : seed.getAsJsonArray("startPages")) files.put(s(e.getAsJsonObject(), "img"), png());
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = parse(ex);
            byte[] file;
            synchronized (this) {
                file = files.get(r.path);
            }
            if (file != null || (r.method.equals("GET") && r.path.matches("(qr|static)/.*\\.png"))) {
                out = file != null ? file : r.path.startsWith("qr/") ? qr(r.path.substring(3, r.path.length() - 4)) : png();
                type = "image/png";
            } else {
                JsonObject o;
                synchronized (this) {
                    o = route(r);
                }
                if (o == null) {
                    status = 404;
                    o = err(404, "no such call: " + r.path);
                }
                String json = GSON.toJson(o);
                out = json.getBytes(StandardCharsets.UTF_8);
                System.out.println("[server] " + r.method + " /" + r.path + " " + r.p.getOrDefault("action", "") + " -> " + json.substring(0, Math.min(160, json.length())));
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(err(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        r.host = ex.getRequestHeaders().getFirst("Host");
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/")) {
            multipart(body, ct.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        } else if (body.length > 0) {
            JsonElement j = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (j.isJsonObject()) r.body = j.getAsJsonObject();
        }
        return r;
    }

    private static void form(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] b, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(b, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(b, headEnd + 4, next - 2);
            String name = head.replaceFirst("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            String fileName = head.contains("filename=") ? head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
            if (fileName != null || name.equals("file") || name.equals("imgFile")) r.files.add(new Object[]{name, fileName, content});
            else r.p.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = from; i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ routing

    private JsonObject route(Req r) {
        host = r.host;
        String path = r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path;
        String a = r.g("action");
        switch (path) {
            case "Token": return token(r);
            case "tool": return system(r);
            case "shop": return "geturl".equals(a) ? ok("ok", seed.getAsJsonObject("shop")) : err(1, "未知操作");
            case "user": case "device": case "motorcade": case "statistics": case "msg":
                if (!tokens.containsKey(r.g("token"))) return err(501, "登录过时，请重新登录");
                JsonObject o = switch (path) {
                    case "user" -> user(a, r);
                    case "device" -> device(a, r);
                    case "motorcade" -> motorcade(a, r);
                    case "statistics" -> statistics(a, r);
                    default -> "checknew".equals(a) ? checknew(r) : null;
                };
                return o != null ? o : err(1, "未知操作: " + a);
            default: return rest(path, r);
        }
    }

    private JsonObject token(Req r) {
        if (r.g("appid").isEmpty()) return err(1, "缺少appid");
        String t = hex(16);
        tokens.put(t, "");
        pushIds.put(t, r.g("jpush_id"));
        JsonObject o = ok("ok", null);
        o.addProperty("token", t);
        return o;
    }

    private JsonObject system(Req r) {
        if (!md5("systemstr" + r.g("time")).equalsIgnoreCase(r.g("md5"))) return err(1, "签名错误");
        JsonObject v = seed.getAsJsonObject("version"), body = new JsonObject();
        boolean newer = compareVersion(s(v, "version"), r.g("version")) > 0;
        body.addProperty("update", newer ? "1" : "0");
        body.addProperty("version", s(v, "version"));
        body.addProperty("url", abs(s(v, "url")));
        body.addProperty("remark", s(v, "remark"));
        JsonObject o = ok("ok", null);
        o.add("respBody", body);
        return o;
    }

    // ------------------------------------------------------------------ user/

    private JsonObject user(String a, Req r) {
        String mobile = r.g("mobile");
        JsonObject u = r.g("uid").isEmpty() ? byMobile(mobile) : users.get(r.g("uid"));
        switch (a) {
            case "login":
                u = byMobile(mobile);
                if (u == null || !s(u, "password").equalsIgnoreCase(r.g("psw"))) return err(1, "手机号或密码错误");
                return login(u, r);
            case "get_sms": {
                if (!mobile.matches("1\\d{10}")) return err(1, "手机号格式错误");
                String type = r.g("type");
                if ((type.equals("2") || type.equals("3")) && u == null) return err(1, "该手机号未注册");
                String code = String.format("%06d", RND.nextInt(1000000));
                sms.put(mobile + "|" + type, code);
                lastSms.put(mobile, code);
                System.out.println("[server] SMS to " + mobile + " (type " + type + "): " + code);
                return ok("验证码已发送", null);
            }
            case "reg": {
                if (!checkSms(mobile, "1", r.g("code"))) return err(1, "验证码错误");
                JsonObject d = devices.values().stream().filter(x -> s(x, "mid").equalsIgnoreCase(r.g("mid"))).findFirst().orElse(null);
                if (d == null) return err(1, "设备不存在");
                if (!s(d, "mid_psw").equals(r.g("psw"))) return err(1, "设备密码错误");
                if (!s(d, "uid").isEmpty()) return err(1, "该设备已被绑定");
                if (u == null) {
                    u = new JsonObject();
                    u.addProperty("uid", id());
                    u.addProperty("mobile", mobile);
                    u.addProperty("password", md5(r.g("psw")));
                    u.addProperty("nickname", "");
                    u.addProperty("avatar", "");
                    u.addProperty("openid", "");
                    u.addProperty("points", 0);
                    users.put(s(u, "uid"), u);
                }
                String uid = s(u, "uid");
                d.addProperty("uid", uid);
                d.addProperty("nickname", r.g("nickname"));
                d.addProperty("default", defaultDevice(uid) == null ? "1" : "0");
                return login(u, r);
            }
            case "forget_psw": case "edit_psw": {
                if (u == null) return err(1, "该手机号未注册");
                if (!checkSms(mobile, a.equals("forget_psw") ? "2" : "3", r.g("code"))) return err(1, "验证码错误");
                if (r.g("new_psw").isEmpty()) return err(1, "请输入新密码");
                u.addProperty("password", md5(r.g("new_psw")));
                return ok("修改密码成功", null);
            }
            case "edituserinfo": {
                if (u == null) return err(1, "用户不存在");
                if (r.g("username").isEmpty()) return err(1, "昵称不能为空");
                u.addProperty("nickname", r.g("username"));
                JsonObject o = userInfo(u);
                envelope(o, 0, "修改成功");
                return o;
            }
            case "getuserinfo":
                return u == null ? err(1, "用户不存在") : ok("ok", userInfo(u));
            case "login_wx_openid": {
                JsonObject w = users.values().stream().filter(x -> !r.g("openid").isEmpty() && s(x, "openid").equals(r.g("openid"))).findFirst().orElse(null);
                return w == null ? err(1, "请先绑定手机号") : login(w, r);
            }
            case "login_wx_demo":
                if (u == null) return err(1, "该手机号未注册");
                if (!checkSms(mobile, "4", r.g("code"))) return err(1, "验证码错误");
                u.addProperty("openid", r.g("openid"));
                return login(u, r);
            case "bind_wx_mobile":
                if (u == null || !s(u, "password").equalsIgnoreCase(md5(r.g("password")))) return err(1, "手机号或密码错误");
                if (r.g("openid").isEmpty()) return err(1, "缺少openid");
                u.addProperty("openid", r.g("openid"));
                return login(u, r);
            case "del_wx_openid":
                if (u == null) u = users.values().stream().filter(x -> s(x, "openid").equals(r.g("openid"))).findFirst().orElse(null);
                if (u == null) return err(1, "用户不存在");
                u.addProperty("openid", "");
                return ok("解绑成功", null);
            case "notice": {
                JsonObject d = r.g("upid").isEmpty() ? deviceByImei(r.g("imei")) : devices.get(r.g("upid"));
                JsonObject n = seed.getAsJsonObject("notice").deepCopy();
                if (d != null) {
                    long left = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(s(d, "endtime")));
                    if (left <= 30) {
                        n.addProperty("type", "2");
                        n.addProperty("remark", "您的设备【" + nick(d) + "】" + (left < 0 ? "已于" : "将于") + s(d, "endtime") + "到期，请及时续费");
                    }
                }
                envelope(n, 0, "ok");
                return n;
            }
            case "update":
                if (r.g("jpush_id").isEmpty()) return err(1, "缺少jpush_id");
                pushIds.put(r.g("token"), r.g("jpush_id"));
                return ok("更新成功", null);
            case "upload": {
                if (u == null) return err(1, "用户不存在");
                if (r.files.isEmpty()) return err(1, "没有上传文件");
                String url = abs(store(r.files.get(0)));
                u.addProperty("avatar", url);
                JsonObject o = userInfo(u);
                o.addProperty("avator_url", url);
                envelope(o, 0, "上传成功");
                return o;
            }
            default: return null;
        }
    }

    private JsonObject login(JsonObject u, Req r) {
        tokens.put(r.g("token"), s(u, "uid"));
        JsonObject o = userInfo(u);
        o.addProperty("token", r.g("token"));
        envelope(o, 0, "登录成功");
        return o;
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        String uid = s(u, "uid");
        o.addProperty("uid", uid);
        o.addProperty("NICKNAME", s(u, "nickname"));
        o.addProperty("MOBILE", s(u, "mobile"));
        o.addProperty("AVATOR", s(u, "avatar"));
        o.addProperty("avator_url", s(u, "avatar"));
        o.addProperty("AVATOR_FLAG", !s(u, "avatar").isEmpty());
        JsonObject d = defaultDevice(uid);
        if (d != null) o.add("default", deviceJson(d));
        JsonArray upids = new JsonArray();
        devicesOf(uid).forEach(x -> upids.add(s(x, "upid")));
        o.add("upids", upids);
        return o;
    }

    private boolean checkSms(String mobile, String type, String code) {
        if (code.isEmpty() || !code.equals(sms.get(mobile + "|" + type))) return false;
        sms.remove(mobile + "|" + type);
        return true;
    }

    // ------------------------------------------------------------------ device/

    private JsonObject device(String a, Req r) {
        JsonObject d = !r.g("upid").isEmpty() ? devices.get(r.g("upid")) : deviceByImei(r.g("imei"));
        if (d == null && !r.g("imei").isEmpty()) d = deviceByImei(r.g("imei"));
        switch (a) {
            case "get_device_list": {
                JsonArray list = new JsonArray();
                if (Math.max(1, num(r.g("page"))) == 1) devicesOf(r.g("uid")).forEach(x -> list.add(deviceJson(x)));
                return ok("ok", list);
            }
            case "explainpoints": {
                JsonObject o = ok("ok", null);
                JsonArray data = new JsonArray();
                for (String ll : r.g("location").split("\\|")) {
                    String[] p = ll.split(",");
                    data.add(p.length == 2 ? address(dbl(p[0]), dbl(p[1])) : "");
                }
                o.add("data", data);
                return o;
            }
            case "getalarm": {
                JsonArray list = new JsonArray();
                int n = 0;
                for (JsonObject al : sorted(alarms, x -> s(x, "upid").equals(r.g("upid")), "alarm_time")) {
                    JsonObject dv = devices.get(s(al, "upid")), o = new JsonObject();
                    o.addProperty("nickname", nick(dv));
                    o.addProperty("mid", s(dv, "mid"));
                    o.addProperty("upid", s(al, "upid"));
                    for (String k : new String[]{"alarm_time", "status", "billsecond", "reason"}) o.addProperty(k, s(al, k));
                    o.addProperty("rownum", ++n);
                    al.addProperty("read", true);
                    list.add(o);
                }
                return ok("ok", list);
            }
        }
        if (d == null) return err(1, "设备不存在");
        String imei = s(d, "imei");
        switch (a) {
            case "getdeviceinfo": case "get_device_setting": return ok("ok", deviceJson(d));
            case "getlatlng": case "getbasestation": {
                List<Pt> l = points.getOrDefault(imei, List.of());
                if (l.isEmpty()) return err(1, "没有获取到位置");
                JsonObject o = deviceJson(d);
                if (a.equals("getbasestation")) {
                    Pt p = last(l);
                    double lng = Math.round(p.lng() / 0.005) * 0.005, lat = Math.round(p.lat() / 0.005) * 0.005;
                    o.addProperty("lng", String.format("%.6f", lng));
                    o.addProperty("lat", String.format("%.6f", lat));
                    o.addProperty("radius", String.valueOf(Math.round(dist(p.lng(), p.lat(), lng, lat) * 1000 + 300)));
                    o.addProperty("address", address(lng, lat));
                }
                envelope(o, 0, "ok");
                return o;
            }
            case "gettrace_test": return trace(imei, time(r.g("start_date")), time(r.g("end_date")));
            case "get_drive_data": {
                LocalDate day = ldt(time(r.g("date"))).toLocalDate();
                double[] st = stats(range(imei, sec(day.atStartOfDay()), sec(day.atTime(23, 59, 59))));
                JsonObject o = ok("ok", null), rule = rule("RIDE");
                o.addProperty("miles", f2(st[0]));
                o.addProperty("drivetime", f2(st[1] / 3600));
                o.addProperty("max_speed", f1(st[2]));
                o.addProperty("avg_speed", f1(st[1] > 0 ? st[0] / (st[1] / 3600) : 0));
                o.addProperty("status", st[0] >= i(rule, "unit") ? 1 : 0);
                o.addProperty("integral", st[0] >= i(rule, "unit") ? i(rule, "integral") : 0);
                return o;
            }
            case "setdevice": {
                String name = r.g("name");
                String field = switch (name) {
                    case "fire" -> "fire_status";
                    case "lock" -> "lock_status";
                    case "alarm_type", "sensity", "block_alarm", "low_battery", "alarm_delay", "unlock_method" -> name;
                    default -> null;
                };
                if (field == null) return err(1, "不支持的设置项");
                String value = r.g("value"); // the app's pickers send codes as float text ("3.0"); coded settings are kept as integers
                if (!field.equals("low_battery") && value.matches("-?\\d+\\.0+")) value = value.substring(0, value.indexOf('.'));
                d.getAsJsonObject("settings").addProperty(field, value);
                return ok("设置成功", null);
            }
            case "setdefault": {
                if (!s(d, "uid").equals(r.g("uid"))) return err(1, "不是您的设备");
                devicesOf(r.g("uid")).forEach(x -> x.addProperty("default", x == devices.get(r.g("upid")) ? "1" : "0"));
                return ok("设置成功", null);
            }
            case "unbind": {
                JsonObject u = users.get(r.g("uid"));
                if (u == null || !s(d, "uid").equals(r.g("uid"))) return err(1, "不是您的设备");
                if (!s(u, "password").equalsIgnoreCase(r.g("psw"))) return err(1, "密码错误");
                boolean wasDefault = "1".equals(s(d, "default"));
                d.addProperty("uid", "");
                d.addProperty("default", "0");
                List<JsonObject> rest = devicesOf(r.g("uid"));
                if (wasDefault && !rest.isEmpty()) rest.get(0).addProperty("default", "1");
                return ok("解绑成功", null);
            }
            case "edit_nickname":
                if (r.g("nickname").isEmpty()) return err(1, "昵称不能为空");
                d.addProperty("nickname", r.g("nickname"));
                return ok("修改成功", null);
            default: return null;
        }
    }

    private JsonObject deviceJson(JsonObject d) {
        JsonObject o = new JsonObject();
        JsonObject owner = users.get(s(d, "uid"));
        String[][] map = {{"UPID", "upid"}, {"IMEI", "imei"}, {"imei", "imei"}, {"MID", "mid"}, {"mid", "mid"}, {"USERID", "uid"},
                {"DEVICE_NICKNAME", "nickname"}, {"NICKNAME", "nickname"}, {"nickname", "nickname"}, {"devicedetail_nickname", "nickname"},
                {"STARTTIME", "starttime"}, {"starttime", "starttime"}, {"ENDDATE", "endtime"}, {"endtime", "endtime"},
                {"ISDEFAULT", "default"}, {"is_default", "default"}, {"version", "version"}};
        for (String[] m : map) o.addProperty(m[0], s(d, m[1]));
        o.addProperty("MOBILE", owner == null ? "" : s(owner, "mobile"));
        o.addProperty("STATUS", LocalDate.parse(s(d, "endtime")).isBefore(LocalDate.now()) ? "0" : "1");
        for (String k : new String[]{"settings", "status"})
            for (Map.Entry<String, JsonElement> e : d.getAsJsonObject(k).entrySet()) o.add(e.getKey(), e.getValue());
        List<Pt> l = points.getOrDefault(s(d, "imei"), List.of());
        if (!l.isEmpty()) {
            Pt p = last(l);
            int k = l.indexOf(p);
            double speed = k > 0 ? speed(l.get(k - 1), p) : 0;
            o.addProperty("lng", String.valueOf(p.lng()));
            o.addProperty("lat", String.valueOf(p.lat()));
            o.addProperty("time", fmt(ldt(p.t())));
            o.addProperty("speed", f1(speed));
            o.addProperty("move", speed >= 1 && System.currentTimeMillis() / 1000 - p.t() < 600 ? "1" : "0");
            o.addProperty("address", address(p.lng(), p.lat()));
        }
        return o;
    }

    private JsonObject trace(String imei, long from, long to) {
        List<Pt> l = range(imei, from, to);
        JsonArray all = new JsonArray();
        JsonObject max = null;
        double maxSpeed = -1;
        for (int k = 0; k < l.size(); k++) {
            Pt p = l.get(k);
            double sp = k > 0 ? speed(l.get(k - 1), p) : 0;
            JsonObject o = new JsonObject();
            o.addProperty("lat", p.lat());
            o.addProperty("lng", p.lng());
            o.addProperty("time", fmt(ldt(p.t())));
            o.addProperty("speed", f1(sp));
            o.addProperty("run", sp >= 1 ? 1 : 0);
            o.addProperty("angle", String.valueOf(k > 0 ? Math.round(bearing(l.get(k - 1), p)) : 0));
            all.add(o);
            if (sp > maxSpeed) {
                maxSpeed = sp;
                max = o;
            }
        }
        double[] st = stats(l);
        JsonObject other = new JsonObject(), res = ok("ok", null);
        other.addProperty("miles", f2(st[0]));
        other.addProperty("drivetime", f2(st[1] / 3600));
        other.addProperty("max_speed", f1(st[2]));
        other.addProperty("avg_speed", f1(st[1] > 0 ? st[0] / (st[1] / 3600) : 0));
        res.add("all", all);
        if (max != null) res.add("max_speed", max);
        res.add("other", other);
        return res;
    }

    // ------------------------------------------------------------------ motorcade/

    private JsonObject motorcade(String a, Req r) {
        String uid = r.g("uid");
        JsonObject f = find(fleets, "id", r.g("motorcade_id"));
        switch (a) {
            case "getlist": {
                String type = r.g("type"), prov = r.g("province");
                List<JsonObject> l = sorted(fleets, x -> switch (type) {
                    case "2" -> s(x, "creator").equals(uid);
                    case "3" -> member(x, uid) != null && !s(x, "creator").equals(uid);
                    default -> prov.isEmpty() || prov.equals("全国") || s(x, "province").equals(prov);
                }, "created");
                return ok("ok", page(l, num(r.g("page")), 10, x -> fleetJson(x, uid)));
            }
            case "search": {
                String key = r.g("key");
                if (key.isEmpty()) return err(1, "请输入搜索内容");
                List<JsonObject> l = sorted(fleets, x -> s(x, "name").contains(key) || s(x, "id").equals(key), "created");
                JsonArray hits = page(l, num(r.g("page")), 10, x -> fleetJson(x, uid)), other = new JsonArray(), ijoin = new JsonArray();
                for (JsonElement e : hits) ("1".equals(s(e.getAsJsonObject(), "MYINFO")) ? ijoin : other).add(e);
                JsonObject data = new JsonObject();
                data.add("other", other);
                data.add("ijoin", ijoin);
                return ok("ok", data);
            }
            case "create": {
                if (r.g("name").isEmpty()) return err(1, "请输入车队名称");
                if (find(fleets, "name", r.g("name")) != null) return err(1, "车队名称已存在");
                if (!users.containsKey(uid)) return err(1, "用户不存在");
                f = new JsonObject();
                f.addProperty("id", id());
                f.addProperty("name", r.g("name"));
                f.addProperty("desc", r.g("desc"));
                f.addProperty("province", r.g("province"));
                f.addProperty("creator", uid);
                f.addProperty("created", fmt(LocalDateTime.now()));
                JsonArray ms = new JsonArray();
                ms.add(memberEntry(uid));
                f.add("members", ms);
                f.add("pending", new JsonArray());
                fleets.add(f);
                return ok("创建成功", fleetJson(f, uid));
            }
            case "mymsg": {
                List<JsonObject> l = sorted(messages, x -> s(x, "uid").equals(uid), "TIMECREATE");
                l.forEach(x -> x.addProperty("read", true));
                return list(l);
            }
        }
        if (f == null) return err(1, "车队不存在");
        boolean leader = s(f, "creator").equals(uid);
        JsonArray pending = f.getAsJsonArray("pending"), members = f.getAsJsonArray("members");
        switch (a) {
            case "getsinglemotorcadeinfo": return ok("ok", fleetJson(f, uid));
            case "edit":
                if (!leader) return err(1, "只有队长可以编辑车队");
                if (r.g("name").isEmpty()) return err(1, "请输入车队名称");
                f.addProperty("name", r.g("name"));
                f.addProperty("desc", r.g("desc"));
                if (!r.g("province").isEmpty()) f.addProperty("province", r.g("province"));
                return ok("修改成功", null);
            case "join":
                if (member(f, uid) != null) return err(1, "您已在车队中");
                if (pending.contains(new com.google.gson.JsonPrimitive(uid))) return err(1, "已申请，请等待队长审核");
                pending.add(uid);
                msg(s(f, "creator"), uid, f, "申请加入车队");
                return ok("申请成功", new JsonArray());
            case "verify": {
                String ap = r.g("apply_uid");
                if (!leader) return err(1, "只有队长可以审核");
                if (!pending.remove(new com.google.gson.JsonPrimitive(ap))) return err(1, "没有该申请");
                boolean agree = r.g("result").equals("0");
                if (agree) members.add(memberEntry(ap));
                msg(ap, uid, f, agree ? "同意了您的入队申请" : "拒绝了您的入队申请");
                return ok(agree ? "已同意" : "已拒绝", new JsonArray());
            }
            case "detail": {
                if (member(f, uid) == null) return err(-2, "您已不在该车队中");
                JsonArray list = new JsonArray();
                for (JsonElement m : members) list.add(memberJson(f, m.getAsJsonObject()));
                JsonObject o = ok("ok", list);
                o.addProperty("roomid", i(f, "id") + 10000);
                return o;
            }
            case "setisshare": {
                JsonObject m = member(f, uid);
                if (m == null) return err(1, "您不在该车队中");
                m.addProperty("share", r.g("isshare").equals("1") ? "1" : "0");
                return ok("设置成功", null);
            }
            case "delete": {
                if (!s(f, "creator").equals(r.g("operator_id"))) return err(1, "只有队长可以删除成员");
                int n = 0;
                for (String id : r.g("uids").split(",")) {
                    JsonObject m = member(f, id.trim());
                    if (m == null || id.trim().equals(s(f, "creator"))) continue;
                    members.remove(m);
                    msg(id.trim(), s(f, "creator"), f, "将您移出了车队");
                    n++;
                }
                return n == 0 ? err(1, "没有可删除的成员") : ok("删除成功", new JsonArray());
            }
            case "exit": {
                JsonObject m = member(f, uid);
                if (m == null) return err(1, "您不在该车队中");
                if (leader) return err(1, "队长不能退出车队，请解散车队");
                members.remove(m);
                msg(s(f, "creator"), uid, f, "退出了车队");
                return ok("退出成功", null);
            }
            case "dissolution":
                if (!leader) return err(1, "只有队长可以解散车队");
                for (JsonElement m : members) if (!s(m.getAsJsonObject(), "uid").equals(uid)) msg(s(m.getAsJsonObject(), "uid"), uid, f, "解散了车队");
                fleets.remove(f);
                return ok("解散成功", null);
            default: return null;
        }
    }

    private JsonObject fleetJson(JsonObject f, String uid) {
        JsonObject o = new JsonObject(), creator = users.get(s(f, "creator")), me = member(f, uid);
        boolean leader = s(f, "creator").equals(uid);
        int count = f.getAsJsonArray("members").size();
        o.addProperty("MOTORCADE_ID", s(f, "id"));
        o.addProperty("MOTORCADE_NAME", s(f, "name"));
        o.addProperty("MOTORCADE_INTRODUCE", s(f, "desc"));
        o.addProperty("PROVINCE", s(f, "province"));
        o.addProperty("CREATOR_ID", s(f, "creator"));
        o.addProperty("NICKNAME", nickOf(creator));
        o.addProperty("AVATOR", s(creator, "avatar"));
        o.addProperty("MEMBERS", String.valueOf(count));
        o.addProperty("MEMBER_COUNT", String.valueOf(count));
        o.addProperty("TIMECREATE", s(f, "created"));
        o.addProperty("MOTORCADE_QR", abs("qr/MOTORCADEID_" + s(f, "id") + ".png"));
        o.addProperty("roomid", i(f, "id") + 10000);
        o.addProperty("MYINFO", me != null ? "1" : "0");
        o.addProperty("TYPE", leader ? "1" : "0");
        o.addProperty("ISSHARE", me == null ? "0" : s(me, "share"));
        o.addProperty("USERID", uid);
        JsonArray join = new JsonArray();
        if (leader) for (JsonElement p : f.getAsJsonArray("pending")) {
            JsonObject j = new JsonObject();
            j.addProperty("USERID", p.getAsString());
            j.addProperty("NICKNAME", nickOf(users.get(p.getAsString())));
            join.add(j);
        }
        o.addProperty("ISNEW", join.size() > 0 ? "1" : "0");
        o.add("JOINLIST", join);
        return o;
    }

    private JsonObject memberJson(JsonObject f, JsonObject m) {
        String uid = s(m, "uid");
        JsonObject u = users.get(uid), o = new JsonObject(), d = defaultDevice(uid);
        o.addProperty("USERID", uid);
        o.addProperty("NICKNAME", nickOf(u));
        o.addProperty("AVATOR", s(u, "avatar"));
        o.addProperty("TYPE", s(f, "creator").equals(uid) ? "1" : "0");
        o.addProperty("ISSHARE", s(m, "share"));
        o.addProperty("MOTORCADE_ID", s(f, "id"));
        o.addProperty("IMEI", d == null ? "" : s(d, "imei"));
        List<Pt> l = d == null ? List.of() : points.getOrDefault(s(d, "imei"), List.of());
        if ("1".equals(s(m, "share")) && !l.isEmpty()) {
            Pt p = last(l);
            JsonObject loc = new JsonObject();
            loc.addProperty("lng", p.lng());
            loc.addProperty("lat", p.lat());
            loc.addProperty("time", fmt(ldt(p.t())));
            loc.addProperty("address", address(p.lng(), p.lat()));
            int k = l.indexOf(p);
            loc.addProperty("speed", f1(k > 0 ? speed(l.get(k - 1), p) : 0));
            o.add("location", loc);
        }
        return o;
    }

    private static JsonObject memberEntry(String uid) {
        JsonObject m = new JsonObject();
        m.addProperty("uid", uid);
        m.addProperty("share", "1");
        return m;
    }

    private static JsonObject member(JsonObject f, String uid) {
        for (JsonElement m : f.getAsJsonArray("members")) if (s(m.getAsJsonObject(), "uid").equals(uid)) return m.getAsJsonObject();
        return null;
    }

    private void msg(String to, String from, JsonObject f, String action) {
        JsonObject m = new JsonObject();
        m.addProperty("uid", to);
        m.addProperty("TIMECREATE", fmt(LocalDateTime.now()));
        m.addProperty("NICKNAME", nickOf(users.get(from)));
        m.addProperty("USERID", from);
        m.addProperty("ACTION", action + "【" + s(f, "name") + "】");
        m.addProperty("MOTORCADE_ID", s(f, "id"));
        m.addProperty("MOTORCADE_NAME", s(f, "name"));
        m.addProperty("read", false);
        messages.add(m);
    }

    private JsonObject checknew(Req r) {
        boolean any = r.g("type").equals("2")
                ? alarms.stream().anyMatch(x -> s(x, "upid").equals(r.g("upid")) && !x.get("read").getAsBoolean())
                : messages.stream().anyMatch(x -> s(x, "uid").equals(r.g("uid")) && !x.get("read").getAsBoolean());
        JsonObject o = ok("ok", null);
        o.addProperty("flag", any ? 1 : 0);
        return o;
    }

    // ------------------------------------------------------------------ statistics/

    private JsonObject statistics(String a, Req r) {
        switch (a) {
            case "getprovince": return ok("ok", seed.getAsJsonObject("provinces"));
            case "getdrivestatistic": { // the device's riding totals for today, this week, this month and all time
                JsonObject d = devices.get(r.g("upid")), o = ok("ok", null);
                if (d == null) return err(1, "设备不存在");
                LocalDate today = LocalDate.now();
                String[] keys = {"today", "week", "month", "total"};
                long[] from = {sec(today.atStartOfDay()), sec(today.with(java.time.DayOfWeek.MONDAY).atStartOfDay()), sec(today.withDayOfMonth(1).atStartOfDay()), 0};
                for (int k = 0; k < keys.length; k++) {
                    double[] st = stats(range(s(d, "imei"), from[k], Long.MAX_VALUE));
                    JsonObject p = new JsonObject();
                    p.addProperty("total_miles", f2(st[0]));
                    p.addProperty("total_drivetime", f2(st[1] / 3600));
                    p.addProperty("max_speed", f1(st[2]));
                    p.addProperty("avg_speed", f1(st[1] > 0 ? st[0] / (st[1] / 3600) : 0));
                    o.add(keys[k], p);
                }
                return o;
            }
            case "getrank": case "getrankme": {
                String period = r.g("rank_type").isEmpty() ? "all" : r.g("rank_type");
                boolean china = !r.g("range").equals("province");
                List<Object[]> rows = new ArrayList<>(); // {device, miles, hours, maxSpeed}
                LocalDate today = LocalDate.now();
                long from = switch (period) {
                    case "daily" -> sec(today.atStartOfDay());
                    case "month" -> sec(today.withDayOfMonth(1).atStartOfDay());
                    default -> 0;
                };
                for (JsonObject d : devices.values()) {
                    if (s(d, "uid").isEmpty() || (!china && !s(d, "province").equals(r.g("range_key")))) continue;
                    double[] st = stats(range(s(d, "imei"), from, Long.MAX_VALUE));
                    rows.add(new Object[]{d, st[0], st[1] / 3600, st[2]});
                }
                String[] names = {"mile", "drivetime", "speed"};
                if (a.equals("getrank")) {
                    int col = java.util.Arrays.asList(names).indexOf(r.g("name").isEmpty() ? "speed" : r.g("name")) + 1;
                    if (col == 0) return err(1, "未知排行");
                    rows.sort((x, y) -> Double.compare((double) y[col], (double) x[col]));
                    JsonArray all = new JsonArray();
                    JsonObject my = null;
                    for (int k = 0; k < rows.size(); k++) {
                        JsonObject d = (JsonObject) rows.get(k)[0], u = users.get(s(d, "uid")), rb = new JsonObject();
                        rb.addProperty("RANKNO", String.valueOf(k + 1));
                        rb.addProperty("NICKNAME", u == null || s(u, "nickname").isEmpty() ? nick(d) : s(u, "nickname"));
                        rb.addProperty("AVATOR", s(u, "avatar"));
                        rb.addProperty("VALUE", col == 3 ? f1((double) rows.get(k)[col]) : f2((double) rows.get(k)[col]));
                        all.add(rb);
                        if (s(d, "upid").equals(r.g("upid"))) my = rb;
                    }
                    JsonObject data = new JsonObject(), d = devices.get(r.g("upid"));
                    if (my == null && d != null) { // not ranked in this range: its own value, no rank
                        double[] st = stats(range(s(d, "imei"), from, Long.MAX_VALUE));
                        JsonObject u = users.get(s(d, "uid"));
                        my = new JsonObject();
                        my.addProperty("RANKNO", "-");
                        my.addProperty("NICKNAME", u == null || s(u, "nickname").isEmpty() ? nick(d) : s(u, "nickname"));
                        my.addProperty("AVATOR", s(u, "avatar"));
                        my.addProperty("VALUE", col == 3 ? f1(st[2]) : f2(col == 1 ? st[0] : st[1] / 3600));
                    }
                    data.add("all", all);
                    if (my != null) data.add("my", my);
                    return ok("ok", data);
                }
                JsonObject data = new JsonObject();
                for (int c = 1; c <= 3; c++) {
                    final int col = c;
                    rows.sort((x, y) -> Double.compare((double) y[col], (double) x[col]));
                    for (int k = 0; k < rows.size(); k++) {
                        if (!s((JsonObject) rows.get(k)[0], "upid").equals(r.g("upid"))) continue;
                        JsonObject ri = new JsonObject();
                        int n = rows.size();
                        ri.addProperty("rank", String.valueOf(k + 1));
                        ri.addProperty("percent", String.valueOf(n > 1 ? (n - 1 - k) * 100 / (n - 1) : 100));
                        ri.addProperty("value", col == 3 ? f1((double) rows.get(k)[col]) : f2((double) rows.get(k)[col]));
                        data.add(names[col - 1], ri);
                    }
                }
                return data.size() == 0 ? err(1, "设备不在排行中") : ok("ok", data);
            }
            default: return null;
        }
    }

    // ------------------------------------------------------------------ REST (router_oa) calls

    private JsonObject rest(String path, Req r) {
        String uid = r.g("userId");
        JsonObject u = users.get(uid);
        switch (path) {
            case "startPage/list": {
                JsonArray l = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("startPages")) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.addProperty("img", abs(s(o, "img")));
                    l.add(o);
                }
                return list(l, l.size());
            }
            case "baseDict/list": return list(filter(seedList("dicts"), x -> s(x, "code").equals(r.g("code"))));
            case "orderDevice/charge/list": {
                if (devices.get(r.g("upid")) == null) return err(1, "设备不存在");
                return list(seedList("charges"));
            }
            case "orderDevice/renew": return renew(r, u);
            case "api/v1/upload/uploadFile": {
                if (r.files.isEmpty()) return err(1, "没有上传文件");
                List<String> names = new ArrayList<>();
                for (Object[] f : r.files) names.add(store(f));
                return ok("上传成功", String.join(",", names));
            }
            case "shareRecord/save": {
                if (u == null || r.body == null) return err(1, "用户不存在");
                JsonObject sh = r.body.deepCopy();
                sh.addProperty("createdDate", fmt(LocalDateTime.now()));
                shares.add(sh);
                String code = switch (r.g("shareType")) {
                    case "2" -> "SHARE_MARK";
                    case "3" -> "SHARE_DEVICE";
                    default -> "SHARE_SHOP";
                };
                int got = award(uid, code, -1);
                return ok("ok", got > 0 ? "分享成功，获得" + got + "积分" : "分享成功");
            }
            case "mtUser/getDriverLicense": return list(filter(licenses, x -> s(x, "userid").equals(uid)));
            case "mtUser/saveDriverLicense": {
                JsonArray in = r.body == null ? null : r.body.getAsJsonArray("list");
                if (in == null || in.size() == 0) return err(1, "请上传证件");
                String owner = "";
                for (JsonElement e : in) {
                    JsonObject l = e.getAsJsonObject();
                    owner = s(l, "userid");
                    JsonObject old = s(l, "id").isEmpty() ? null : find(licenses, "id", s(l, "id"));
                    if (old != null) old.addProperty("url", s(l, "url"));
                    else {
                        JsonObject n = l.deepCopy();
                        n.addProperty("id", id());
                        licenses.add(n);
                    }
                }
                int got = users.containsKey(owner) ? award(owner, "SET_DRIVER_LICENSE", -1) : 0;
                return ok("ok", got > 0 ? "保存成功，获得" + got + "积分" : "保存成功");
            }
        }
        if (path.startsWith("mark/")) return mark(path.substring(5), r, u);
        if (path.startsWith("coupon/")) return coupon(path.substring(7), r, u);
        if (path.startsWith("userIntegral/") || path.startsWith("integralRule/")) {
            if (u == null && !path.equals("integralRule/rule/list") && !path.equals("userIntegral/exchangeIntegral"))
                return err(1, "用户不存在");
            return integral(path, r, u);
        }
        return null;
    }

    private JsonObject renew(Req r, JsonObject u) {
        JsonObject d = devices.get(r.g("upid")), c = find(seedList("charges"), "id", r.g("renewId"));
        if (u == null || d == null || !s(d, "uid").equals(s(u, "uid"))) return err(1, "不是您的设备");
        if (c == null) return err(1, "续费套餐不存在");
        if (!r.g("payChannel").equals("wx") && !r.g("payChannel").equals("alipay")) return err(1, "不支持的支付方式");
        int amount = i(c, "amount"), deduct = 0;
        JsonObject uc = null;
        if (!r.g("couponId").isEmpty()) {
            uc = find(userCoupons, "id", r.g("couponId"));
            JsonObject cp = uc == null ? null : find(coupons, "id", s(uc, "couponId"));
            if (cp == null || !s(uc, "uid").equals(s(u, "uid")) || !couponValid(uc)) return err(1, "优惠券不可用");
            if (i(c, "isUseCoupon") != 1 || amount < i(cp, "conditionAmount")) return err(1, "该套餐不能使用此优惠券");
            deduct = i(cp, "deductAmount");
        }
        if (Math.abs(dbl(r.g("payAmount")) - (amount - deduct)) > 0.5) return err(1, "支付金额不符");
        long now = System.currentTimeMillis() / 1000;
        String orderNo = "R" + now + id();
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("userId", s(u, "uid"));
        order.addProperty("upid", s(d, "upid"));
        order.addProperty("renewId", s(c, "id"));
        order.addProperty("couponId", uc == null ? "" : s(uc, "id"));
        order.addProperty("amount", amount - deduct);
        order.addProperty("paid", false);
        orders.add(order);
        JsonObject ch = new JsonObject(), meta = new JsonObject(), cred = new JsonObject();
        ch.addProperty("id", "ch_" + hex(12));
        ch.addProperty("object", "charge");
        ch.addProperty("created", now);
        ch.addProperty("livemode", false);
        ch.addProperty("paid", false);
        ch.addProperty("refunded", false);
        ch.addProperty("app", "app_locomotive");
        ch.addProperty("channel", r.g("payChannel"));
        ch.addProperty("order_no", orderNo);
        ch.addProperty("client_ip", "127.0.0.1");
        ch.addProperty("amount", amount - deduct);
        ch.addProperty("amount_settle", amount - deduct);
        ch.addProperty("currency", "cny");
        ch.addProperty("subject", "设备续费" + i(c, "renewYear") + "年");
        ch.addProperty("body", nick(d) + " 续费");
        ch.addProperty("time_expire", now + 3600);
        meta.addProperty("upid", s(d, "upid"));
        meta.addProperty("type", "renew");
        ch.add("metadata", meta);
        cred.addProperty("object", "credential");
        cred.add(r.g("payChannel"), new JsonObject());
        ch.add("credential", cred);
        return ok("下单成功", ch);
    }

    private JsonObject mark(String op, Req r, JsonObject u) {
        switch (op) {
            case "list": {
                String title = r.g("title"), sd = r.g("startDate").replace('/', '-'), ed = r.g("endDate").replace('/', '-');
                List<JsonObject> l = sorted(marks, x -> s(x, "userId").equals(r.g("userId")) && s(x, "title").contains(title)
                        && (sd.isEmpty() || day(s(x, "startTime")).compareTo(day(sd)) >= 0)
                        && (ed.isEmpty() || day(s(x, "endTime")).compareTo(day(ed)) <= 0), "createdDate");
                int limit = Math.max(1, num(r.g("limit")));
                JsonObject o = list(page(l, num(r.g("page")), limit, x -> {
                    JsonObject b = new JsonObject();
                    for (String k : new String[]{"id", "title", "coverImg", "createdDate", "updatedDate", "startTime", "endTime"}) b.addProperty(k, s(x, k));
                    b.addProperty("userId", i(x, "userId"));
                    return b;
                }), l.size());
                return o;
            }
            case "detail": {
                JsonObject m = find(marks, "id", r.g("markId"));
                if (m == null) return err(1, "印记不存在");
                JsonObject o = m.deepCopy(), w = users.get(s(m, "userId"));
                o.remove("imei");
                o.remove("ride");
                o.addProperty("userName", nickOf(w));
                o.addProperty("userAvar", s(w, "avatar"));
                return ok("ok", o);
            }
            case "del": {
                JsonObject m = find(marks, "id", r.g("id"));
                if (m == null) return err(1, "印记不存在");
                marks.remove(m);
                return ok("删除成功", null);
            }
            case "save": case "update": {
                if (r.body == null) return err(1, "缺少参数");
                if (u == null) return err(1, "用户不存在");
                JsonObject m = op.equals("save") ? new JsonObject() : find(marks, "id", r.g("id"));
                if (m == null) return err(1, "印记不存在");
                if (op.equals("update") && !s(m, "userId").equals(s(u, "uid"))) return err(1, "只能修改自己的印记");
                String title = r.g("title").isEmpty() ? s(m, "title") : r.g("title");
                if (title.isEmpty()) return err(1, "请输入标题");
                String st = r.g("startTime").isEmpty() ? s(m, "startTime") : fmt(ldt(time(r.g("startTime"))));
                String et = r.g("endTime").isEmpty() ? s(m, "endTime") : fmt(ldt(time(r.g("endTime"))));
                if (!st.isEmpty() && !et.isEmpty() && st.compareTo(et) > 0) return err(1, "开始时间不能晚于结束时间");
                String now = fmt(LocalDateTime.now());
                if (op.equals("save")) {
                    m.addProperty("id", id());
                    m.addProperty("userId", s(u, "uid"));
                    m.addProperty("createdDate", now);
                    m.add("markDetailVoList", new JsonArray());
                    marks.add(m);
                }
                String imei = r.g("deviceNo").isEmpty() ? r.g("imei") : r.g("deviceNo");
                if (!imei.isEmpty()) m.addProperty("deviceNo", imei);
                JsonObject d = deviceByImei(s(m, "deviceNo"));
                m.addProperty("upid", !r.g("upid").isEmpty() ? r.g("upid") : d != null ? s(d, "upid") : s(m, "upid"));
                m.addProperty("title", title);
                m.addProperty("startTime", st);
                m.addProperty("endTime", et);
                if (r.body.has("remark")) m.addProperty("remark", r.g("remark"));
                if (r.body.has("coverImg")) m.addProperty("coverImg", r.g("coverImg"));
                m.addProperty("updatedDate", now);
                if (r.body.has("markDetailList") && r.body.get("markDetailList").isJsonArray()) {
                    JsonArray vo = new JsonArray();
                    for (JsonElement e : r.body.getAsJsonArray("markDetailList")) {
                        JsonObject p = e.getAsJsonObject();
                        vo.add(markDetail(s(m, "id"), p.get("longitude").getAsDouble(), p.get("latitude").getAsDouble(), s(p, "address"),
                                s(p, "content"), s(p, "markTime"), p.has("imgList") && p.get("imgList").isJsonArray() ? p.getAsJsonArray("imgList") : new JsonArray()));
                    }
                    m.add("markDetailVoList", vo);
                }
                if (op.equals("update")) return ok("修改成功", null);
                JsonObject sb = new JsonObject();
                sb.addProperty("msg", "保存成功");
                sb.addProperty("markId", s(m, "id"));
                return ok("保存成功", sb);
            }
            default: return null;
        }
    }

    private JsonObject markDetail(String markId, double lng, double lat, String address, String content, String markTime, JsonArray imgs) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id());
        o.addProperty("markId", markId);
        o.addProperty("longitude", lng);
        o.addProperty("latitude", lat);
        o.addProperty("address", address.isEmpty() ? address(lng, lat) : address);
        o.addProperty("content", content);
        o.addProperty("remark", content);
        o.addProperty("markTime", markTime);
        JsonArray il = new JsonArray();
        for (JsonElement e : imgs) {
            JsonObject im = new JsonObject();
            im.addProperty("url", s(e.getAsJsonObject(), "url"));
            im.addProperty("isCover", s(e.getAsJsonObject(), "isCover"));
            il.add(im);
        }
        o.add("imgList", il);
        return o;
    }

    private JsonObject coupon(String op, Req r, JsonObject u) {
        switch (op) {
            case "list": {
                List<JsonObject> l = sorted(coupons, x -> true, "id");
                return list(page(l, num(r.g("page")), Math.max(1, num(r.g("limit"))), this::couponJson), l.size());
            }
            case "get": {
                JsonObject c = find(coupons, "id", r.g("couponId"));
                return c == null ? err(1, "优惠券不存在") : ok("ok", couponJson(c));
            }
            case "receive": {
                return giveCoupon(r.g("userId"), r.g("couponId"), false);
            }
            case "myList": {
                boolean valid = r.g("isValid").equals("0");
                List<JsonObject> l = sorted(userCoupons, x -> s(x, "uid").equals(r.g("userId")) && couponValid(x) == valid
                        && (r.g("type").isEmpty() || s(find(coupons, "id", s(x, "couponId")), "type").equals(r.g("type"))), "received");
                int limit = r.g("limit").isEmpty() ? Math.max(1, l.size()) : Math.max(1, num(r.g("limit")));
                return list(page(l, r.g("page").isEmpty() ? 1 : num(r.g("page")), limit, x -> {
                    JsonObject c = find(coupons, "id", s(x, "couponId")), o = new JsonObject();
                    o.addProperty("id", s(x, "id"));
                    o.addProperty("couponId", s(c, "id"));
                    o.addProperty("userId", i(x, "uid"));
                    for (String k : new String[]{"name", "content", "iconUrl", "type"}) o.addProperty(k, s(c, k));
                    o.addProperty("conditionAmount", i(c, "conditionAmount"));
                    o.addProperty("deductAmount", i(c, "deductAmount"));
                    o.addProperty("expireDate", s(x, "expireDate"));
                    return o;
                }), l.size());
            }
            default: return null;
        }
    }

    private JsonObject couponJson(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("expireDate", s(c, "endDate"));
        o.addProperty("circulation", userCoupons.stream().filter(x -> s(x, "couponId").equals(s(c, "id"))).count());
        o.addProperty("dialogType", 0);
        return o;
    }

    private boolean couponValid(JsonObject uc) {
        return "0".equals(s(uc, "used")) && s(uc, "expireDate").compareTo(fmt(LocalDateTime.now())) > 0;
    }

    /** Gives a coupon to a user, for points (exchange) or free (receive). The reply is a BaseBean (code, msg). */
    private JsonObject giveCoupon(String uid, String couponId, boolean forPoints) {
        JsonObject u = users.get(uid), c = find(coupons, "id", couponId);
        if (u == null) return err(1, "用户不存在");
        if (c == null) return err(1, "优惠券不存在");
        if (s(c, "endDate").compareTo(fmt(LocalDateTime.now())) < 0) return err(1, "优惠券已过期");
        if (i(c, "inventory") <= 0) return err(1, "优惠券已被领完");
        if (userCoupons.stream().filter(x -> s(x, "uid").equals(uid) && s(x, "couponId").equals(couponId)).count() >= i(c, "numLimit"))
            return err(1, "已达领取上限");
        if (forPoints) {
            if (i(u, "points") < i(c, "costIntegral")) return err(1, "积分不足");
            addRecord(uid, "EXCHANGE", -i(c, "costIntegral"), "兑换" + s(c, "name"), LocalDateTime.now());
        }
        c.addProperty("inventory", i(c, "inventory") - 1);
        JsonObject uc = new JsonObject();
        LocalDateTime now = LocalDateTime.now();
        uc.addProperty("id", id());
        uc.addProperty("uid", uid);
        uc.addProperty("couponId", couponId);
        uc.addProperty("received", fmt(now));
        uc.addProperty("expireDate", fmt(now.plusDays(i(c, "validDays"))));
        uc.addProperty("used", "0");
        userCoupons.add(uc);
        return ok(forPoints ? "兑换成功" : "领取成功", s(uc, "id"));
    }

    private JsonObject integral(String path, Req r, JsonObject u) {
        String uid = s(u, "uid");
        String today = LocalDate.now().toString();
        switch (path) {
            case "userIntegral/getUsedIntegral": return ok("ok", i(u, "points"));
            case "userIntegral/exchangeIntegral": return giveCoupon(r.g("uId"), r.g("cId"), true);
            case "userIntegral/selectIntegral": return list(sorted(records, x -> s(x, "userId").equals(uid), "createdDate"));
            case "userIntegral/addHeadIntegral": return awardReply(uid, "SET_HEAD_PIC", -1);
            case "userIntegral/addCreateTeamIntegral": return awardReply(uid, "CREATE_TEAM", -1);
            case "userIntegral/addJoinTeamIntegral": return awardReply(uid, "JOIN_TEAM", -1);
            case "userIntegral/isRideIntegral": case "userIntegral/addRideIntegral": {
                JsonObject rule = rule("RIDE");
                double km = dbl(r.g(path.endsWith("isRideIntegral") ? "distance" : "total"));
                boolean can = km >= i(rule, "unit") && canEarn(uid, rule);
                if (path.endsWith("addRideIntegral")) return can ? awardReply(uid, "RIDE", -1) : err(1, km < i(rule, "unit") ? "骑行里程不足" + i(rule, "unit") + "km" : "今日已领取");
                JsonObject dd = new JsonObject();
                dd.addProperty("miles", f2(km));
                dd.addProperty("status", can ? 1 : 0);
                dd.addProperty("integral", can ? i(rule, "integral") : 0);
                return ok("ok", dd);
            }
            case "integralRule/isSign":
                return ok("ok", records.stream().anyMatch(x -> s(x, "userId").equals(uid) && s(x, "code").equals("SIGN") && s(x, "createdDate").startsWith(today)) ? 1 : 0);
            case "integralRule/sign": {
                List<JsonObject> streak = streak(uid);
                if (!streak.isEmpty() && s(streak.get(0), "createdDate").startsWith(today)) return err(1, "今日已签到");
                JsonArray sr = seed.getAsJsonArray("signRules");
                int got = award(uid, "SIGN", i(sr.get(Math.min(streak.size(), sr.size() - 1)).getAsJsonObject(), "integral"));
                return got < 0 ? err(1, "今日已签到") : ok("ok", "签到成功，获得" + got + "积分");
            }
            case "integralRule/signList": return list(streak(uid));
            case "integralRule/rule/list": {
                List<JsonObject> l = seedList("signRules");
                l.forEach(x -> x.addProperty("isUsed", "1"));
                return list(l);
            }
            case "integralRule/list": {
                List<JsonObject> l = seedList("integralRules");
                for (JsonObject x : l) x.addProperty("isUsed", i(x, "isUsed") == 1 && canEarn(uid, x) ? 1 : 0);
                return list(l);
            }
            default: return null;
        }
    }

    private List<JsonObject> streak(String uid) {
        List<JsonObject> signs = sorted(records, x -> s(x, "userId").equals(uid) && s(x, "code").equals("SIGN"), "createdDate"), out = new ArrayList<>();
        LocalDate day = LocalDate.now();
        for (JsonObject x : signs) {
            LocalDate d = LocalDate.parse(s(x, "createdDate").substring(0, 10));
            if (out.isEmpty() && d.equals(day.minusDays(1))) day = d;
            if (!d.equals(day)) break;
            out.add(x);
            day = day.minusDays(1);
        }
        return out;
    }

    private JsonObject awardReply(String uid, String code, int override) {
        int got = award(uid, code, override);
        return ok("ok", got > 0 ? "获得" + got + "积分" : "该任务积分已领取");
    }

    private boolean canEarn(String uid, JsonObject rule) {
        String today = LocalDate.now().toString();
        long n = records.stream().filter(x -> s(x, "userId").equals(uid) && s(x, "code").equals(s(rule, "code"))
                && (i(rule, "ruleType") == 1 || s(x, "createdDate").startsWith(today))).count();
        return n < i(rule, "countLimit");
    }

    /** Adds the points of a rule unless its limit is reached; returns the points added, or -1. */
    private int award(String uid, String code, int override) {
        JsonObject rule = rule(code);
        if (rule == null || i(rule, "isUsed") != 1 || !canEarn(uid, rule)) return -1;
        int n = override >= 0 ? override : i(rule, "integral");
        addRecord(uid, code, n, s(rule, "remark"), LocalDateTime.now());
        return n;
    }

    private void addRecord(String uid, String code, int n, String remark, LocalDateTime at) {
        JsonObject u = users.get(uid), rec = new JsonObject();
        u.addProperty("points", i(u, "points") + n);
        rec.addProperty("id", id());
        rec.addProperty("userId", uid);
        rec.addProperty("code", code);
        rec.addProperty("integral", String.valueOf(n));
        rec.addProperty("remark", remark);
        rec.addProperty("createdDate", fmt(at));
        rec.addProperty("updatedDate", fmt(at));
        rec.addProperty("deleted", "0");
        records.add(rec);
    }

    private JsonObject rule(String code) { return find(seedList("integralRules"), "code", code); }

    private String remarkOf(String code) { JsonObject r = rule(code); return r == null ? code : s(r, "remark"); }

    // ------------------------------------------------------------------ helpers

    private static JsonObject ok(String msg, Object data) {
        JsonObject o = new JsonObject();
        envelope(o, 0, msg);
        if (data instanceof JsonElement e) o.add("data", e);
        else if (data instanceof Number n) o.addProperty("data", n);
        else if (data != null) o.addProperty("data", data.toString());
        return o;
    }

    private static JsonObject err(int code, String msg) {
        JsonObject o = new JsonObject();
        envelope(o, code, msg);
        return o;
    }

    /** BaseResponse reads the code as error_code, BaseBean and BaseListBean as code: both are sent. */
    private static void envelope(JsonObject o, int code, String msg) {
        o.addProperty("error_code", code);
        o.addProperty("code", code);
        o.addProperty("msg", msg);
    }

    private static JsonObject list(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return list(a, l.size());
    }

    private static JsonObject list(JsonArray a, int count) {
        JsonObject o = ok("ok", a);
        o.addProperty("count", count);
        return o;
    }

    private static JsonArray page(List<JsonObject> l, int page, int size, java.util.function.Function<JsonObject, JsonObject> f) {
        JsonArray a = new JsonArray();
        int from = (Math.max(1, page) - 1) * size;
        for (int k = from; k < Math.min(l.size(), from + size); k++) a.add(f.apply(l.get(k)));
        return a;
    }

    private static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> p) {
        return l.stream().filter(p).collect(java.util.stream.Collectors.toList());
    }

    /** Matching entries, newest (largest key) first. */
    private static List<JsonObject> sorted(List<JsonObject> l, Predicate<JsonObject> p, String key) {
        List<JsonObject> out = filter(l, p);
        out.sort((x, y) -> key.equals("id") ? Integer.compare(i(x, key), i(y, key)) : s(y, key).compareTo(s(x, key)));
        return out;
    }

    private List<JsonObject> seedList(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) l.add(e.getAsJsonObject().deepCopy());
        return l;
    }

    private static JsonObject find(List<JsonObject> l, String k, String v) {
        for (JsonObject o : l) if (s(o, k).equals(v)) return o;
        return null;
    }

    private JsonObject byMobile(String mobile) {
        return users.values().stream().filter(u -> !mobile.isEmpty() && s(u, "mobile").equals(mobile)).findFirst().orElse(null);
    }

    private JsonObject deviceByImei(String imei) {
        return devices.values().stream().filter(d -> !imei.isEmpty() && s(d, "imei").equals(imei)).findFirst().orElse(null);
    }

    private List<JsonObject> devicesOf(String uid) {
        List<JsonObject> l = filter(new ArrayList<>(devices.values()), d -> !uid.isEmpty() && s(d, "uid").equals(uid));
        l.sort((x, y) -> s(y, "default").compareTo(s(x, "default")));
        return l;
    }

    private JsonObject defaultDevice(String uid) {
        return devicesOf(uid).stream().filter(d -> "1".equals(s(d, "default"))).findFirst().orElse(null);
    }

    private static String nick(JsonObject d) { return s(d, "nickname").isEmpty() ? s(d, "upid") : s(d, "nickname"); }

    private static String nickOf(JsonObject u) {
        if (u == null) return "";
        String m = s(u, "mobile");
        return !s(u, "nickname").isEmpty() ? s(u, "nickname") : m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m;
    }

    private String store(Object[] part) {
        String fn = part[1] == null ? "" : ((String) part[1]).replaceAll(".*[/\\\\]", "");
        String ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : ".jpg";
        String name = "upload/" + LocalDate.now().toString().replace("-", "") + "/" + id() + "_" + hex(4) + ext;
        files.put(name, (byte[]) part[2]);
        return name;
    }

    /** A stored path as a full URL on the host the current request came to. */
    private String abs(String name) {
        return name.startsWith("http") ? name : "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/" + name;
    }

    /** The nearest named place of the seed data, with the distance to it. */
    private String address(double lng, double lat) {
        String best = "";
        double bd = Double.MAX_VALUE;
        for (JsonElement e : seed.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            double d = dist(lng, lat, p.get("lng").getAsDouble(), p.get("lat").getAsDouble());
            if (d < bd) {
                bd = d;
                best = s(p, "name");
            }
        }
        return bd < 0.05 ? best : best + "附近" + (bd < 1 ? Math.round(bd * 1000) + "米" : f1(bd) + "公里");
    }

    private List<Pt> range(String imei, long from, long to) {
        List<Pt> out = new ArrayList<>();
        for (Pt p : points.getOrDefault(imei, List.of())) if (p.t() >= from && p.t() <= to) out.add(p);
        return out;
    }

    /** The latest point not in the future (or the first one when all are). */
    private static Pt last(List<Pt> l) {
        long now = System.currentTimeMillis() / 1000;
        Pt best = l.get(0);
        for (Pt p : l) if (p.t() <= now) best = p;
        return best;
    }

    /** {km, moving seconds, max km/h} over consecutive points no more than 10 minutes apart. */
    private static double[] stats(List<Pt> l) {
        double km = 0, secs = 0, max = 0;
        for (int k = 1; k < l.size(); k++) {
            long gap = l.get(k).t() - l.get(k - 1).t();
            double d = dist(l.get(k - 1).lng(), l.get(k - 1).lat(), l.get(k).lng(), l.get(k).lat());
            if (gap <= 0 || gap > 600 || d < 0.001) continue;
            km += d;
            secs += gap;
            max = Math.max(max, d / gap * 3600);
        }
        return new double[]{km, secs, max};
    }

    private static double speed(Pt a, Pt b) {
        long gap = b.t() - a.t();
        return gap <= 0 || gap > 600 ? 0 : dist(a.lng(), a.lat(), b.lng(), b.lat()) / gap * 3600;
    }

    private static double dist(double lng1, double lat1, double lng2, double lat2) {
        double r1 = Math.toRadians(lat1), r2 = Math.toRadians(lat2), dl = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin((r2 - r1) / 2), 2) + Math.cos(r1) * Math.cos(r2) * Math.pow(Math.sin(dl / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static double bearing(Pt a, Pt b) {
        double r1 = Math.toRadians(a.lat()), r2 = Math.toRadians(b.lat()), dl = Math.toRadians(b.lng() - a.lng());
        return (Math.toDegrees(Math.atan2(Math.sin(dl) * Math.cos(r2), Math.cos(r1) * Math.sin(r2) - Math.sin(r1) * Math.cos(r2) * Math.cos(dl))) + 360) % 360;
    }

    /** Any date-time the app sends ("2026/12/01 08:00", "2026-12-01 08:00:00:00", "20261201"): its first six numbers. */
    private static long time(String s) {
        String t = s.trim();
        if (t.matches("\\d{8}.*")) t = t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6);
        int[] v = {0, 1, 1, 0, 0, 0};
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+").matcher(t);
        for (int k = 0; k < 6 && m.find(); k++) v[k] = Integer.parseInt(m.group());
        return sec(LocalDateTime.of(v[0], v[1], v[2], v[3], v[4], v[5]));
    }

    private static String day(String t) { return t.isEmpty() ? "" : fmt(ldt(time(t))).substring(0, 10); }

    private static long sec(LocalDateTime t) { return t.atZone(ZONE).toEpochSecond(); }

    private static LocalDateTime ldt(long sec) { return LocalDateTime.ofInstant(java.time.Instant.ofEpochSecond(sec), ZONE); }

    private static String fmt(LocalDateTime t) { return t.format(TF); }

    private static String f1(double d) { return String.format("%.1f", d); }

    private static String f2(double d) { return String.format("%.2f", d); }

    private static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static int i(JsonObject o, String k) { return num(s(o, k)); }

    private static int num(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dbl(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int c = Integer.compare(k < x.length ? num(x[k]) : 0, k < y.length ? num(y[k]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private String id() { return String.valueOf(++nextId); }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png() {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, 0x3F7FBF);
        return png(img);
    }

    /** A QR code of the text (qr/<text>.png: a fleet's card carries MOTORCADEID_<id>, which the app's scanner reads). */
    private static byte[] qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            return png(img);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
