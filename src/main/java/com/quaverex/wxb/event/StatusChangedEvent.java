package com.quaverex.wxb.event;

/**
 * EventBus event posted after the punish feed set the login and report flags.
 */
public class StatusChangedEvent {
}
