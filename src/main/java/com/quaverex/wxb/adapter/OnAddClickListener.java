/*
 * Callback invoked when the grid's add tile at position 0 is tapped.
 */
package com.quaverex.wxb.adapter;

public interface OnAddClickListener {

    void onAddClick();
}
