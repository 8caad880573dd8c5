/*
 * Keeps one process-wide object that stores the chat login in private preferences and reads custom
 * JSON attributes off chat messages. init must run first: it opens the preferences and loads the
 * saved name and password into memory. The setters then update memory and write the same keys
 * back. The message checks all go through attribute, so a message that lacks the attribute it asks
 * for reads as not being that kind.
 */
package com.quaverex.wxb.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;

import org.json.JSONObject;

/**
 * The customer service chat's helper, despite its name: it keeps the chat account across starts
 * and tells the service's special text messages apart by their attributes (a robot menu or a
 * picture-text card in "msgtype", an evaluation request in "weichat").
 */
public class ImageLoaderHelper {

    private static final String PREFS = "chat_account";

    private static ImageLoaderHelper instance;

    private SharedPreferences prefs;
    private String chatUsername;
    private String chatPassword;

    /**
     * The object is created on the first call. The method is synchronized on the class so that two
     * threads can't each make one.
     */
    public static synchronized ImageLoaderHelper getInstance() {
        if (instance == null) {
            instance = new ImageLoaderHelper();
        }
        return instance;
    }

    /**
     * Replaces whatever the setters already put in memory with the saved values. A key that was
     * never saved reads as null.
     */
    public void init(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        chatUsername = prefs.getString("username", null);
        chatPassword = prefs.getString("password", null);
    }

    public String getChatUsername() {
        return chatUsername;
    }

    public void setChatUsername(String username) {
        chatUsername = username;
        save("username", username);
    }

    public void setChatPassword(String password) {
        chatPassword = password;
        save("password", password);
    }

    /**
     * Before init there are no preferences, so the value stays in memory only and is gone with the
     * process. apply writes in the background and does not report a failure.
     */
    private void save(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    /** A menu of choices sent by the service's robot. */
    public boolean isRobotMenu(EMMessage message) {
        JSONObject msgtype = attribute(message, "msgtype");
        return msgtype != null && msgtype.has("choice");
    }

    /** The service's request to rate the conversation. */
    public boolean isEvaluation(EMMessage message) {
        JSONObject weichat = attribute(message, "weichat");
        // optString gives "" for a missing key, so a weichat attribute without ctrlType is not an
        // evaluation.
        return weichat != null && "inviteEnquiry".equals(weichat.optString("ctrlType"));
    }

    /** A card with picture and text about an order or a page. */
    public boolean isPictureText(EMMessage message) {
        JSONObject msgtype = attribute(message, "msgtype");
        return msgtype != null && (msgtype.has("order") || msgtype.has("track"));
    }

    public boolean isPictureTextMessage(EMMessage message) {
        return isPictureText(message);
    }

    /**
     * getJSONObjectAttribute throws EaseMobException when it can't give the attribute. That case
     * becomes null, and every check above treats null as false.
     */
    private static JSONObject attribute(EMMessage message, String name) {
        try {
            return message.getJSONObjectAttribute(name);
        } catch (EaseMobException e) {
            return null;
        }
    }
}
