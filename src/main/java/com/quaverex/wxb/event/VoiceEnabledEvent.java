package com.quaverex.wxb.event;

/**
 * EventBus event: the voice broadcast was turned on; SettingsFragment checks its toggle.
 */
public class VoiceEnabledEvent {
}
