package com.quaverex.wxb.event;

/**
 * EventBus event for the home screen; MainActivity subscribes to it.
 */
public class HomeEvent {
}
