// Stand-in for Umeng's social SDK (share and WeChat sign-in services, which can't be had here).
// No platform can be reached, so a share starts and then reports that it did not happen (to a
// listener that is still registered), and a sign-in reports an error unless a test's own call to
// setOauthAnswer gave WeChat's answer (an openid and an access token); both on the main thread.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMediaObject;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {
    /** The code of a share that did not happen. */
    public static final int CODE_NOT_SHARED = 40000;

    private static String openid, accessToken;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SocializeConfig config = new SocializeConfig();
    private final List<CallbackConfig.ICallbackListener> listeners = new ArrayList<CallbackConfig.ICallbackListener>();

    public SocializeConfig getConfig() {
        return config;
    }

    /** Nothing can be shared here, so the content is not kept. */
    public void setShareMedia(UMediaObject media) {
    }

    public void openShare(Activity activity, SocializeListeners.SnsPostListener listener) {
        List<SHARE_MEDIA> platforms = config.getPlatforms();
        // Umeng's openShare shows a board for the user to pick a platform; here no board is shown
        // and the first configured platform, or null when none is set, is used at once.
        share(platforms.isEmpty() ? null : platforms.get(0), listener);
    }

    public void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        share(platform, listener);
    }

    public void unregisterListener(CallbackConfig.ICallbackListener listener) {
        listeners.remove(listener);
    }

    /** For tests only: WeChat answers the sign-ins that follow with this openid and access token; null refuses again. */
    public static void setOauthAnswer(String openid, String accessToken) {
        UMSocialService.openid = openid;
        UMSocialService.accessToken = accessToken;
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (platform == SHARE_MEDIA.WEIXIN && accessToken != null) {
                    Bundle values = new Bundle();
                    values.putString("openid", openid);
                    values.putString("access_token", accessToken);
                    listener.onComplete(values, platform);
                    return;
                }
                listener.onError(new SocializeException(platform + " sign-in is not available here"), platform);
            }
        });
    }

    private void share(final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onStart();
                }
                if (listeners.contains(listener)) {
                    listener.onComplete(platform, CODE_NOT_SHARED, null);
                }
            }
        });
    }
}
