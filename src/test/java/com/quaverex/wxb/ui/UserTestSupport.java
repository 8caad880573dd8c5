/*
 * Holds the network helpers that the account, message and comment tests share. They make users and
 * post on their behalf straight to the server, never through the app. newUser signs up a phone
 * number, logIn makes the device act as that user, and comment and any test's own calls go through
 * post. All of these return parsed JSON or values taken from it. A User is only the uid, phone and
 * token that the server issued at sign-up.
 */
package com.quaverex.wxb.ui;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.AppConstants;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/** What the account, message and comment tests share: other users and what they post. */
final class UserTestSupport {
    private UserTestSupport() {
    }

    static final class User {
        long uid;
        String phone;
        String token;
    }

    /** A user who signed up with the SMS code on another device. */
    static User newUser(String phone) throws Exception {
        // Registration needs a code sent to the phone first. The code is read back from the system
        // property named after the phone, and the phone number doubles as the password.
        post(AppConstants.wapBaseUrl + "/front/send_verify_code", "phone=" + phone);
        JsonObject result = post(AppConstants.wapBaseUrl + "/register", "username=" + phone + "&verify_code="
                + System.getProperty("wxb.sms." + phone) + "&password=" + phone).getAsJsonObject("result");
        User user = new User();
        user.uid = result.get("uid").getAsLong();
        user.phone = phone;
        user.token = result.get("token").getAsString();
        return user;
    }

    /** This device is signed in as the user, as a login stores it. */
    static void logIn(User user) {
        // Only uid, phone and token are stored. The last argument is passed as null.
        AccountManager.getInstance().updateAccount(user.uid, user.phone, user.token, null);
    }

    /** The user's comment on a topic, or with replyId a reply in a thread; its id. */
    static String comment(User user, String topicId, String replyId, String content) throws Exception {
        // An empty replyId posts a top-level comment, and a comment id posts a reply in that
        // thread. The content is URL-encoded but the ids are not.
        return post(AppConstants.passportBaseUrl + "/topic/comment_submit", "token=" + user.token + "&topic_id=" + topicId
                + "&reply_id=" + replyId + "&content=" + URLEncoder.encode(content, "UTF-8"))
                .getAsJsonObject("result").get("cmt_id").getAsString();
    }

    static JsonObject post(String url, String body) throws Exception {
        // Sends a form-encoded POST in UTF-8 and parses the whole response as one JSON object. The
        // "\A" delimiter makes the Scanner return the entire body as a single token. An error
        // status makes getInputStream throw, and an empty body makes next() throw, so failed calls
        // fail the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JsonParser().parse(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
