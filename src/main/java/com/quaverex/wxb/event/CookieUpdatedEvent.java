package com.quaverex.wxb.event;

/**
 * EventBus event posted after a tab page's session cookie was saved.
 */
public class CookieUpdatedEvent {
}
