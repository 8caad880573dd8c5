package com.quaverex.wxb.event;

/**
 * EventBus event posted after feedback or a vote on a report was sent; as a MarkerReportedEvent
 * the map reloads its markers.
 */
public class ReportFeedbackEvent extends MarkerReportedEvent {
}
