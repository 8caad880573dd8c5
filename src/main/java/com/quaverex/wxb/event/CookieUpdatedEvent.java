package com.quaverex.wxb.event;

/**
 * EventBus event posted after a tab page's session cookie was saved; as a LoginEvent the map
 * reloads its hidden cookie page and its markers with it.
 */
public class CookieUpdatedEvent extends LoginEvent {
}
