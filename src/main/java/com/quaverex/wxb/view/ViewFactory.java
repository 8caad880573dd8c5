/*
 * Returns a View for the given type, to go under the given parent.
 */
package com.quaverex.wxb.view;

import android.view.View;
import android.view.ViewGroup;

public interface ViewFactory {

	public View createView(ViewGroup parent, int type);
}
