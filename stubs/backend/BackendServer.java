/*
 * A small working replacement of the app's API server, which can't be had here. It serves the
 * endpoints that the app's api/ requests, uploads and online config call (shared/notes/api.md,
 * section 4) on the loopback address, keeps all data in memory and computes every answer from
 * what it was sent before. Content that only an operator would enter (topic groups, plans,
 * home buttons, meet-up places, share texts) comes from data.json beside this file, the online
 * config from config.json; "{m}" and "{h}" in both stand for http://m.<host> and http://<host>.
 * It speaks HTTP/1.1 on a plain socket rather than through com.sun.net.httpserver, because that
 * server rewrites header names ("Set-cookie") and GvCodeRequest looks for "Set-Cookie" exactly.
 * The SMS gateway is not rebuilt: a code "sent" is printed and kept in the system property
 * wxb.sms.<phone>. Keys of the models that the app's code still lacks are the snake_case of
 * their getters (e.g. getAvatarUrl -> avatar_url); insured persons use the request's keys.
 * Start: java backend.BackendServer [port] [data dir]  (defaults 8080, stubs/backend).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Accepts loopback connections on a daemon thread and hands each socket to a pool of eight daemon
 * workers, where serve reads one request (body by Content-Length or chunks; query, form or
 * multipart fields), answers it with status 200 and closes the connection. handle lowercases the
 * path and trims its slashes to find a route, sends files/ paths to file, and runs every route
 * inside synchronized(this), so requests touch the in-memory maps one at a time. A route's result
 * is wrapped as errno, errmsg and result unless it is a Raw; an Err supplies those fields, any
 * other exception gives 500.
 */
