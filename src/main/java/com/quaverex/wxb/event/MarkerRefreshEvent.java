package com.quaverex.wxb.event;

/**
 * EventBus event posted after the marker feed set the login and report flags.
 */
public class MarkerRefreshEvent {
}
