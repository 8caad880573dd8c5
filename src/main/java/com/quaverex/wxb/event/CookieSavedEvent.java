package com.quaverex.wxb.event;

/**
 * EventBus event posted after the map's hidden page saved the session cookie; as a PunishFeedEvent
 * MainActivity asks the punish feed again, which sends that cookie, for the web login state.
 */
public class CookieSavedEvent extends PunishFeedEvent {
}
