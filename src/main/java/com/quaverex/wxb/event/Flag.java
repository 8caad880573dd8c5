/*
 * Wraps one boolean that is set at construction and exposed read-only, with no setter.
 */
package com.quaverex.wxb.event;

public class Flag {
    private boolean enabled;

    public Flag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
