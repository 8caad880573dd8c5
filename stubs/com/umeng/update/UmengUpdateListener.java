// Stand-in for Umeng's update SDK (an app update server, which can't be had here).
package com.umeng.update;

/**
 * Umeng also reports status 2 when off Wi-Fi and 3 on a timeout; neither is ever sent here.
 */
public interface UmengUpdateListener {
    /** status 0: an update is offered; 1: none. */
    void onUpdateReturned(int status, UpdateResponse response);
}