public class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Charset UTF8 = Charset.forName("UTF-8"), ISO = Charset.forName("ISO-8859-1");
    /** Logins that fail this often for a phone need the captcha; SMS codes likewise per 10 min. */
    static final int FREE_TRIES = 3;
    static final double WX_MIN = 1, WX_MAX = 200, BANK_MIN = 1, BANK_MAX = 5000, COMMENT_REDPACK = 1;
    /** 3x5 digit font of the captcha image, one row of three bits per digit each. */
    static final String[] FONT = {"111101101101111", "010110010010111", "111001111100111",
            "111001111001111", "101101111001001", "111100111001111", "111100111101111",
            "111001001001001", "111101111101111", "111101111001111"};
    static final int CELL = 6, MARGIN = 6;

    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    private final File dir;
    private final Map<String, Route> routes = new HashMap<>();
    private final Random rnd = new Random();

    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, User> byPhone = new HashMap<>();
    /** Session tokens and session cookies ("sid=...", "gv=...") to user ids. */
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, List<Long>> smsSent = new HashMap<>();
    private final Map<String, Integer> loginFails = new HashMap<>();
    private final Map<Long, Person> persons = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<Long, Cmt> cmts = new LinkedHashMap<>();
    private final Map<String, String> cmtVotes = new HashMap<>();
    private final Set<String> reportVotes = new HashSet<>(), closed = new HashSet<>(), popSeen = new HashSet<>();
    private final List<Msg> msgs = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();
    private final List<Rec> ledger = new ArrayList<>(), coinLedger = new ArrayList<>();
    private final List<String[]> informs = new ArrayList<>();
    private final List<String> benefits = new ArrayList<>();
    private final Map<String, Blob> files = new HashMap<>();
    private long seq = 10000;

    interface Route {
        Object call(Req r) throws Exception;
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 1) System.setProperty("wxb.backendDir", args[1]);
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on 127.0.0.1:" + s.getPort() + " (use host wxb.test:" + s.getPort() + ")");
        Thread.sleep(Long.MAX_VALUE);
    }

    /** Starts a server on the loopback address; port 0 picks a free one. */
    public static BackendServer start(int port) throws IOException {
        final BackendServer s = new BackendServer(port);
        Thread t = new Thread(s::acceptLoop, "backend-accept");
        t.setDaemon(true);
        t.start();
        return s;
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    private BackendServer(int port) throws IOException {
        dir = new File(System.getProperty("wxb.backendDir", "stubs/backend"));
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        // account
        routes.put("front/get_gvcode", this::captcha);
        routes.put("front/send_verify_code", this::sendCode);
        routes.put("register", this::register);
        routes.put("login/login_submit", this::login);
        routes.put("register/is_market_uid_binded", this::marketBind);
        routes.put("app/userapi/modify_password", this::changePassword);
        routes.put("app/userapi/profile", this::profile);
        routes.put("app/userapi/set_profile", this::setProfile);
        routes.put("zhuanche/app_user", this::appUser);
        // insured persons, plans, orders, payments
        routes.put("app/userapi/app_get_all_common_insured_person_by_uid", this::persons);
        routes.put("app/userapi/app_add_common_insured_person_by_uid", r -> savePerson(r, true));
        routes.put("app/userapi/app_modify_common_insured_person_by_cipid", r -> savePerson(r, false));
        routes.put("app/userapi/app_del_common_insured_person_by_cipid", this::deletePerson);
        routes.put("app/frontapi", r -> raw(products(r, false)));
        routes.put("app/frontapi/selection", r -> raw(products(r, true)));
        for (String api : new String[]{"app/orderapi/", "app/help_orderapi/"}) {
            routes.put(api + "create", this::productForOrder);
            routes.put(api + "create_submit", this::createOrder);
            routes.put(api + "app_order_price_ask_enhance", r -> priceAsk(r, false));
            routes.put(api + "app_order_pay_submit", r -> priceAsk(r, true));
        }
        routes.put("app/userapi/app_get_order_std_detail_by_order_id", r -> orderJson(r, order(r, r.p("order_id"))));
        routes.put("app/userapi/get_order_list_self_adaption", this::orderList);
        routes.put("recharge/ask_price", this::rechargePrice);
        routes.put("recharge/app_pay", this::rechargePay);
        routes.put("recharge/app_polling_pay_succ", this::polling);
        routes.put("wxpay/notify", this::wxNotify);
        // money
        routes.put("app/userapi/insura_profile", this::insuraProfile);
        routes.put("app/userapi/set_insura_profile", this::setBank);
        routes.put("app/userapi/get_money_detail", r -> moneyDetail(r, ledger, "amount"));
        routes.put("app/userapi/get_coin_detail", r -> moneyDetail(r, coinLedger, "count"));
        routes.put("app/userapi/get_wc_limit", r -> raw(obj("errno", 0, "errmsg", "",
                "data", obj("min", (int) BANK_MIN, "max", (int) BANK_MAX),
                "withdraw_range", obj("min", (int) WX_MIN, "max", (int) WX_MAX))));
        routes.put("app/wechat_validate_uid_last_cash_time/get_uid_validate_uid_last_cash_time", r -> {
            checkLastDraw(need(r));
            return null;
        });
        routes.put("app/wechat_send_redpack_from_app_api/get_uid_select_open_id_overtime_send_redpack",
                r -> withdraw(r, true));
        routes.put("app/userapi/draw_money", r -> withdraw(r, false));
        // topics, comments, messages
        routes.put("topic/get_group_list", r -> obj("list", groups(r)));
        routes.put("topic/get_group_info", this::groupInfo);
        routes.put("topic/get_user_benefit", r -> obj("user_benefit", last(benefits, 10)));
        routes.put("topic/get_topic_list", this::topicHistory);
        routes.put("topic/get_recommend_cmt", this::recommended);
        routes.put("topic/get_topic_cmt", this::topicComments);
        routes.put("topic/get_my_cmt", this::myComments);
        routes.put("topic/get_one_comment", r -> obj("cmt", cmtJson(cmt(r.p("cmt_id")), me(r), false)));
        routes.put("topic/get_sub_cmt", this::subComments);
        routes.put("topic/comment_submit", this::submitComment);
        routes.put("topic/set_like", this::like);
        routes.put("topic/delete_cmt", this::deleteComment);
        routes.put("topic/inform_cmt", this::inform);
        routes.put("app/userapi/check_new_message", this::newMessages);
        routes.put("app/userapi/get_messages", this::messages);
        routes.put("app/insapi/lottery_history_ajax", this::lottery);
        routes.put("app/insapi/get_top_comments", r -> obj("list", planCmts(r, true)));
        routes.put("app/insapi/get_comments_by_timestamp", r -> obj("list", planCmts(r, false)));
        routes.put("app/insapi/cmt_submit", this::submitPlanComment);
        // map, meet-ups, home
        routes.put("zhuanche/report_place_submit", this::report);
        routes.put("zhuanche/get_punish_feed", this::punishFeed);
        routes.put("zhuanche/add_zhuanche_user_report_info", this::voteReport);
        routes.put("yue/app_get_yue_list", this::yueList);
        routes.put("zhuanche/index_api", this::homeButtons);
        routes.put("zhuanche/close_notify", r -> {
            closed.add(viewer(r) + ":" + r.p("notify_id"));
            return null;
        });
        routes.put("app/frontapi/get_index_webview", r -> obj("link", str(seed(r), "index_webview")));
        routes.put("app/frontapi/get_index_pop", this::indexPop);
        routes.put("app/frontapi/get_share_info", this::shareInfo);
        // config and files
        routes.put("app/config", r -> raw(template(r, "config.json")));
        routes.put("upload/photo", this::upload);
        routes.put("upload/video", this::upload);
        pastOrders();
    }

    /** The orders of days before this server started that data.json gives, with their buyers; the draws come from them. */
    private void pastOrders() throws IOException {
        JsonObject data = JsonParser.parseString(text("data.json")).getAsJsonObject();
        if (!data.has("past_orders")) return;
        for (JsonElement e : data.getAsJsonArray("past_orders")) {
            JsonObject p = e.getAsJsonObject();
            User u = new User();
            u.uid = next();
            u.phone = str(p, "phone");
            u.nickname = str(p, "nickname");
            users.put(u.uid, u);
            byPhone.put(u.phone, u);
            Order o = new Order();
            o.id = String.valueOf(next());
            o.uid = u.uid;
            o.iid = str(p, "iid");
            o.ip = str(p, "ip");
            o.orderT = u.regT = now() / 1000 - num(str(p, "days_ago"), 1) * 86400;
            o.start = o.orderT;
            o.end = o.start + 30 * 86400;
            o.status = 2010;
            orders.put(o.id, o);
        }
    }

    // ---------------------------------------------------------------- HTTP

    static final class Req {
        String method, path, remote;
        byte[] body = new byte[0];
        final Map<String, String> headers = new HashMap<>();
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, Blob> files = new HashMap<>();
        final List<String> outHeaders = new ArrayList<>();

        String p(String k) {
            List<String> v = params.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> all(String k) {
            List<String> v = params.get(k);
            return v == null ? Collections.<String>emptyList() : v;
        }

        /** The Host header less a subdomain that the app puts before its server host. */
        String host() {
            String h = headers.containsKey("host") ? headers.get("host") : "wxb.test";
            return h.replaceFirst("^(m|www|wap|passport|mobile|api)\\.", "");
        }

        List<String> cookies() {
            List<String> out = new ArrayList<>();
            String c = headers.get("cookie");
            if (c != null) for (String s : c.split(";")) if (s.trim().length() > 0) out.add(s.trim());
            return out;
        }
    }

    /** A body sent as it is, without the envelope. */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    static final class Err extends Exception {
        final int errno;
        final Object result;

        Err(int errno, String msg) {
            this(errno, msg, null);
        }

        Err(int errno, String msg, Object result) {
            super(msg);
            this.errno = errno;
            this.result = result;
        }
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                final Socket s = socket.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void serve(Socket sock) {
        try (Socket s = sock) {
            s.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String line = readLine(in);
            if (line == null || line.isEmpty()) return;
            String[] first = line.split(" ");
            Req r = new Req();
            r.method = first[0];
            r.remote = s.getInetAddress().getHostAddress();
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                int c = h.indexOf(':');
                if (c > 0) r.headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
            }
            if ("100-continue".equalsIgnoreCase(r.headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(ISO));
                out.flush();
            }
            r.body = readBody(in, r.headers);
            String target = first.length > 1 ? first[1] : "/";
            int q = target.indexOf('?');
            r.path = q < 0 ? target : target.substring(0, q);
            if (q >= 0) parseForm(target.substring(q + 1), r.params);
            String type = String.valueOf(r.headers.get("content-type")).toLowerCase(Locale.ROOT);
            if (type.startsWith("multipart/")) parseMultipart(r, type);
            else if (r.body.length > 0) parseForm(new String(r.body, UTF8), r.params);
            Raw resp = handle(r);
            StringBuilder h = new StringBuilder("HTTP/1.1 200 OK\r\nContent-Type: ").append(resp.type)
                    .append("\r\nCache-Control: no-store\r\nContent-Length: ").append(resp.body.length)
                    .append("\r\nConnection: close\r\n");
            for (String x : r.outHeaders) h.append(x).append("\r\n");
            out.write(h.append("\r\n").toString().getBytes(UTF8));
            if (!"HEAD".equals(r.method)) out.write(resp.body);
            out.flush();
        } catch (Exception e) {
            System.err.println("backend: " + e);
        }
    }

    private Raw handle(Req r) {
        String key = r.path.toLowerCase(Locale.ROOT).replaceAll("^/+|/+$", "");
        Route route = key.startsWith("files/") ? this::file : routes.get(key);
        Object result;
        int errno = 0;
        String msg = "";
        try {
            if (route == null) throw new Err(404, "接口不存在");
            synchronized (this) {
                result = route.call(r);
            }
        } catch (Err e) {
            errno = e.errno;
            msg = e.getMessage();
            result = e.result;
        } catch (Exception e) {
            e.printStackTrace();
            errno = 500;
            msg = "服务器错误";
            result = null;
        }
        if (result instanceof Raw) return (Raw) result;
        return raw(obj("errno", errno, "errmsg", msg, "result", result));
    }

    static Raw raw(Object json) {
        byte[] b = (json instanceof String ? (String) json : GSON.toJson(json)).getBytes(UTF8);
        return new Raw("application/json; charset=utf-8", b);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') b.write(c);
        return c == -1 && b.size() == 0 ? null : new String(b.toByteArray(), ISO);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if (String.valueOf(headers.get("transfer-encoding")).toLowerCase(Locale.ROOT).contains("chunked")) {
            for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) copy(in, b, n);
            for (String t = readLine(in); t != null && !t.isEmpty(); t = readLine(in)) ;
        } else if (headers.containsKey("content-length")) {
            copy(in, b, Integer.parseInt(headers.get("content-length")));
        }
        return b.toByteArray();
    }

    private static void copy(InputStream in, ByteArrayOutputStream b, int n) throws IOException {
        byte[] buf = new byte[8192];
        for (int k; n > 0 && (k = in.read(buf, 0, Math.min(n, buf.length))) > 0; n -= k) b.write(buf, 0, k);
    }

    /** Query strings and form bodies: repeated keys are kept, a bare key gets "". */
    static void parseForm(String s, Map<String, List<String>> params) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int e = pair.indexOf('=');
            add(params, decode(e < 0 ? pair : pair.substring(0, e)), e < 0 ? "" : decode(pair.substring(e + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void add(Map<String, List<String>> params, String k, String v) {
        List<String> l = params.get(k);
        if (l == null) params.put(k, l = new ArrayList<>());
        l.add(v);
    }

    private static void parseMultipart(Req r, String type) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)", Pattern.CASE_INSENSITIVE)
                .matcher(r.headers.get("content-type"));
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(ISO), body = r.body;
        for (int pos = indexOf(body, delim, 0); pos >= 0; ) {
            int start = pos + delim.length + 2, next = indexOf(body, delim, start);
            int head = indexOf(body, "\r\n\r\n".getBytes(ISO), start);
            if (next < 0 || head < 0 || head > next) break;
            String h = new String(body, start, head - start, UTF8);
            byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = attr(h, "name"), filename = attr(h, "filename");
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(h);
            if (filename != null) {
                r.files.put(name, new Blob(filename, ct.find() ? ct.group(1).trim() : "application/octet-stream", content));
            } else if (name != null) {
                add(r.params, name, new String(content, UTF8));
            }
            pos = next;
        }
    }

    private static String attr(String headers, String name) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    static long num(String s, long def) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static double dbl(String s, double def) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static double money(double x) {
        return Math.round(x * 100) / 100.0;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static String maskPhone(String phone) {
        return phone == null || phone.length() < 11 ? String.valueOf(phone) : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private String token() {
        return Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
    }

    private long next() {
        return ++seq;
    }

    static <T> List<T> page(List<T> all, long pn, long size) {
        int from = (int) Math.max(0, pn * size), to = (int) Math.min(all.size(), from + size);
        return from >= to ? new ArrayList<T>() : new ArrayList<>(all.subList(from, to));
    }

    static <T> List<T> last(List<T> l, int n) {
        List<T> out = new ArrayList<>(l.subList(Math.max(0, l.size() - n), l.size()));
        Collections.reverse(out);
        return out;
    }

    /** A settings file of dir, less its leading comment lines. */
    private String text(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), UTF8).replaceFirst("^(//[^\n]*\n)+", "");
    }

    /** A settings file of dir with "{m}" and "{h}" filled in for the host the request named. */
    private String template(Req r, String name) throws IOException {
        return text(name).replace("{m}", "http://m." + r.host()).replace("{h}", "http://" + r.host());
    }

    private JsonObject seed(Req r) throws IOException {
        return JsonParser.parseString(template(r, "data.json")).getAsJsonObject();
    }

    private List<JsonObject> seeds(Req r, String key) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        JsonElement a = seed(r).get(key);
        if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    // ---------------------------------------------------------------- account

    static final class User {
        long uid, birthday, regT;
        int sex;
        double rcoin, vcoin;
        String phone, password, nickname, realname = "", idCard = "", portrait = "", addr = "", marketId = "",
                channel = "", bankCard = "", bankUser = "", bankName = "", bankAddr = "", lastDraw;
    }

    /** The user that the request's token, hybird_token or session cookie names, or null. */
    private User me(Req r) {
        List<String> keys = new ArrayList<>(r.all("token"));
        keys.addAll(r.all("hybird_token"));
        keys.addAll(r.cookies());
        for (String k : keys) if (sessions.containsKey(k)) return users.get(sessions.get(k));
        return null;
    }

    private User need(Req r) throws Err {
        User u = me(r);
        if (u == null) throw new Err(777, "登录已失效，请重新登录");
        return u;
    }

    /** Who is looking, for things kept per person: the user, else the device. */
    private String viewer(Req r) {
        User u = me(r);
        return u != null ? "u" + u.uid : "d" + r.p("device_id");
    }

    private Object captcha(Req r) throws IOException {
        String id = token(), code = String.format("%04d", rnd.nextInt(10000));
        captchas.put(id, code);
        r.outHeaders.add("Set-Cookie: gv=" + id + "; Path=/");
        int w = code.length() * 4 * CELL + 2 * MARGIN, h = 5 * CELL + 2 * MARGIN;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, 0xF2F2F2);
        for (int i = 0; i < code.length(); i++) {
            String glyph = FONT[code.charAt(i) - '0'];
            for (int b = 0; b < 15; b++) {
                if (glyph.charAt(b) != '1') continue;
                int x0 = MARGIN + (i * 4 + b % 3) * CELL, y0 = MARGIN + (b / 3) * CELL;
                for (int x = 0; x < CELL; x++) for (int y = 0; y < CELL; y++) img.setRGB(x0 + x, y0 + y, 0x1F3A93);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw("image/png", out.toByteArray());
    }

    /** Passes when the captcha typed matches the one drawn for the request's gv cookie; each is used once. */
    private void checkCaptcha(Req r) throws Err {
        for (String c : r.cookies()) {
            if (!c.startsWith("gv=")) continue;
            String code = captchas.remove(c.substring(3));
            if (code != null && code.equalsIgnoreCase(String.valueOf(r.p("captcha")).trim())) return;
        }
        throw new Err(999, "请输入图中的验证码");
    }

    static void checkPhone(String phone) throws Err {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Err(4, "请输入正确的手机号");
    }

    private Object sendCode(Req r) throws Err {
        String phone = r.p("phone");
        checkPhone(phone);
        List<Long> sent = smsSent.get(phone);
        if (sent == null) smsSent.put(phone, sent = new ArrayList<>());
        sent.removeIf(t -> t < now() - 600000);
        if (sent.size() >= FREE_TRIES) checkCaptcha(r);
        sent.add(now());
        String code = String.format("%06d", rnd.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(now())});
        System.setProperty("wxb.sms." + phone, code);
        System.out.println("[sms] " + phone + ": 您的验证码是" + code + "，10分钟内有效");
        return null;
    }

    private void checkSms(String phone, String code) throws Err {
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(code) || num(sent[1], 0) < now() - 600000) throw new Err(2, "验证码错误或已过期");
        smsCodes.remove(phone);
    }

    /** Register with a phone and its SMS code; a phone already known signs in to its account. */
    private Object register(Req r) throws Err {
        if (r.p("username") == null && r.p("token") != null) return weixinRegister(r);
        String phone = r.p("username");
        checkPhone(phone);
        checkSms(phone, r.p("verify_code"));
        User u = byPhone.get(phone);
        if (u == null) {
            u = new User();
            u.uid = next();
            u.phone = phone;
            u.nickname = "用户" + phone.substring(7);
            u.regT = now() / 1000;
            u.channel = String.valueOf(r.p("channel"));
            users.put(u.uid, u);
            byPhone.put(phone, u);
            message(u.uid, "欢迎加入", "注册成功，上报违章地点和参与话题讨论都有奖励。");
        }
        if (!empty(r.p("password"))) u.password = r.p("password");
        if (!empty(r.p("market_id"))) u.marketId = r.p("market_id");
        return session(r, u);
    }

    /** WeChat accounts by the WeChat access token that registered them (RegisterRequest2 sends no openid). */
    private final Map<String, User> byWeixin = new HashMap<>();

    /**
     * Register with a WeChat access token and no phone; a token already known signs in to its account.
     * The app keeps the md5 of the password answered as its token (LoginTokenListener), so that is a session too.
     */
    private Object weixinRegister(Req r) {
        User u = byWeixin.get(r.p("token"));
        if (u == null) {
            u = new User();
            u.uid = next();
            u.nickname = "微信用户" + u.uid;
            u.regT = now() / 1000;
            u.channel = String.valueOf(r.p("channel"));
            users.put(u.uid, u);
            byWeixin.put(r.p("token"), u);
            message(u.uid, "欢迎加入", "注册成功，上报违章地点和参与话题讨论都有奖励。");
        }
        String password = token();
        sessions.put(md5(password), u.uid);
        return obj("uid", String.valueOf(u.uid), "token", ((Map<?, ?>) session(r, u)).get("token"), "password", password);
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8))) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object login(Req r) throws Err {
        String name = String.valueOf(r.p("username"));
        int fails = loginFails.containsKey(name) ? loginFails.get(name) : 0;
        if (fails >= FREE_TRIES) checkCaptcha(r);
        User u = byPhone.get(name);
        if (u == null || u.password == null || !u.password.equals(r.p("password"))) {
            loginFails.put(name, fails + 1);
            throw new Err(1, "手机号或密码错误");
        }
        loginFails.remove(name);
        return session(r, u);
    }

    private Object session(Req r, User u) {
        String token = token();
        sessions.put(token, u.uid);
        sessions.put("sid=" + token, u.uid);
        for (String c : r.cookies()) if (c.startsWith("gv=")) sessions.put(c, u.uid);
        r.outHeaders.add("Set-Cookie: sid=" + token + "; Path=/");
        return obj("uid", u.uid, "token", token);
    }

    private Object marketBind(Req r) throws Err {
        User u = need(r);
        return obj("bind_T", u.regT, "bind", !u.marketId.isEmpty(), "market_uid", u.uid, "name", u.realname,
                "phone", u.phone, "market_id", u.marketId);
    }

    private Object changePassword(Req r) throws Err {
        User u = need(r);
        if (u.password != null && !u.password.equals(r.p("old_password"))) throw new Err(3, "原密码不正确");
        if (empty(r.p("new_password"))) throw new Err(3, "请输入新密码");
        u.password = r.p("new_password");
        return null;
    }

    private Object profile(Req r) throws Err {
        User u = need(r);
        return obj("portrait_URL", u.portrait, "phone", u.phone, "realname", u.realname, "nickname", u.nickname,
                "id_card", u.idCard, "addr", u.addr, "sex", u.sex, "birthday", u.birthday);
    }

    private Object setProfile(Req r) throws Err {
        User u = need(r);
        if (r.p("phone") != null) {
            checkPhone(r.p("phone"));
            checkSms(r.p("phone"), r.p("verify_code"));
            User other = byPhone.get(r.p("phone"));
            if (other != null && other != u) throw new Err(4, "手机号已被使用");
            byPhone.remove(u.phone);
            byPhone.put(u.phone = r.p("phone"), u);
        }
        if (r.p("realname") != null) u.realname = r.p("realname");
        if (!empty(r.p("nickname"))) u.nickname = r.p("nickname");
        if (r.p("portrait_URL") != null) u.portrait = r.p("portrait_URL");
        if (r.p("id_card") != null) u.idCard = r.p("id_card");
        if (r.p("addr") != null) u.addr = r.p("addr");
        u.sex = (int) num(r.p("sex"), u.sex);
        u.birthday = num(r.p("birthday"), u.birthday);
        return null;
    }

    private Object appUser(Req r) throws Err {
        User u = need(r);
        return obj("user_info", obj("uid", u.uid, "name", u.nickname, "portrait_URL", u.portrait, "summary", maskPhone(u.phone),
                "balance", money(u.rcoin), "coupon_count", plans(u), "channel", u.channel, "cash_text", String.format("%.2f", u.rcoin)));
    }

    private int plans(User u) {
        int n = 0;
        for (Order o : orders.values()) if (o.uid == u.uid) n++;
        return n;
    }

    // ---------------------------------------------------------------- insured persons, plans, orders

    static final class Person {
        long id, uid;
        String name, idCard, phone;
    }

    private Object persons(Req r) throws Err {
        User u = need(r);
        List<Object> list = new ArrayList<>();
        for (Person p : persons.values())
            if (p.uid == u.uid) list.add(obj("cipid", p.id, "cip_name", p.name, "cip_ID", p.idCard, "cip_phone", p.phone));
        return obj("list", list);
    }

    private Person person(User u, String id) throws Err {
        Person p = persons.get(num(id, -1));
        if (p == null || p.uid != u.uid) throw new Err(404, "被保人不存在");
        return p;
    }

    private Object savePerson(Req r, boolean add) throws Err {
        User u = need(r);
        if (empty(r.p("cip_name"))) throw new Err(7, "请填写被保人姓名");
        if (r.p("cip_ID") == null || !r.p("cip_ID").matches("\\d{15}|\\d{17}[\\dXx]")) throw new Err(7, "身份证号码格式不正确");
        Person p = add ? new Person() : person(u, r.p("cipid"));
        if (add) {
            p.id = next();
            p.uid = u.uid;
            persons.put(p.id, p);
        }
        p.name = r.p("cip_name");
        p.idCard = r.p("cip_ID");
        p.phone = String.valueOf(r.p("cip_phone"));
        return add ? obj("cipid", p.id) : null;
    }

    private Object deletePerson(Req r) throws Err {
        persons.remove(person(need(r), r.p("cipid")).id);
        return null;
    }

    static final class Order {
        String id, iid, name, ip, prepay;
        long uid, orderT, start, end, ipid, paidT;
        double price, prePrice;
        /** Coins and balance that a payment through WeChat takes once WeChat tells of it. */
        double payCoins, payBalance;
        int status;
        String ipidName = "";
    }

    private JsonObject product(Req r, String iid) throws IOException, Err {
        for (JsonObject p : seeds(r, "products")) if (str(p, "iid").equals(iid)) return p;
        throw new Err(404, "产品不存在");
    }

    /** A plan as the app reads it, with its sales counted from the orders made. */
    private JsonObject productJson(JsonObject p, User u) {
        JsonObject out = p.deepCopy();
        String iid = str(p, "iid");
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        int sold = 0, todayN = 0;
        List<Object> mine = new ArrayList<>();
        for (Order o : orders.values()) {
            if (!o.iid.equals(iid)) continue;
            sold++;
            if (o.orderT >= today) todayN++;
            if (u != null && o.uid == u.uid) mine.add(obj("order_id", o.id, "order_T", o.orderT, "status", o.status));
        }
        out.addProperty("sold", sold);
        out.addProperty("total_people", sold);
        out.addProperty("today_people", todayN);
        // Cover starts from tomorrow, chosen within thirty days.
        out.addProperty("insuringStartLowerLimit_T", today + 86400);
        out.addProperty("insuringStartUpperLimit_T", today + 30 * 86400);
        out.add("order_list", GSON.toJsonTree(mine));
        return out;
    }

    private Object products(Req r, boolean selection) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonObject p : seeds(r, "products"))
            if (!selection || "1".equals(str(p, "selection"))) out.add(productJson(p, me(r)));
        return out;
    }

    private Object productForOrder(Req r) throws IOException, Err {
        return raw(productJson(product(r, r.p("iid")), me(r)));
    }

    private Object createOrder(Req r) throws Exception {
        User u = need(r);
        JsonObject p = product(r, r.p("iid"));
        Order o = new Order();
        o.id = String.valueOf(next());
        o.uid = u.uid;
        o.iid = str(p, "iid");
        o.name = str(p, "name");
        o.price = dbl(str(p, "cur_price"), 0);
        o.prePrice = dbl(str(p, "pre_price"), 0);
        o.orderT = now() / 1000;
        o.start = num(r.p("insuringStart_T"), o.orderT);
        Matcher days = Pattern.compile("\\d+").matcher(String.valueOf(r.p("insuringRange")));
        o.end = o.start + (days.find() ? Long.parseLong(days.group()) : 30) * 86400;
        o.ip = r.remote;
        for (String id : r.all("cipid[]")) {
            Person who = person(u, id);
            o.ipid = who.id;
            o.ipidName = who.name;
        }
        o.status = o.price > 0 ? 1070 : 2010;
        orders.put(o.id, o);
        return obj("order_id", o.id, "status", o.status);
    }

    private Order order(Req r, String id) throws Err {
        User u = need(r);
        Order o = orders.get(id);
        if (o == null || o.uid != u.uid) throw new Err(404, "订单不存在");
        return o;
    }

    private Object orderJson(Req r, Order o) {
        return obj("iid", o.iid, "insura_name", o.name, "cur_price", o.price, "pre_price", o.prePrice, "order_id", o.id,
                "status", o.status, "uid", o.uid, "order_T", o.orderT, "insure_T", o.paidT, "insuringStart_T", o.start,
                "insuringEnd_T", o.end, "ipid", o.ipid, "ipid_name", o.ipidName, "phase_start_T", o.orderT);
    }

    /** The user's orders, newest first, pages of ten; which_tab 2 holds those with a compensation paid. */
    private Object orderList(Req r) throws Err {
        User u = need(r);
        List<Object> list = new ArrayList<>();
        List<Order> mine = new ArrayList<>(orders.values());
        Collections.reverse(mine);
        for (Order o : mine)
            if (o.uid == u.uid && (num(r.p("which_tab"), 1) != 2 || o.status == 3050 || o.status == 3060)) list.add(orderJson(r, o));
        return obj("list", page(list, num(r.p("pn"), 0), 10));
    }

    /**
     * Splits an order's price into coins (one coin a fen, at most the plan's coin price), balance
     * and what is left to pay, answered in fen as the app reads them: need_pay is the price less the
     * coins, which the balance then pays from. The ask offers the balance in yuan, the pay submit
     * sends back what was answered; with pay set, settles it when nothing is left.
     */
    private Object priceAsk(Req r, boolean pay) throws Exception {
        User u = need(r);
        Order o = order(r, r.p("order_id"));
        if (o.paidT > 0) throw new Err(13, "订单已支付");
        JsonObject p = product(r, o.iid);
        double coins = Math.floor(Math.min(Math.min(dbl(r.p("use_vcoin"), 0), u.vcoin),
                Math.min(o.price * 100, dbl(str(p, "cur_vcoin_price"), 0))));
        double balance = money(Math.min(Math.min(dbl(r.p("use_rcoin"), 0) / (pay ? 100 : 1), u.rcoin), o.price - coins / 100));
        double left = money(o.price - coins / 100 - balance);
        long due = Math.round((o.price - coins / 100) * 100);
        if (!pay) return obj("need_pay", due, "use_rcoin", Math.round(balance * 100), "use_vcoin", (int) coins);
        if (num(r.p("need_pay"), -1) != due) throw new Err(5, "支付金额已变化，请重新确认");
        return payOrder(u, o, coins, balance, left, r.p("pay_type"));
    }

    /** Nothing left to pay settles at once; the rest goes to WeChat (or Alipay), which never pays here. */
    private Object payOrder(User u, Order o, double coins, double balance, double left, String payType) {
        if (left > 0) {
            o.prepay = "wx" + o.id + next();
            o.payCoins = coins;
            o.payBalance = balance;
            return obj("pay_submit_succ", true, "prepay_id", "wechatpay".equals(payType) ? o.prepay : null);
        }
        if (coins > 0) ledger(coinLedger, u, "支付 " + o.name, -coins);
        u.rcoin = money(u.rcoin - balance);
        if (balance > 0) ledger(u, "支付 " + o.name, -balance);
        o.paidT = now() / 1000;
        o.status = 2010;
        message(u.uid, "支付成功", "订单" + o.id + "（" + o.name + "）已支付，保障已生效。");
        return obj("pay_submit_succ", true, "prepay_id", null);
    }

    /** Recharge ids are the ids of the orders whose price the web pages ask for; it names the plan too. */
    private Object rechargePrice(Req r) throws Exception {
        Order o = order(r, r.p("recharge_id"));
        return obj("head_pic", str(product(r, o.iid), "main_pic_URL"), "need_pay", o.paidT > 0 ? 0 : Math.round(o.price * 100),
                "iid", o.iid, "name", o.name, "main_pic_URL", str(product(r, o.iid), "main_pic_URL"));
    }

    private Object rechargePay(Req r) throws Err {
        Order o = order(r, r.p("recharge_id"));
        if (o.paidT > 0) throw new Err(13, "订单已支付");
        return payOrder(need(r), o, 0, 0, o.price, r.p("pay_type"));
    }

    private Object polling(Req r) throws Err {
        Order o = order(r, r.p("recharge_id"));
        boolean paid = o.paidT > 0;
        return obj("pay_success", paid, "url_after_pay", paid ? "http://m." + r.host() + "/plan/my_plan_list" : "",
                "content_after_pay", paid ? "支付成功，保障已生效" : "");
    }

    /** WeChat's server telling of a payment for a prepay id: the order it was for is paid. */
    private Object wxNotify(Req r) throws Err {
        for (Order o : orders.values()) {
            if (o.prepay == null || !o.prepay.equals(r.p("prepay_id")) || !"SUCCESS".equals(r.p("result_code"))) continue;
            if (o.paidT == 0) payOrder(users.get(o.uid), o, o.payCoins, o.payBalance, 0, null);
            return null;
        }
        throw new Err(404, "订单不存在");
    }

    // ---------------------------------------------------------------- money

    static final class Rec {
        long uid, time;
        String title;
        double amount;
    }

    private void ledger(User u, String title, double amount) {
        ledger(ledger, u, title, amount);
    }

    private void ledger(List<Rec> recs, User u, String title, double amount) {
        if (recs == coinLedger) u.vcoin += amount;
        Rec x = new Rec();
        x.uid = u.uid;
        x.time = now() / 1000;
        x.title = title;
        x.amount = money(amount);
        recs.add(x);
    }

    private Object insuraProfile(Req r) throws Err {
        User u = need(r);
        return obj("rcoin", money(u.rcoin), "vcoin", u.vcoin, "bank_card", u.bankCard, "bank_addr", u.bankAddr,
                "bank_user", u.bankUser, "bank_name", u.bankName);
    }

    private Object setBank(Req r) throws Err {
        User u = need(r);
        if (empty(r.p("bank_name")) || empty(r.p("bank_user")) || empty(r.p("bank_card")))
            throw new Err(14, "请填写完整的银行卡信息");
        u.bankName = r.p("bank_name");
        u.bankUser = r.p("bank_user");
        u.bankCard = r.p("bank_card");
        u.bankAddr = String.valueOf(r.p("bank_city"));
        return null;
    }

    /** The user's balance (or coin) records, newest first; coins go out as whole counts. */
    private Object moneyDetail(Req r, List<Rec> recs, String key) throws Err {
        User u = need(r);
        List<Object> mine = new ArrayList<>();
        for (int i = recs.size() - 1; i >= 0; i--) {
            Rec x = recs.get(i);
            if (x.uid == u.uid) mine.add(obj("title", x.title, key, recs == ledger ? x.amount : (Object) (long) x.amount, "time", x.time));
        }
        return obj("list", page(mine, num(r.p("pn"), 0), num(r.p("page_count"), 10)));
    }

    /** One withdrawal a day: 111 with the date of the last one. */
    private void checkLastDraw(User u) throws Err {
        if (LocalDate.now().toString().equals(u.lastDraw)) throw new Err(111, "今天已经提现过了",
                String.valueOf(LocalDate.parse(u.lastDraw).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()));
    }

    private Object withdraw(Req r, boolean weixin) throws Err {
        User u = need(r);
        checkLastDraw(u);
        double cash = money(dbl(r.p(weixin ? "cash" : "draw_money"), 0)), min = weixin ? WX_MIN : BANK_MIN,
                max = weixin ? WX_MAX : BANK_MAX;
        if (weixin) checkSms(u.phone, r.p("verify_code"));
        else if (u.bankCard.isEmpty()) throw new Err(8, "请先绑定银行卡");
        if (cash < min || cash > max) throw new Err(15, String.format("提现金额必须在%d-%d元", (int) min, (int) max));
        if (cash > u.rcoin) throw new Err(9, "余额不足");
        u.rcoin = money(u.rcoin - cash);
        u.lastDraw = LocalDate.now().toString();
        ledger(u, weixin ? "提现到微信" : "提现到银行卡", -cash);
        message(u.uid, "提现申请已受理", String.format("%.2f元将转入你的%s。", cash, weixin ? "微信" : "银行卡"));
        return weixin ? obj("cash_code", Long.toString(next(), 36).toUpperCase(Locale.ROOT) + token().substring(0, 6)) : null;
    }

    // ---------------------------------------------------------------- topics and comments

    static final class Cmt {
        long id, uid, parent, root, time;
        String topicId, groupId, quoteUid, quoteNick, content;
        List<String> pics;
        int likes, dislikes, replies;
    }

    private List<JsonObject> topics(JsonObject group) {
        List<JsonObject> out = new ArrayList<>();
        if (group.has("topics")) for (JsonElement e : group.getAsJsonArray("topics")) out.add(e.getAsJsonObject());
        return out;
    }

    private List<Cmt> topCmts(String topicId) {
        List<Cmt> out = new ArrayList<>();
        for (Cmt c : cmts.values()) if (c.root == 0 && c.topicId.equals(topicId)) out.add(c);
        out.sort(Comparator.comparingLong((Cmt c) -> c.time).reversed());
        return out;
    }

    private Object topicJson(JsonObject t, User viewer) {
        List<Object> list = new ArrayList<>();
        List<Cmt> top = topCmts(str(t, "topic_id"));
        for (Cmt c : page(top, 0, 3)) list.add(cmtJson(c, viewer, false));
        return obj("topic_id", str(t, "topic_id"), "topic_name", str(t, "topic_name"), "topic_desc", str(t, "topic_desc"),
                "title", str(t, "topic_name"), "content", str(t, "topic_desc"), "topic_cmt_num", top.size(), "cmt_list", list);
    }

    private Object groupJson(JsonObject g, User viewer) {
        List<JsonObject> ts = topics(g);
        Set<Long> joined = new HashSet<>();
        int n = 0;
        for (Cmt c : cmts.values())
            if (c.groupId.equals(str(g, "group_id"))) {
                n++;
                joined.add(c.uid);
            }
        return obj("group_id", str(g, "group_id"), "group_name", str(g, "group_name"), "group_pic", str(g, "group_pic"),
                "create_time", str(g, "create_time"), "priority", str(g, "priority"), "group_cmt_num", String.valueOf(n),
                "group_join_num", String.valueOf(joined.size()),
                "group_cur_topic", ts.isEmpty() ? null : topicJson(ts.get(ts.size() - 1), viewer));
    }

    private List<Object> groups(Req r) throws IOException {
        List<Object> out = new ArrayList<>();
        for (JsonObject g : seeds(r, "groups")) out.add(groupJson(g, me(r)));
        return out;
    }

    private JsonObject group(Req r, String id) throws IOException, Err {
        for (JsonObject g : seeds(r, "groups")) if (str(g, "group_id").equals(id)) return g;
        throw new Err(404, "话题组不存在");
    }

    private Object groupInfo(Req r) throws Exception {
        return obj("group_info", groupJson(group(r, r.p("group_id")), me(r)));
    }

    /** Earlier topics of a group, newest first, pages of ten. */
    private Object topicHistory(Req r) throws Exception {
        List<JsonObject> ts = topics(group(r, r.p("group_id")));
        List<Object> list = new ArrayList<>();
        for (int i = ts.size() - 2; i >= 0; i--) list.add(topicJson(ts.get(i), me(r)));
        return obj("list", page(list, num(r.p("pn"), 0), 10));
    }

    /** The group that holds a topic, or an error for a topic no group has. */
    private String groupOf(Req r, String topicId) throws Exception {
        for (JsonObject g : seeds(r, "groups"))
            for (JsonObject t : topics(g)) if (str(t, "topic_id").equals(topicId)) return str(g, "group_id");
        throw new Err(404, "话题不存在");
    }

    private Cmt cmt(String id) throws Err {
        Cmt c = cmts.get(num(id, -1));
        if (c == null) throw new Err(404, "评论不存在或已删除");
        return c;
    }

    /** A comment in the shape of config.Comment, or of config.Reply when asReply is set. */
    private Map<String, Object> cmtJson(Cmt c, User viewer, boolean asReply) {
        User u = users.get(c.uid);
        Map<String, Object> user = obj("uid", String.valueOf(u.uid), "nickname", u.nickname, "portrait_URL", u.portrait);
        Map<String, Object> m = obj("cmt_id", String.valueOf(c.id), "uid", String.valueOf(c.uid), "topic_id", c.topicId,
                "group_id", c.groupId, "reply_id", c.parent == 0 ? "" : String.valueOf(c.parent), "quote_uid", c.quoteUid,
                "quote_nickname", c.quoteNick, "content", c.content, "create_time", c.time / 1000, "priority", "0",
                "like_num", String.valueOf(c.likes), "dislike_num", String.valueOf(c.dislikes), "cmt_user", user);
        if (asReply) {
            m.put("cmt_pic", c.pics.isEmpty() ? "" : c.pics.get(0));
            m.put("update_time", c.time);
            m.put("reply_cmt_num", String.valueOf(c.replies));
            return m;
        }
        String vote = viewer == null ? null : cmtVotes.get(viewer.uid + ":" + c.id);
        m.put("update_time", String.valueOf(c.time));
        m.put("reply_cmt_num", c.replies);
        m.put("like_it", vote == null ? "" : vote.equals("like") ? "1" : "0");
        m.put("cmt_pic", c.pics);
        m.put("cmt_pic_thumbr", c.pics);
        User quoted = users.get(num(c.quoteUid, -1));
        m.put("user", obj("name", u.nickname, "avatar_url", u.portrait));
        m.put("reply_user", quoted == null ? null : obj("user_id", quoted.uid, "user_name", quoted.nickname));
        m.put("at_name", c.quoteNick);
        List<Object> replies = new ArrayList<>();
        for (Cmt x : cmts.values()) if (x.root == c.id && replies.size() < 3) replies.add(cmtJson(x, viewer, true));
        m.put("reply_list", c.root == 0 ? replies : new ArrayList<>());
        return m;
    }

    private List<Object> cmtList(List<Cmt> l, User viewer) {
        List<Object> out = new ArrayList<>();
        for (Cmt c : l) out.add(cmtJson(c, viewer, false));
        return out;
    }

    /** The most liked comments of a topic, at most three, each liked at least once. */
    private Object recommended(Req r) {
        List<Cmt> top = topCmts(String.valueOf(r.p("topic_id")));
        top.removeIf(c -> c.likes == 0);
        top.sort(Comparator.comparingInt((Cmt c) -> c.likes).reversed());
        return obj("list", cmtList(page(top, 0, 3), me(r)));
    }

    /** Comments of a topic older than last_time (ms; seconds are taken too), newest first. */
    private Object topicComments(Req r) {
        long last = num(r.p("last_time"), Long.MAX_VALUE);
        if (last < 100000000000L) last *= 1000;
        List<Cmt> l = topCmts(String.valueOf(r.p("topic_id")));
        final long before = last;
        l.removeIf(c -> c.time >= before);
        return obj("list", cmtList(page(l, 0, num(r.p("page_count"), 10)), me(r)));
    }

    /** The user's own comments in a topic group, newest first, pages of page_count. */
    private Object myComments(Req r) throws Err {
        User u = need(r);
        List<Cmt> l = new ArrayList<>();
        for (Cmt c : cmts.values()) if (c.root == 0 && c.uid == u.uid && c.groupId.equals(r.p("group_id"))) l.add(c);
        l.sort(Comparator.comparingLong((Cmt c) -> c.time).reversed());
        return obj("list", cmtList(page(l, num(r.p("pn"), 0), num(r.p("page_count"), 10)), u));
    }

    private Object subComments(Req r) throws Err {
        Cmt root = cmt(r.p("cmt_id"));
        List<Cmt> l = new ArrayList<>();
        for (Cmt c : cmts.values()) if (c.root == root.id) l.add(c);
        return obj("list", cmtList(page(l, num(r.p("pn"), 0), 10), me(r)));
    }

    /**
     * A comment on a topic, or with reply_id a reply in a comment's thread; the one replied to and
     * the one quoted get a message. A user's first comment on a topic earns a red packet.
     */
    private Object submitComment(Req r) throws Exception {
        User u = need(r);
        if (empty(r.p("content"))) throw new Err(16, "评论内容不能为空");
        Cmt c = new Cmt(), parent = empty(r.p("reply_id")) ? null : cmt(r.p("reply_id"));
        c.topicId = parent != null ? parent.topicId : String.valueOf(r.p("topic_id"));
        c.groupId = parent != null ? parent.groupId : groupOf(r, c.topicId);
        c.id = next();
        c.uid = u.uid;
        c.parent = parent == null ? 0 : parent.id;
        c.root = parent == null ? 0 : parent.root != 0 ? parent.root : parent.id;
        c.quoteUid = empty(r.p("quote_uid")) ? (parent == null ? "" : String.valueOf(parent.uid)) : r.p("quote_uid");
        c.quoteNick = empty(r.p("quote_nickname")) ? "" : r.p("quote_nickname");
        c.content = r.p("content");
        c.pics = new ArrayList<>(r.all("cmt_pic[]"));
        c.time = now();
        double redpack = 0;
        if (cmts.values().stream().noneMatch(x -> x.uid == u.uid && x.topicId.equals(c.topicId))) {
            redpack = COMMENT_REDPACK;
            u.rcoin = money(u.rcoin + redpack);
            ledger(u, "话题红包#" + c.topicId, redpack);
            benefits.add(maskPhone(u.phone) + " 参与话题获得了" + String.format("%.2f", redpack) + "元红包");
        }
        cmts.put(c.id, c);
        if (parent != null) {
            cmts.get(c.root).replies++;
            Set<Long> told = new HashSet<>(Arrays.asList(u.uid));
            for (long to : new long[]{parent.uid, num(c.quoteUid, 0)}) {
                if (!users.containsKey(to) || !told.add(to)) continue;
                Msg m = message(to, null, c.content);
                m.kind = "reply";
                m.from = u.uid;
                m.cmt = c.root;
                m.comment = c.id;
            }
        }
        return obj("cmt_id", String.valueOf(c.id), "like_num", "0", "dislike_num", "0", "reply_cmt_num", 0, "redpack", redpack);
    }

    private Object like(Req r) throws Err {
        User u = need(r);
        Cmt c = cmt(r.p("cmt_id"));
        String kind = "dislike".equals(r.p("like_it")) ? "dislike" : "like", key = u.uid + ":" + c.id;
        if (cmtVotes.containsKey(key)) throw new Err(17, "你已经评价过了");
        cmtVotes.put(key, kind);
        if (kind.equals("like")) c.likes++;
        else c.dislikes++;
        return obj("like_num", c.likes, "dislike_num", c.dislikes, "like_count", c.likes, "dislike_count", c.dislikes);
    }

    /**
     * A plan's comments (kept as comments of the topic "ins<iid>"), in the shape of config.Comment2:
     * the top ones are the most replied to (at most three), the others newest first, before or
     * after the given second.
     */
    private List<Object> planCmts(Req r, boolean top) {
        List<Cmt> all = topCmts("ins" + r.p("iid")), best = new ArrayList<>();
        for (Cmt c : all) if (c.replies > 0) best.add(c);
        best.sort(Comparator.comparingInt((Cmt c) -> c.replies).reversed());
        best = page(best, 0, 3);
        long ts = num(r.p("timestamp"), 0);
        boolean after = "after".equals(r.p("direction"));
        List<Object> out = new ArrayList<>();
        for (Cmt c : top ? best : all) {
            if (!top && (best.contains(c) || (after ? c.time / 1000 <= ts : c.time / 1000 >= ts))) continue;
            User u = users.get(c.uid);
            Cmt q = c.parent == 0 ? null : cmts.get(c.parent);
            out.add(obj("cmt_id", String.valueOf(c.id), "portrait_URL", u.portrait, "nickname", u.nickname, "tag", "",
                    "is_vip", false, "content", c.content, "create_time", c.time / 1000, "cmt_pic", c.pics,
                    "quote_nickname", q == null ? null : users.get(q.uid).nickname, "quote_content", q == null ? null : q.content,
                    "quote_pic", q == null ? null : q.pics));
        }
        return top ? out : page(out, 0, num(r.p("page_count"), 20));
    }

    private Object submitPlanComment(Req r) throws Exception {
        User u = need(r);
        if (empty(r.p("content"))) throw new Err(16, "评论内容不能为空");
        Cmt c = new Cmt(), parent = empty(r.p("reply_id")) ? null : cmt(r.p("reply_id"));
        // a reply from the message centre names only the comment it answers: the plan is that comment's
        String iid = empty(r.p("iid")) && parent != null ? parent.topicId.substring("ins".length()) : r.p("iid");
        product(r, iid);
        c.id = next();
        c.uid = u.uid;
        c.topicId = "ins" + iid;
        c.groupId = "";
        c.parent = parent == null ? 0 : parent.id;
        c.content = r.p("content");
        c.pics = empty(r.p("comment_pic")) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(r.p("comment_pic")));
        c.time = now();
        if (parent != null) parent.replies++;
        cmts.put(c.id, c);
        if (parent != null && parent.uid != u.uid && users.containsKey(parent.uid)) {
            Msg m = message(parent.uid, null, c.content);
            m.kind = "reply";
            m.plan = true;
            m.from = u.uid;
            m.cmt = parent.id;
            m.comment = c.id;
        }
        return null;
    }

    private Object deleteComment(Req r) throws Err {
        User u = need(r);
        Cmt c = cmt(r.p("cmt_id"));
        if (c.uid != u.uid) throw new Err(403, "只能删除自己的评论");
        cmts.values().removeIf(x -> x.root == c.id);
        cmts.remove(c.id);
        if (c.root != 0 && cmts.containsKey(c.root)) cmts.get(c.root).replies--;
        return null;
    }

    private Object inform(Req r) throws Err {
        User u = need(r);
        Cmt c = cmt(r.p("cmt_id"));
        if (empty(r.p("inform_reason"))) throw new Err(18, "请选择举报原因");
        informs.add(new String[]{String.valueOf(c.id), String.valueOf(u.uid), r.p("inform_reason")});
        int n = 0;
        for (String[] x : informs) if (x[0].equals(String.valueOf(c.id))) n++;
        return obj("inform_num", n);
    }

    // ---------------------------------------------------------------- messages

    static final class Msg {
        long id, uid, from, cmt, comment, time;
        String kind = "sys", title, content;
        /** A reply to a plan's comment rather than a topic's. */
        boolean read, plan;
    }

    private Msg message(long uid, String title, String content) {
        Msg m = new Msg();
        m.id = next();
        m.uid = uid;
        m.title = title;
        m.content = content;
        m.time = now() / 1000;
        msgs.add(m);
        return m;
    }

    private Object newMessages(Req r) throws Err {
        User u = need(r);
        int sys = 0, reply = 0;
        for (Msg m : msgs) {
            if (m.uid != u.uid || m.read) continue;
            if (m.kind.equals("sys")) sys++;
            else reply++;
        }
        return obj("new_sys_msg_num", sys, "new_reply_msg_num", reply);
    }

    /** A page of the user's messages of one kind, newest first; the page is read from then on. */
    private Object messages(Req r) throws Err {
        User u = need(r);
        String kind = "reply".equals(r.p("msg_type")) ? "reply" : "sys";
        List<Msg> mine = new ArrayList<>();
        for (int i = msgs.size() - 1; i >= 0; i--) if (msgs.get(i).uid == u.uid && msgs.get(i).kind.equals(kind)) mine.add(msgs.get(i));
        List<Object> list = new ArrayList<>();
        for (Msg m : page(mine, num(r.p("pn"), 0), num(r.p("page_count"), 20))) {
            User from = users.get(m.from);
            list.add(kind.equals("sys") ? obj("msg_id", String.valueOf(m.id), "msg_title", m.title, "msg_T", m.time,
                    "sys_msg_content", m.content, "msg_status", m.read ? "1" : "0")
                    : obj("cmt_id", m.cmt, "reply_id", m.comment, "type", m.plan ? "2" : "1", "nickname", from.nickname,
                    "portrait_URL", from.portrait, "is_vip", false, "create_time", m.time, "content", m.content));
            m.read = true;
        }
        return obj("list", list);
    }

    /**
     * Draw results of a plan: each past day with orders is a phase whose winner is picked from its
     * orders by the day's number; pages of twenty, newest first.
     */
    private Object lottery(Req r) throws Exception {
        String iid = String.valueOf(r.p("iid"));
        int prize = (int) dbl(str(product(r, iid), "lottery_money"), 0);
        ZoneId zone = ZoneId.systemDefault();
        TreeMap<LocalDate, List<Order>> phases = new TreeMap<>(Collections.reverseOrder());
        for (Order o : orders.values()) {
            LocalDate d = Instant.ofEpochSecond(o.orderT).atZone(zone).toLocalDate();
            if (!o.iid.equals(iid) || !d.isBefore(LocalDate.now())) continue;
            if (!phases.containsKey(d)) phases.put(d, new ArrayList<Order>());
            phases.get(d).add(o);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<LocalDate, List<Order>> e : phases.entrySet()) {
            List<Order> in = e.getValue();
            int lucky = (int) (e.getKey().toEpochDay() % in.size());
            Order w = in.get(lucky);
            User u = users.get(w.uid);
            long t = e.getKey().atStartOfDay(zone).toEpochSecond();
            list.add(obj("phase_id", (int) e.getKey().toEpochDay(), "iid", (int) num(iid, 0), "phase_T", t,
                    "lottery_money", prize, "total_people", in.size(), "lucky_num", lucky + 1, "attend_T", w.orderT,
                    "lottery_publish_T", t + 86400, "user_ip", String.valueOf(w.ip).replaceAll("\\.\\d+$", ".*"),
                    "uid", w.uid, "user", obj("nickname", u.nickname, "portrait_URL", u.portrait, "phone", maskPhone(u.phone))));
        }
        return obj("list", page(list, num(r.p("pn"), 0), 20));
    }

    // ---------------------------------------------------------------- map, meet-ups, home

    static final class Report {
        long id, time, uid;
        double lat, lon;
        String addr, city, pic, video;
        int type, useful, useless;
    }

    /** A reported spot: poi is "latitude,longitude"; a signed-in reporter earns a coin. */
    private Object report(Req r) throws Err {
        if (empty(r.p("addr"))) throw new Err(19, "请选择上报地点");
        String[] poi = String.valueOf(r.p("poi")).split(",");
        int type = (int) num(r.p("placetype"), 0);
        if (poi.length != 2 || Double.isNaN(dbl(poi[0], Double.NaN)) || Double.isNaN(dbl(poi[1], Double.NaN)))
            throw new Err(20, "位置不正确");
        if (type < 1 || type > 3) throw new Err(21, "请选择上报类型");
        Report x = new Report();
        x.id = next();
        x.time = now() / 1000;
        x.lat = dbl(poi[0], 0);
        x.lon = dbl(poi[1], 0);
        x.addr = r.p("addr");
        x.city = empty(r.p("city")) ? "" : r.p("city");
        x.type = type;
        x.pic = empty(r.p("scene_pic")) ? "" : r.p("scene_pic");
        Blob b = files.get(x.pic.replaceFirst(".*/files/", "").toLowerCase(Locale.ROOT));
        x.video = b != null && b.type.startsWith("video") ? x.pic : "";
        User u = me(r);
        if (u != null) {
            x.uid = u.uid;
            ledger(coinLedger, u, "上报奖励", 1);
        }
        reports.add(x);
        return null;
    }

    static boolean sameCity(String a, String b) {
        String x = a.replaceAll("[市省]$", ""), y = b.replaceAll("[市省]$", "");
        return !x.isEmpty() && !y.isEmpty() && (x.contains(y) || y.contains(x));
    }

    /**
     * The reports in the city asked for (all when none is given), newest first; 250 past the last
     * page. "which" is 1 for a signed-in viewer: the app shows those to members and speaks them.
     */
    private Object punishFeed(Req r) throws Err, IOException {
        String city = r.p("city");
        long pn = num(r.p("pn"), 0);
        User me = me(r);
        List<Object> list = new ArrayList<>();
        for (int i = reports.size() - 1; i >= 0; i--) {
            Report x = reports.get(i);
            if (!empty(city) && !sameCity(x.city, city)) continue;
            User u = users.get(x.uid);
            String nick = u == null ? "" : u.nickname, portrait = u == null ? "" : u.portrait;
            list.add(obj("id", String.valueOf(x.id), "poi", x.lat + "," + x.lon, "addr", x.addr, "latitude", x.lat,
                    "longitude", x.lon, "city", x.city, "city_id", "", "scene_pic", x.pic, "video", x.video,
                    "type", x.type, "which", me == null ? 0 : 1, "opacity", now() / 1000 - x.time < 3600 ? 1.0 : 0.5,
                    "use_count", x.useful, "unuse_count", x.useless, "time", x.time, "uid", String.valueOf(x.uid),
                    "username", nick, "portrait_URL", portrait, "user", obj("nickname", nick, "portrait_URL", portrait),
                    "status", "1"));
        }
        List<Object> pageList = page(list, pn, num(r.p("page_count"), 10));
        if (pageList.isEmpty() && pn > 0) throw new Err(250, "没有更多了");
        User u = me(r);
        return obj("uid", u == null ? "0" : String.valueOf(u.uid), "list", pageList, "markerImg", new ArrayList<>(),
                "upCarStatus", u == null ? 0 : 1, "refresh_tip", seed(r).get("refresh_tip"));
    }

    private Object voteReport(Req r) throws Err {
        Report x = null;
        for (Report y : reports) if (String.valueOf(y.id).equals(r.p("report_id"))) x = y;
        if (x == null) throw new Err(404, "上报不存在");
        if (!reportVotes.add(viewer(r) + ":" + x.id)) throw new Err(17, "你已经评价过了");
        if ("1".equals(r.p("report_tag"))) x.useful++;
        else x.useless++;
        return obj("use_count", x.useful, "unuse_count", x.useless);
    }

    /** Meet-ups (type yue) or lunch places (type fan) of the city, pages from 1. */
    private Object yueList(Req r) throws IOException {
        boolean fan = "fan".equals(r.p("type"));
        List<Object> list = new ArrayList<>();
        for (JsonObject x : seeds(r, fan ? "fan" : "yue"))
            if (empty(r.p("city")) || sameCity(str(x, "city"), r.p("city"))) list.add(x);
        List<Object> out = page(list, Math.max(1, num(r.p("pn"), 1)) - 1, num(r.p("page_count"), 10));
        return obj("list", out);
    }

    /** The home buttons; the gift card is the first notice this user or device has not closed. */
    private Object homeButtons(Req r) throws Exception {
        JsonObject home = seed(r).getAsJsonObject("home").deepCopy();
        for (JsonObject n : seeds(r, "notices"))
            if (!closed.contains(viewer(r) + ":" + str(n, "notify_id"))) {
                home.add("gift", n);
                break;
            }
        User u = me(r);
        if (u != null && home.has("msg_button")) {
            Map<?, ?> counts = (Map<?, ?>) newMessages(r);
            int unread = (Integer) counts.get("new_sys_msg_num") + (Integer) counts.get("new_reply_msg_num");
            if (unread > 0) home.getAsJsonObject("msg_button").addProperty("icon", "11");
        }
        return home;
    }

    private Object indexPop(Req r) throws IOException, Err {
        JsonElement pop = seed(r).get("index_pop");
        if (pop == null || pop.isJsonNull() || !popSeen.add(viewer(r))) throw new Err(1, "暂无活动");
        return pop;
    }

    private Object shareInfo(Req r) throws IOException, Err {
        JsonObject shares = seed(r).getAsJsonObject("shares");
        String tag = String.valueOf(r.p("active_tag"));
        if (shares == null || !shares.has(tag)) throw new Err(404, "没有分享内容");
        return shares.get(tag);
    }

    // ---------------------------------------------------------------- uploads

    static final class Blob {
        final String name, type;
        final byte[] data;

        Blob(String name, String type, byte[] data) {
            this.name = name;
            this.type = type;
            this.data = data;
        }
    }

    /** Keeps the multipart field userfile and answers the URL that serves it back. */
    private Object upload(Req r) throws Err {
        if (!"app_upload".equals(r.p("upload_key"))) throw new Err(22, "上传参数错误");
        Blob b = r.files.get("userfile");
        if (b == null || b.data.length == 0) throw new Err(23, "没有收到文件");
        String ext = b.name.contains(".") ? b.name.substring(b.name.lastIndexOf('.')).toLowerCase(Locale.ROOT) : "";
        String type = b.type.startsWith("application/octet") && ext.equals(".mp4") ? "video/mp4"
                : b.type.startsWith("application/octet") && ext.matches("\\.jpe?g") ? "image/jpeg" : b.type;
        String name = next() + token().substring(0, 8) + ext;
        files.put(name, new Blob(b.name, type, b.data));
        return obj("url", "http://" + r.host() + "/files/" + name);
    }

    /** An uploaded file, else a picture of the operator data (files/ beside data.json). */
    private Object file(Req r) throws IOException, Err {
        String name = r.path.replaceFirst(".*/files/", "").toLowerCase(Locale.ROOT);
        Blob b = files.get(name);
        File seeded = new File(dir, "files/" + name);
        if (b == null && seeded.isFile()) return new Raw("image/png", Files.readAllBytes(seeded.toPath()));
        if (b == null) throw new Err(404, "文件不存在");
        return new Raw(b.type, b.data);
    }
}
