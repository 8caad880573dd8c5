package com.quaverex.wxb.event;

/**
 * EventBus event: MarkerMapFragment reloads its markers.
 */
public class RefreshMarkersEvent {
}
