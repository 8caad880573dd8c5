package com.quaverex.wxb.ui;

/**
 * EventBus event posted when the settings change the voice switch or distance; as a
 * VoiceOptionChangedEvent it updates the user centre.
 */
public class VoiceSettingsChangedEvent extends VoiceOptionChangedEvent {
}
