package com.quaverex.wxb.event;

/**
 * EventBus event posted after feedback or a vote on a report was sent.
 */
public class ReportFeedbackEvent {
}
