package com.quaverex.wxb.event;

/**
 * EventBus event posted after a page's session cookie was saved.
 */
public class CookieSavedEvent {
}
