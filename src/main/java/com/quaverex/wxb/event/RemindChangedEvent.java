package com.quaverex.wxb.event;

/**
 * EventBus event: MarkerMapFragment redraws its remind panel from the saved voice and remind
 * settings.
 */
public class RemindChangedEvent {
}
