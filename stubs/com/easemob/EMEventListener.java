// A small replacement of the Easemob chat SDK, which can't be had here.
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
