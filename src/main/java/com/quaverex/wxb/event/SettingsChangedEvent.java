package com.quaverex.wxb.event;

/**
 * EventBus event: SettingsFragment reloads its state.
 */
public class SettingsChangedEvent {
}
