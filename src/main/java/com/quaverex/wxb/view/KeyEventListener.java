/*
 * Receives a key code with its KeyEvent and answers with a boolean.
 */
package com.quaverex.wxb.view;

import android.view.KeyEvent;

public interface KeyEventListener {

    public boolean onKey(int keyCode, KeyEvent event);
}
