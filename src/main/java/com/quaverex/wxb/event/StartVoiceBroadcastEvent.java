package com.quaverex.wxb.event;

/**
 * EventBus event posted by the JS bridge's startVoiceBroadcast; as a VoiceEnableEvent it turns the
 * voice broadcast on.
 */
public class StartVoiceBroadcastEvent extends VoiceEnableEvent {
}
