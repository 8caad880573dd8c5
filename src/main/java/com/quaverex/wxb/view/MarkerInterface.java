package com.quaverex.wxb.view;

/**
 * Tag interface.
 */
public interface MarkerInterface {
}
