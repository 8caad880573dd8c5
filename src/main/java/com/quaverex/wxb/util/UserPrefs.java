/*
 * Stores the current username in a private SharedPreferences file named saveInfo through a lazily
 * created singleton. init must run before getInstance, which otherwise throws.
 */
package com.quaverex.wxb.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户属性类
 */
public class UserPrefs {

    private static SharedPreferences prefs;

    private static UserPrefs instance;
    private static SharedPreferences.Editor editor;

    private static String currentUsernameKey = "SHARED_KEY_CURRENTUSER_USERNAME";
    private static String currentUsernameKeyCopy = "SHARED_KEY_CURRENTUSER_USERNAME";

    private UserPrefs(Context context) {
        // prefs and editor are static, so every caller shares them through the single instance.
        prefs = context.getSharedPreferences("saveInfo", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public synchronized static void init(Context context) {
        // Later init calls are ignored, so the first Context given stays in use.
        if (instance == null) {
            instance = new UserPrefs(context);
        }
    }

    public synchronized static UserPrefs getInstance() {
        if (instance == null) {
            throw new RuntimeException("please init first!");
        }

        return instance;
    }

    public void saveUsername(String username) {
        editor.putString(currentUsernameKey, username);
        // commit writes to storage synchronously before returning.
        editor.commit();
    }

    public String getUsername() {
        // Returns null if no username has been saved.
        return prefs.getString(currentUsernameKey, null);
    }

    public void cacheUsername(String username){
        // This only stages the value in the shared editor; it reaches the file with the next
        // commit on that editor.
        editor.putString(currentUsernameKeyCopy, username);
    }
}
