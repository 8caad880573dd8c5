package com.quaverex.wxb.event;

/**
 * EventBus event posted when an in-app page hands back to the main screen.
 */
public class MainRefreshEvent {
}
