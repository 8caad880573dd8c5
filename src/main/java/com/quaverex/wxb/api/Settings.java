/*
 * Holds an enabled flag that starts true and a count that starts at zero, both exposed only
 * through getters.
 */
package com.quaverex.wxb.api;

public class Settings {

    private boolean enabled = true;

    private int count;

    public boolean isEnabled() {
        return enabled;
    }

    public int getCount() {
        return count;
    }
}
