package com.quaverex.wxb.ui;

/**
 * EventBus event posted when the settings switch the voice broadcast; as a RemindChangedEvent the
 * map redraws its remind panel.
 */
public class VoiceStatusChangedEvent extends com.quaverex.wxb.event.RemindChangedEvent {
}
