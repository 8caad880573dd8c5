package com.quaverex.wxb.ui;

/**
 * EventBus event: the voice options changed; UserCenterLoginBodyFragment shows them again.
 */
public class VoiceOptionChangedEvent {
}
