package com.quaverex.wxb.event;

/**
 * EventBus event posted when the settings turn the voice broadcast on.
 */
public class VoiceBroadcastStartedEvent {
}
