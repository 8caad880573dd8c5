/*
 * Receives the position of a tapped text span, as passed by CallbackSpan.
 */
package com.quaverex.wxb.listener;

public interface ClickCallback {
    void onClick(int position);
}
