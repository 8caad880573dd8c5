package com.quaverex.wxb.event;

/**
 * EventBus event: a marker was reported; MarkerMapFragment reloads its markers.
 */
public class MarkerReportedEvent {
}
