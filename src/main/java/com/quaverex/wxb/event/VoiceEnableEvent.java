package com.quaverex.wxb.event;

/**
 * EventBus event: MainActivity turns the voice broadcast on.
 */
public class VoiceEnableEvent {
}
