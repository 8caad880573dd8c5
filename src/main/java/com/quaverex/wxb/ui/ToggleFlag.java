/*
 * Holds one private boolean that setEnabled writes.
 */
package com.quaverex.wxb.ui;

public class ToggleFlag {

    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
