// Stand-in for Umeng's social SDK (share and sign-in services, which can't be had here): the listeners.
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.exception.SocializeException;

public class SocializeListeners {

    public interface SnsPostListener extends CallbackConfig.ICallbackListener {
        void onStart();

        /** code 200 is a share done; any other code is a share that did not happen. */
        void onComplete(SHARE_MEDIA platform, int code, SocializeEntity entity);
    }

    public interface UMAuthListener {
        void onStart(SHARE_MEDIA platform);

        void onComplete(Bundle values, SHARE_MEDIA platform);

        void onError(SocializeException error, SHARE_MEDIA platform);

        void onCancel(SHARE_MEDIA platform);
    }
}
