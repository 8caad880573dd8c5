package backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Drives the backend replacement over HTTP as the app's requests do. */
public class BackendServerTest {
    private static BackendServer server;
    private static int phones;

    @BeforeClass
    public static void start() throws Exception {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** Sends a form POST (a GET when path holds a query) and returns status, headers and body. */
    private static HttpURLConnection send(String path, String cookie, String body, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/" + path).openConnection();
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes("ISO-8859-1"));
            }
        }
        assertEquals(200, c.getResponseCode());
        return c;
    }

    private static byte[] bytes(HttpURLConnection c) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        }
        return b.toByteArray();
    }

    private static JsonObject call(String path, String cookie, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(kv[i], "UTF-8"));
            if (kv[i + 1] != null) form.append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = send(path, cookie, form.toString(), "application/x-www-form-urlencoded; charset=UTF-8");
        assertEquals("application/json; charset=utf-8", c.getContentType());
        assertEquals("no-store", c.getHeaderField("Cache-Control"));
        return JsonParser.parseString(new String(bytes(c), "UTF-8")).getAsJsonObject();
    }

    private static int errno(JsonObject o) {
        return o.get("errno").getAsInt();
    }

    private static JsonObject result(JsonObject o) {
        assertEquals(o.toString(), 0, errno(o));
        return o.get("result").isJsonObject() ? o.getAsJsonObject("result") : null;
    }

    private static String newPhone() {
        return "138" + String.format("%08d", ++phones);
    }

    private static void sms(String phone) throws Exception {
        result(call("front/send_verify_code", null, "phone", phone));
    }

    /** Registers a phone with its SMS code and password "pw-hash"; returns the session token. */
    private static String signUp(String phone) throws Exception {
        sms(phone);
        JsonObject r = result(call("register", null, "zxtype", "phone", "username", phone,
                "verify_code", System.getProperty("wxb.sms." + phone), "password", "pw-hash", "device", "android"));
        assertTrue(r.get("uid").getAsLong() > 0);
        return r.get("token").getAsString();
    }

    /** The Set-Cookie header as GvCodeRequest finds it: spelled exactly so. */
    private static String setCookie(HttpURLConnection c) {
        for (int i = 1; c.getHeaderFieldKey(i) != null; i++) if (c.getHeaderFieldKey(i).equals("Set-Cookie")) return c.getHeaderField(i);
        return null;
    }

    /** Reads the digits drawn on a captcha image with the server's font. */
    private static String readCaptcha(byte[] png) throws Exception {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(png));
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            StringBuilder bits = new StringBuilder();
            for (int b = 0; b < 15; b++) {
                int x = BackendServer.MARGIN + (i * 4 + b % 3) * BackendServer.CELL + 2, y = BackendServer.MARGIN + (b / 3) * BackendServer.CELL + 2;
                bits.append((img.getRGB(x, y) & 0xFFFFFF) == 0xF2F2F2 ? '0' : '1');
            }
            code.append(Arrays.asList(BackendServer.FONT).indexOf(bits.toString()));
        }
        return code.toString();
    }

    @Test
    public void registerLoginCaptchaAndPassword() throws Exception {
        assertEquals(777, errno(call("app/UserApi/profile", null, "token", "nobody")));
        String phone = newPhone();
        assertEquals(2, errno(call("register", null, "username", phone, "verify_code", "000000")));
        String token = signUp(phone);
        assertEquals(phone, result(call("app/userApi/PROFILE", null, "uid", "1", "token", token)).get("phone").getAsString());

        for (int i = 0; i < 3; i++)
            assertEquals(1, errno(call("login/login_submit", null, "zxtype", "phone", "username", phone, "password", "bad")));
        assertEquals(999, errno(call("login/login_submit", null, "username", phone, "password", "pw-hash")));
        HttpURLConnection gv = send("front/get_gvcode", null, "", "application/x-www-form-urlencoded");
        String cookie = setCookie(gv);
        assertTrue(String.valueOf(cookie), cookie != null && cookie.matches("gv=\\w+; Path=/"));
        String captcha = readCaptcha(bytes(gv)), sent = cookie.substring(0, cookie.indexOf(';') + 1);
        String wrong = captcha.equals("0000") ? "1111" : "0000";
        assertEquals(999, errno(call("login/login_submit", sent, "username", phone, "password", "pw-hash", "captcha", wrong)));
        gv = send("front/get_gvcode", null, "", "application/x-www-form-urlencoded");
        cookie = setCookie(gv);
        sent = cookie.substring(0, cookie.indexOf(';') + 1);
        JsonObject session = result(call("login/login_submit", sent, "username", phone, "password", "pw-hash",
                "captcha", readCaptcha(bytes(gv))));
        String token2 = session.get("token").getAsString();
        assertEquals("zhuanche/app_user knows the user by the captcha cookie", 0, errno(call("zhuanche/app_user", sent)));

        assertEquals(3, errno(call("app/UserApi/get_order_list", null, "token", token2, "old_password", "x", "new_password", "n")));
        result(call("app/UserApi/get_order_list", null, "token", token2, "old_password", "pw-hash", "new_password", "new-hash"));
        result(call("login/login_submit", null, "username", phone, "password", "new-hash"));
    }

    @Test
    public void reportedSpotShowsInTheFeedOfItsCity() throws Exception {
        String token = signUp(newPhone());
        String b = "----x1";
        String body = "--" + b + "\r\nContent-Disposition: form-data; name=\"upload_key\"\r\n\r\napp_upload\r\n--" + b
                + "\r\nContent-Disposition: form-data; name=\"userfile\"; filename=\"v.mp4\"\r\nContent-Type: application/octet-stream\r\n\r\n"
                + "\u0000\u0001movie\r\n--" + b + "--\r\n";
        HttpURLConnection up = send("upload/video", null, body, "multipart/form-data; boundary=" + b);
        String url = JsonParser.parseString(new String(bytes(up), "UTF-8")).getAsJsonObject()
                .getAsJsonObject("result").get("url").getAsString();
        assertArrayEquals("\u0000\u0001movie".getBytes("ISO-8859-1"), bytes(send(url.replaceFirst("^http://[^/]+/", ""), null, null, null)));

        result(call("zhuanche/report_place_submit", null, "addr", "东直门桥", "poi", "39.9412,116.4344", "city", "北京市",
                "placetype", "3", "scene_pic", url, "token", token));
        result(call("zhuanche/report_place_submit", null, "addr", "人民广场", "poi", "31.23,121.47", "city", "上海市",
                "placetype", "2", "scene_pic", null));
        JsonObject feed = result(call("zhuanche/get_punish_feed?page_count=50&city=%E5%8C%97%E4%BA%AC&pn=0&token=" + token, null));
        assertEquals(1, feed.getAsJsonArray("list").size());
        JsonObject spot = feed.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("东直门桥", spot.get("addr").getAsString());
        assertEquals(39.9412, spot.get("latitude").getAsDouble(), 1e-9);
        assertEquals(3, spot.get("type").getAsInt());
        assertEquals(url, spot.get("video").getAsString());
        assertFalse("0".equals(feed.get("uid").getAsString()));
        assertEquals(2, result(call("zhuanche/get_punish_feed?city&pn=0", null)).getAsJsonArray("list").size());
        assertEquals(250, errno(call("zhuanche/get_punish_feed?page_count=10&city=%E5%8C%97%E4%BA%AC&pn=1", null)));

        String id = spot.get("id").getAsString();
        assertEquals(1, result(call("zhuanche/add_zhuanche_user_report_info", null, "report_id", id, "report_tag", "1",
                "token", token)).get("use_count").getAsInt());
        assertEquals(17, errno(call("zhuanche/add_zhuanche_user_report_info", null, "report_id", id, "report_tag", "0", "token", token)));
    }

    @Test
    public void commentsRepliesMessagesAndWithdrawal() throws Exception {
        String phoneA = newPhone(), a = signUp(phoneA), b = signUp(newPhone());
        JsonObject posted = result(call("topic/comment_submit", null, "topic_id", "101", "content", "第一条", "cmt_pic[]", "http://x/1.jpg",
                "cmt_pic[]", "http://x/2.jpg", "capcha", null, "token", a));
        assertEquals(1.0, posted.get("redpack").getAsDouble(), 0);
        String cmt = posted.get("cmt_id").getAsString();
        assertEquals(0.0, result(call("topic/comment_submit", null, "topic_id", "101", "content", "again", "token", a))
                .get("redpack").getAsDouble(), 0);
        JsonObject list = result(call("topic/get_topic_cmt?last_time=" + (System.currentTimeMillis() + 1000) + "&page_count=10&topic_id=101", null));
        assertEquals(2, list.getAsJsonArray("list").size());
        assertEquals(2, list.getAsJsonArray("list").get(1).getAsJsonObject().getAsJsonArray("cmt_pic").size());

        result(call("topic/comment_submit", null, "reply_id", cmt, "quote_uid", "", "content", "回复你", "token", b));
        assertEquals(403, errno(call("topic/delete_cmt", null, "cmt_id", cmt, "token", b)));
        assertEquals(1, result(call("topic/get_one_comment?cmt_id=" + cmt, null)).getAsJsonObject("cmt").get("reply_cmt_num").getAsInt());
        assertEquals(1, result(call("app/userApi/check_new_message", null, "token", a)).get("new_reply_msg_num").getAsInt());
        JsonObject msg = result(call("app/UserApi/get_messages", null, "page_count", "20", "pn", "0", "msg_type", "reply", "token", a))
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("回复你", msg.get("content").getAsString());
        assertEquals(cmt, msg.get("cmt_id").getAsString());
        assertEquals(0, result(call("app/userApi/check_new_message", null, "token", a)).get("new_reply_msg_num").getAsInt());
        assertEquals(1, result(call("topic/set_like", null, "like_it", "like", "cmt_id", cmt, "token", b)).get("like_num").getAsInt());
        assertEquals(17, errno(call("topic/set_like", null, "like_it", "dislike", "cmt_id", cmt, "token", b)));

        String validate = "app/Wechat_validate_uid_last_cash_time/get_uid_validate_uid_last_cash_time";
        String redpack = "app/Wechat_send_redpack_from_app_api/get_uid_select_open_id_overtime_send_redpack";
        result(call(validate, null, "token", a));
        sms(phoneA);
        assertEquals(9, errno(call(redpack, null, "cash", "2.0", "verify_code", System.getProperty("wxb.sms." + phoneA), "token", a)));
        sms(phoneA);
        assertNotNull(result(call(redpack, null, "cash", "1.0", "verify_code", System.getProperty("wxb.sms." + phoneA),
                "device_id", "d", "device_id", "d", "token", a)).get("cash_code"));
        assertEquals(0.0, result(call("app/UserApi/insura_profile", null, "token", a)).get("rcoin").getAsDouble(), 0);
        assertEquals(2, result(call("app/UserApi/get_money_detail", null, "pn", "0", "page_count", "10", "token", a))
                .getAsJsonArray("list").size());
        JsonObject again = call(validate, null, "token", a);
        assertEquals(111, errno(again));
        assertEquals(String.valueOf(LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond()),
                again.get("result").getAsString());
        assertEquals(111, errno(call("app/UserApi/draw_money", null, "draw_money", "12.5", "draw_kind", "bank_card", "token", a)));
    }

    @Test
    public void ordersPaidWithCoinsAndBalanceButNotByWeChat() throws Exception {
        String t = signUp(newPhone());
        result(call("app/UserApi/app_add_common_insured_person_by_uid", null, "cip_name", "张三", "cip_ID", "11010519491231002X",
                "cip_phone", "13900000000", "token", t));
        assertEquals(7, errno(call("app/UserApi/app_add_common_insured_person_by_uid", null, "cip_name", "李四", "cip_ID", "12", "token", t)));
        JsonObject person = result(call("app/UserApi/app_get_all_common_insured_person_by_uid", null, "token", t))
                .getAsJsonArray("list").get(0).getAsJsonObject();
        for (int i = 0; i < 2; i++)
            result(call("zhuanche/report_place_submit", null, "addr", "a", "poi", "1,2", "city", "x", "placetype", "1", "token", t));
        result(call("topic/comment_submit", null, "topic_id", "201", "content", "hi", "token", t));

        JsonObject order = result(call("app/OrderApi/create_submit", null, "iid", "1002", "insuringStart_T", "1900000000",
                "insuringRange", "90天", "cipid[]", person.get("cipid").getAsString(), "token", t));
        assertEquals(1070, order.get("status").getAsInt());
        String id = order.get("order_id").getAsString();
        JsonObject ask = result(call("app/OrderApi/app_order_price_ask_enhance", null, "order_id", id, "use_vcoin", "5",
                "use_rcoin", "1", "pay_type", "wechatpay", "token", t));
        assertEquals(0.0, ask.get("need_pay").getAsDouble(), 0);
        assertEquals(2, ask.get("use_vcoin").getAsInt());
        assertEquals(0.9, ask.get("use_rcoin").getAsDouble(), 1e-9);
        assertTrue(result(call("app/OrderApi/app_order_pay_submit", null, "order_id", id, "use_vcoin", "5", "use_rcoin", "1",
                "need_pay", "0", "pay_type", "wechatpay", "token", t)).get("prepay_id").isJsonNull());
        assertTrue(result(call("recharge/app_polling_pay_succ", null, "recharge_id", id, "token", t)).get("pay_success").getAsBoolean());
        JsonObject detail = result(call("app/UserApi/app_get_order_std_detail_by_order_id?order_id=" + id + "&token=" + t, null));
        assertEquals(2010, detail.get("status").getAsInt());
        assertEquals("张三", detail.get("ipid_name").getAsString());
        assertEquals(1900000000L + 90 * 86400, detail.get("insuringEnd_T").getAsLong());
        assertEquals(0.1, result(call("app/UserApi/insura_profile", null, "token", t)).get("rcoin").getAsDouble(), 1e-9);

        String other = result(call("app/OrderApi/create_submit", null, "iid", "1002", "token", t)).get("order_id").getAsString();
        assertEquals(5, errno(call("app/OrderApi/app_order_pay_submit", null, "order_id", other, "need_pay", "0", "pay_type", "wechatpay", "token", t)));
        assertFalse(result(call("app/OrderApi/app_order_pay_submit", null, "order_id", other, "need_pay", "2",
                "pay_type", "wechatpay", "token", t)).get("prepay_id").isJsonNull());
        assertFalse(result(call("recharge/app_polling_pay_succ", null, "recharge_id", other, "token", t)).get("pay_success").getAsBoolean());
    }
}
