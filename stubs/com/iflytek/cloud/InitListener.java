// Stand-in for the iFlytek speech SDK (a cloud speech service with native audio, which can't be had here).
package com.iflytek.cloud;

public interface InitListener {
    /** code 0 is success. */
    void onInit(int code);
}
