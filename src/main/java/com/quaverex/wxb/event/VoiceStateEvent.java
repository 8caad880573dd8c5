package com.quaverex.wxb.event;

/**
 * EventBus event posted by MainActivity once it has turned the voice broadcast on; as a
 * VoiceEnabledEvent it reaches the settings toggle.
 */
public class VoiceStateEvent extends VoiceEnabledEvent {
}
