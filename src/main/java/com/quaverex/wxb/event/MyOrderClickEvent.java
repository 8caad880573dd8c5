package com.quaverex.wxb.event;

/**
 * EventBus event posted when an order row is tapped.
 */
public class MyOrderClickEvent {
}
