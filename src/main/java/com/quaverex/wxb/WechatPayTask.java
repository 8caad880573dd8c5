/*
 * Deferred task that builds an OrderPayRequest from the stored channel, type, coordinates and mode
 * and adds it to the bridge's Volley queue. WechatPayResultListener and WechatPayErrorListener
 * handle the outcome, and both read fields back from this task.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.api.OrderPayRequest;
import com.quaverex.wxb.util.DelayedTask;

class WechatPayTask extends DelayedTask {
    final JsBridge bridge;
    final String channel;
    final int type;
    /**
     * The coordinates are stored as float, which keeps only about seven significant digits, for
     * example 116.40739.
     */
    final float latitude;
    final float longitude;
    final int mode;
    final String callbackName;

    WechatPayTask(JsBridge bridge, String channel, int type, float lat, float lng, int mode, String callback) {
        this.bridge = bridge;
        this.channel = channel;
        this.type = type;
        this.latitude = lat;
        this.longitude = lng;
        this.mode = mode;
        this.callbackName = callback;
    }

    @Override
    public void execute() {
        OrderPayRequest req = new OrderPayRequest(
                bridge.activity,
                channel,
                type,
                latitude,
                longitude,
                mode,
                new WechatPayResultListener(this),
                new WechatPayErrorListener(this)
        );
        // Tagged with the bridge, so the bridge can cancel it.
        req.setTag(bridge);
        bridge.requestQueue.add(req);
    }
}
