package com.quaverex.wxb.event;

/**
 * EventBus event: the web views of the main tabs reload (BaseFragment).
 */
public class WebReloadEvent {
}
