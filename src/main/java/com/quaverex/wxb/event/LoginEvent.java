package com.quaverex.wxb.event;

/**
 * EventBus event: the user has logged in; MarkerMapFragment reloads its panels and markers.
 */
public class LoginEvent {
}
