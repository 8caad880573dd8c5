/*
 * Immutable: the connected flag is fixed in the constructor, and subscribers only read it through
 * getConnected.
 */
package com.quaverex.wxb.net;

/**
 * Posted on the EventBus when the device goes on or off line.
 */
public class NetworkChangeEvent {

    private final boolean connected;

    public NetworkChangeEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean getConnected() {
        return connected;
    }
}
