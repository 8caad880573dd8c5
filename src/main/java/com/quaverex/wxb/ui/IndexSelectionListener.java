/*
 * Single-method callback interface that passes a selected integer index to its implementer.
 */
package com.quaverex.wxb.ui;

public interface IndexSelectionListener {

    public void onIndexSelected(int index);
}
