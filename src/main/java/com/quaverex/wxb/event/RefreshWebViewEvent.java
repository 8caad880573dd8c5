package com.quaverex.wxb.event;

/**
 * EventBus event posted by the JS bridge's refreshRoot; as a WebReloadEvent it reloads the main
 * tabs' pages.
 */
public class RefreshWebViewEvent extends WebReloadEvent {
}
