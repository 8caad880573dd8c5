package com.quaverex.wxb.event;

/**
 * EventBus event: MainActivity requests the punish feed again.
 */
public class PunishFeedEvent {
}
