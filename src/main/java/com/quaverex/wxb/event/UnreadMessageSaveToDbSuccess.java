package com.quaverex.wxb.event;

/**
 * EventBus event: unread chat messages were stored; SlidingMainActivity subscribes to it.
 */
public class UnreadMessageSaveToDbSuccess {
}
