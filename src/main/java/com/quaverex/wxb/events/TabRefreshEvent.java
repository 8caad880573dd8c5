package com.quaverex.wxb.events;

/**
 * EventBus event: UserCenterFragment refreshes its content.
 */
public class TabRefreshEvent {
}
