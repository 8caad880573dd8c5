package com.quaverex.wxb.event;

/**
 * EventBus event posted when a WebViewActivity closes; as a WebReloadEvent it reloads the main
 * tabs' pages.
 */
public class RefreshEvent extends WebReloadEvent {
}
