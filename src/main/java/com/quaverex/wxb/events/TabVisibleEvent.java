package com.quaverex.wxb.events;

/**
 * EventBus event posted when the user centre tab becomes visible; as a TabRefreshEvent it refreshes
 * that tab.
 */
public class TabVisibleEvent extends TabRefreshEvent {
}
